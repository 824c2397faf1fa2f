/*
 * Requests data for four identifiers from the remote service and maps the JSON reply to an
 * LnztResponse. It follows the format, HttpUtils fetch and mapper parse pattern of the sibling
 * DAOs.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.LnztJson;
import com.meldaria.gwy.entity.LnztResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class LnztBaseDao extends BaseDao {
	private Context mContext;

	public LnztBaseDao(Context context) {
		mContext = context;
	}

	/**
	 * Returns null if anything in the try throws, because every exception is caught and printed,
	 * or if parsing yields null.
	 */
	public LnztResponse mapperJson(String xcguid, String key, String area,
			String slGuid) {

		LnztResponse response = null;
		try {

			// The four values are placed in the query in this order without encoding, so values
			// with reserved characters must be encoded by the caller.
			String hrefUrl = String.format("http://www.exam-service.example/service/getlnzt.aspx?xcguid=%s&key=%s&area=%s&slguid=%s", xcguid, key, area, slGuid);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			LnztJson lnztJson = mObjectMapper.readValue(result,
					new TypeReference<LnztJson>() {
					});

			if (lnztJson != null) {
				response = lnztJson.getResponse();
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
