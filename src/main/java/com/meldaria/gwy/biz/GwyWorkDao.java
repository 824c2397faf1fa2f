/*
 * Fetches a filtered list from the remote service and maps the JSON reply to a GwyWorkResponse.
 * The seven filter values are formatted into the query string and the body is read with
 * HttpUtils.getByHttpClient. The inherited object mapper then parses it into GwyWorkJson, whose
 * response is returned.
 */
package com.meldaria.gwy.biz;

import android.content.Context;
import android.net.Uri;

import com.meldaria.gwy.entity.GwyWorkJson;
import com.meldaria.gwy.entity.GwyWorkResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class GwyWorkDao extends BaseDao {
	private Context mContext;

	public GwyWorkDao(Context context) {
		mContext = context;
	}

	/**
	 * Returns null when the request or parsing throws, since every exception is caught and only
	 * printed. It also returns null when the mapper yields null.
	 */
	public GwyWorkResponse mapperJson(String year, String gwytype, String city,
			String unit, String nature, String department, String count) {

		GwyWorkResponse response = null;
		try {

			// Only city and unit pass through Uri.encode. The other values are inserted as given,
			// so they must already be valid in a query string.
			String hrefUrl = String.format("http://www.exam-service.example/service/getgwyworklist.aspx?year=%s&gwytype=%s&city=%s&unit=%s&nature=%s&department=%s&count=%s", year,
					gwytype, Uri.encode(city), Uri.encode(unit), nature, department, count);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			GwyWorkJson gwyWorkJson = mObjectMapper.readValue(result,
					new TypeReference<GwyWorkJson>() {
					});

			if (gwyWorkJson != null) {
				response = gwyWorkJson.getResponse();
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
