/*
 * Verifies an order with the remote service: mapperJson formats a GET URL from its five arguments
 * and fetches the body through HttpUtils, passing the stored Context. It then maps the body to
 * VerifyOrderJson using the mapper inherited from BaseDao and returns the response part.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.VerifyOrderJson;
import com.meldaria.gwy.entity.VerifyOrderResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class VerifyOrderDao extends BaseDao {
	private Context mContext;

	public VerifyOrderDao(Context context) {
		super();
		this.mContext = context;
	}

	public VerifyOrderResponse mapperJson(String key, String uguid, String type, String price, String buy) {
		String url = "";
		// Stays null unless the mapped wrapper is non-null, so callers read null as failure.
		VerifyOrderResponse vo = null;
		try {
			// Arguments are inserted verbatim by %s, and a null one becomes the text null.
			url = String.format("http://www.exam-service.example/service/verifyorder.aspx?guid=%s&uguid=%s&type=%s&price=%s&buy=%s",
					key, uguid, type, price, buy);
			String json = HttpUtils.getByHttpClient(mContext, url);
			VerifyOrderJson subjectJson = mObjectMapper.readValue(json, new TypeReference<VerifyOrderJson>() {
			});
			if (subjectJson != null) {
				vo = subjectJson.getResponse();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
