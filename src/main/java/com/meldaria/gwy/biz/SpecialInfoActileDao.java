/*
 * Requests the getspecialarticlelist endpoint with a guid, a key and a try value and returns the
 * parsed SpeciaInfoAritcleResponse. Every exception is caught and yields null.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.SpeciaInfoAritcleResponse;
import com.meldaria.gwy.entity.SpecialArticleJson;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SpecialInfoActileDao extends  BaseDao { 
	
	private Context mContext;

	public SpecialInfoActileDao(Context mContext) {
		this.mContext = mContext;
	}
	
	public SpeciaInfoAritcleResponse mapperJson(String  guid, String key, String tryTime) {
		SpeciaInfoAritcleResponse response = null;

		try {
			
			// tryTime is sent under the query name try, and the three values fill guid, key and
			// try in that order.
			String url = String.format("http://www.exam-service.example/service/getspecialarticlelist.aspx?guid=%s&key=%s&try=%s",guid,key,tryTime);
			String json = HttpUtils.getByHttpClient(mContext, url);

			SpecialArticleJson specialArticleJson = mObjectMapper.readValue(json,
					new TypeReference<SpecialArticleJson>() {
					});
			// Jackson can return null for a JSON null body. This check turns that case into a null
			// result instead of a NullPointerException.
			if (specialArticleJson != null) {
				response = specialArticleJson.getResponse();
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
