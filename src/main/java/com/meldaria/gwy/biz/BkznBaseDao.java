/*
 * Requests a BkznResponse for a guid, tag, count and search text via HttpUtils, then maps the JSON
 * reply onto BkznJson and unwraps its response. It returns null when any exception is caught.
 */
package com.meldaria.gwy.biz;

import android.content.Context;
import android.net.Uri;

import com.meldaria.gwy.entity.BkznJson;
import com.meldaria.gwy.entity.BkznResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class BkznBaseDao extends BaseDao {
	private Context mContext;

	public BkznBaseDao(Context context) {
		this.mContext = context;
	}

	public BkznResponse mapperJson(String instrGuid, String instrTag, String instrCount, String instrSearch) {
		BkznResponse response = null;
		try {
			String url = String
					.format("http://www.exam-service.example/service/getbkznlist.aspx?guid=%s&tag=%s&count=%s&search=%s",
							instrGuid, instrTag, instrCount, Uri.encode(instrSearch));
			String result = HttpUtils.getByHttpClient(mContext, url);

			BkznJson bkznJson = mObjectMapper.readValue(result,
					new TypeReference<BkznJson>() {
					});
			if (null != bkznJson) {
				response = bkznJson.getResponse();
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
