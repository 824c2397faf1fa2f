/*
 * Fetches the details of one teaching entry by guid from the getteachinfo service, binds the reply
 * as TeachingInfoJson and returns its response part, or null when anything fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.TeachingInfoJson;
import com.meldaria.gwy.entity.TeachingInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class TeachingInfoDao extends BaseDao {
	private Context mContext;

	public TeachingInfoDao(Context context) {
		this.mContext = context;
	}

	public TeachingInfoResponse mapperJson(String guid) {
		// Each call makes a fresh request; nothing is cached in this class.
		TeachingInfoResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getteachinfo.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			TeachingInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<TeachingInfoJson>() {
					});
			// A JSON null body gives a null wrapper; checking here keeps getResponse from being
			// called on it.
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
		return response;
	}
}
