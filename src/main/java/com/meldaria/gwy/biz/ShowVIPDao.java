/*
 * Fetches VIP display info from the getshowvipinfo service using a key rather than a guid, unwraps
 * ShowVIPJson to its response and returns it, or null on any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ShowVIPJson;
import com.meldaria.gwy.entity.ShowVIPResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ShowVIPDao extends BaseDao {
	private Context mContext;

	public ShowVIPDao(Context context) {
		this.mContext = context;
	}

	public ShowVIPResponse mapperJson(String key) {
		ShowVIPResponse response = null;
		try {
			// key goes into the query string exactly as given; a null key becomes the text null.
			String url = String.format("http://www.exam-service.example/service/getshowvipinfo.aspx?key=%s", key);
			String result = HttpUtils.getByHttpClient(mContext, url);

			ShowVIPJson json = mObjectMapper.readValue(result,
					new TypeReference<ShowVIPJson>() {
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
		// Null when an exception was caught or the body mapped to no wrapper.
		return response;
	}
}
