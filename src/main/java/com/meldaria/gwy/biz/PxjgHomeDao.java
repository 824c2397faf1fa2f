/*
 * Fetches the home page data for one guid from the getpxjghome service, unwraps the PxjgHomeJson
 * reply to its response part and returns it, with null for any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.PxjgHomeJson;
import com.meldaria.gwy.entity.PxjgHomeResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class PxjgHomeDao extends BaseDao {
	private Context mContext;

	public PxjgHomeDao(Context context) {
		this.mContext = context;
	}

	public PxjgHomeResponse mapperJson(String guid) {
		PxjgHomeResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getpxjghome.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			PxjgHomeJson json = mObjectMapper.readValue(result,
					new TypeReference<PxjgHomeJson>() {
					});
			// A body that is the JSON literal null maps to a null wrapper; skipping getResponse
			// then keeps the default null.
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
		// Also null when the reply lacks a response field, since the wrapper's field is then left
		// unset.
		return response;
	}
}
