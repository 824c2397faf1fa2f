/*
 * Sends feedback content, a contact value and a key to the service as query parameters of one HTTP
 * GET through HttpUtils. It maps the JSON reply onto FeedBackJson and returns its
 * FeedBackResponse, or null on failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.FeedBackJson;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class FeedBackDao extends BaseDao {
	private Context mContext;

	public FeedBackDao(Context context) {
		this.mContext = context;
	}

	/**
	 * contact is sent as the email parameter. None of the three values is encoded, so the caller
	 * must encode free-text content.
	 */
	public FeedBackResponse mapperJson(String content, String contact, String key) {
		FeedBackResponse response = null;
		try {
			String url = String
					.format("http://www.exam-service.example/service/sendfeedback.aspx?content=%s&email=%s&key=%S",
							content, contact, key);
			String result = HttpUtils.getByHttpClient(mContext, url);

			FeedBackJson feedBackJson = mObjectMapper.readValue(result,
					new TypeReference<FeedBackJson>() {
					});
			if (null != feedBackJson) {
				response = feedBackJson.getResponse();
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
		return response;
	}

}
