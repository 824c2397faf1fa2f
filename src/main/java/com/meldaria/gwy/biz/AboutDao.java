/*
 * Fetches the about content for a key. The key is formatted into the aboutme URL, the body is
 * fetched with HttpUtils and mapped into AboutJson, and the wrapper's response part is returned.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.AboutJson;
import com.meldaria.gwy.entity.AboutResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class AboutDao extends BaseDao {
	private Context mContext;

	public AboutDao(Context context) {
		this.mContext = context;
	}

	public AboutResponse mapperJson(String type) {
		AboutResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/aboutme.aspx?key=%s", type);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// JsonParseException and JsonMappingException are IOException subclasses in this
			// Jackson, so their catches have to come before the IOException catch to compile.
			AboutJson json = mObjectMapper.readValue(result,
					new TypeReference<AboutJson>() {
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
		// Null when any step throws or when the parsed wrapper is null; callers must check for it.
		return response;
	}
}
