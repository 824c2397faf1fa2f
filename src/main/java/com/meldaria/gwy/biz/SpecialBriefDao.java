/*
 * Fetches the getspecailbrief endpoint for the given key and guid and returns the parsed
 * SpecialBriefResponse, or null on any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.SpecialBriefJson;
import com.meldaria.gwy.entity.SpecialBriefResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SpecialBriefDao extends BaseDao {
	private Context mContext;

	public SpecialBriefDao(Context mContext) {
		this.mContext = mContext;
	}

	public SpecialBriefResponse mapperJson(String key, String guid) {
		SpecialBriefResponse response = null;

		try {
			String url = String.format("http://www.exam-service.example/service/getspecailbrief.aspx?key=%s&guid=%s",key,guid);
			// The raw body goes straight to Jackson. A body that does not fit SpecialBriefJson
			// raises a parse or mapping exception, and the catches below handle it.
			String json = HttpUtils.getByHttpClient(mContext, url);
			SpecialBriefJson specialBriefJson = mObjectMapper.readValue(json,
					new TypeReference<SpecialBriefJson>() {
					});
			if (specialBriefJson != null) {
				response = specialBriefJson.getResponse();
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

		// The result is null both when an exception was caught and when the JSON itself was null.
		return response;
	}
	
	

}
