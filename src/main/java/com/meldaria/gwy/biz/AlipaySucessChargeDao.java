/*
 * Sends a key, guid and uguid to the service in one HTTP GET via HttpUtils and turns the JSON
 * reply into an AlipaySucessResponse by way of the AlipaySucessJson wrapper. Parsing uses the
 * ObjectMapper created in BaseDao, and the Context given to the constructor is only passed on to
 * HttpUtils.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.AlipaySucessJson;
import com.meldaria.gwy.entity.AlipaySucessResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class AlipaySucessChargeDao extends BaseDao {
	private Context mContext;

	public AlipaySucessChargeDao(Context context) {
		this.mContext = context;
	}

	public AlipaySucessResponse mapperJson(String key, String guid, String uguid) {
		AlipaySucessResponse response = null;
		try {
			String url = String
					.format("http://www.exam-service.example/service/paychargeorder.aspx?key=%s&guid=%s&uguid=%s",
							key, guid, uguid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			AlipaySucessJson subjectJson = mObjectMapper.readValue(result,
					new TypeReference<AlipaySucessJson>() {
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
		// Null here means the request or the parse threw, or the JSON mapped to a null wrapper.
		return response;
	}

}
