/*
 * Retrieves a list filtered by area and category from the remote service and maps the JSON reply
 * into a PxjgInfoResponse, using HttpUtils and the inherited mapper.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.PxjgInfoJson;
import com.meldaria.gwy.entity.PxjgInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class PxjgBaseDao extends BaseDao {
	private Context mContext;

	public PxjgBaseDao(Context context) {
		mContext = context;
	}

	/**
	 * Every exception is caught and printed, so failures surface as a null return, as does a null
	 * parse result.
	 */
	public PxjgInfoResponse mapperJson(String area, String category) {

		PxjgInfoResponse response = null;
		try {

			// Area and category are formatted into the query unencoded, in that order.
			String hrefUrl = String.format("http://www.exam-service.example/service/getpxjglist.aspx?area=%s&category=%s", area, category);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			PxjgInfoJson pxjgInfoJson = mObjectMapper.readValue(result,
					new TypeReference<PxjgInfoJson>() {
					});

			if (pxjgInfoJson != null) {
				response = pxjgInfoJson.getResponse();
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
