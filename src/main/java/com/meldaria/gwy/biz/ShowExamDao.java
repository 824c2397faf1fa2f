/*
 * Retrieves the exam display info for one guid from the getshowexminfo service and returns the
 * response object inside ShowExamJson, or null when fetching or mapping fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ShowExamJson;
import com.meldaria.gwy.entity.ShowExamResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ShowExamDao extends BaseDao {
	private Context mContext;

	public ShowExamDao(Context context) {
		this.mContext = context;
	}

	public ShowExamResponse mapperJson(String guid) {
		// Left null unless the wrapper is read and non-null.
		ShowExamResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getshowexminfo.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			ShowExamJson json = mObjectMapper.readValue(result,
					new TypeReference<ShowExamJson>() {
					});
			if (json != null) {
				response = json.getResponse();
			}
		} catch (JsonParseException e) {
			// Only printed; the caller cannot tell a parse failure from a network failure, since
			// both return null.
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
