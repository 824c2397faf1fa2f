/*
 * Fetches a response for a key, guid and uguid with one HTTP GET through HttpUtils, maps the JSON
 * body onto an AlipayRSAJson wrapper with the ObjectMapper inherited from BaseDao, and returns the
 * wrapper's inner response. The method returns null whenever fetching or parsing throws.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.AlipayRSAJson;
import com.meldaria.gwy.entity.AlipayRSAResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class AlipayChargeRSADao extends BaseDao {
	private Context mContext;

	/**
	 * BaseDao() runs implicitly here, so mActivity stays null and only mContext is used for the
	 * request.
	 */
	public AlipayChargeRSADao(Context context) {
		this.mContext = context;
	}

	public AlipayRSAResponse mapperJson(String key, String guid, String uguid) {
		AlipayRSAResponse response = null;
		try {
			String url = String.format(
					"http://www.exam-service.example/service/getalipaychargersa.aspx?key=%s&guid=%s&uguid=%s",
					key, guid, uguid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			AlipayRSAJson subjectJson = mObjectMapper.readValue(result,
					new TypeReference<AlipayRSAJson>() {
					});
			if (null != subjectJson) {
				response = subjectJson.getResponse();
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
