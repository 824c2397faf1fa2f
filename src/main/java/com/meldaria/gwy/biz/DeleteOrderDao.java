/*
 * Calls the deleteorder service with the order guid, maps the reply into ResultJson, and returns
 * its response part, or null on failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ResultJson;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class DeleteOrderDao extends BaseDao {
	private Context mContext;

	public DeleteOrderDao(Context context) {
		this.mContext = context;
	}

	public ResultResponse mapperJson(String guid) {
		ResultResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/deleteorder.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Mapping fails, and the method returns null, if the reply's JSON does not fit
			// ResultJson.
			ResultJson json = mObjectMapper.readValue(result,
					new TypeReference<ResultJson>() {
					});
			if (json != null) {
				response = json.getResponse();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Printed exceptions are not rethrown, so null covers both failure and an empty wrapper.
		return response;
	}
}
