/*
 * Fetches the teaching list for one guid from the getteachinglist service and returns the response
 * object unwrapped from TeachingJson, with null for any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.TeachingJson;
import com.meldaria.gwy.entity.TeachingResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class TeachingDao extends BaseDao {
	private Context mContext;

	public TeachingDao(Context context) {
		this.mContext = context;
	}

	public TeachingResponse mapperJson(String guid) {
		TeachingResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getteachinglist.aspx?guid=%s", guid);
			// mContext, set once in the constructor, is passed on to the HTTP helper for each
			// call.
			String result = HttpUtils.getByHttpClient(mContext, url);

			TeachingJson json = mObjectMapper.readValue(result,
					new TypeReference<TeachingJson>() {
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
		// Null both after a caught exception and when the body decoded to no wrapper.
		return response;
	}
}
