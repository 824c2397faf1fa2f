/*
 * Fetches data for a guid, area and key and maps the JSON reply into an XcResponse, using the
 * stored Context for the HttpUtils request.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.XcJson;
import com.meldaria.gwy.entity.XcResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NewXcDao extends BaseDao {
	private Context mContext;

	public NewXcDao(Context context) {
		mContext = context;
	}

	/**
	 * Returns the parsed response, or null when any exception is caught or the mapper returns
	 * null.
	 */
	public XcResponse mapperJson(String guid, String area, String key) {

		XcResponse response = null;
		try {

			// Area is inserted without Uri.encode, unlike city and unit in GwyWorkDao, so an area
			// containing reserved or non-ASCII characters must arrive already encoded.
			String hrefUrl = String.format("http://www.exam-service.example/service/getnewxc.aspx?guid=%s&area=%s&key=%s", guid, area,
					key);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			XcJson xcJson = mObjectMapper.readValue(result,
					new TypeReference<XcJson>() {
					});

			if (xcJson != null) {
				response = xcJson.getResponse();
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
