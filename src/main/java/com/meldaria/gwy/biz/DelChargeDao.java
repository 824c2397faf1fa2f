/*
 * Calls the removecharge service for a guid and maps its reply into AlipaySucessJson. The response
 * part is returned, or null if anything fails.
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

public class DelChargeDao extends BaseDao {
	private Context mContext;

	public DelChargeDao(Context context) {
		this.mContext = context;
	}

	public AlipaySucessResponse mapperJson(String guid) {
		AlipaySucessResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/removecharge.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// The reply is read with the same wrapper type used for payment-success replies, so it
			// must follow that JSON shape.
			AlipaySucessJson json = mObjectMapper.readValue(result,
					new TypeReference<AlipaySucessJson>() {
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
		// Exceptions never reach the caller; a null here is the only sign that the request or the
		// mapping failed.
		return response;
	}
}
