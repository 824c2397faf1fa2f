/*
 * Loads the getspeciallist endpoint for a guid and an area and returns the parsed
 * SpecialListResponse, or null when fetching or mapping fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.SpecialListJson;
import com.meldaria.gwy.entity.SpecialListResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SpecialListDao extends BaseDao {
	private Context mContext;

	public SpecialListDao(Context mContext) {
		this.mContext = mContext;
	}

	public SpecialListResponse   mapperJson(String school_guid, String month) {
		SpecialListResponse response = null;

		try {
			
			// school_guid is sent as guid, and the value passed as month is sent under the query
			// name area.
			String url = String.format("http://www.exam-service.example/service/getspeciallist.aspx?guid=%s&area=%s",school_guid,month);

			String json = HttpUtils.getByHttpClient(
					mContext, url);
			
			SpecialListJson specialListJson=mObjectMapper.readValue(json,
					new TypeReference<SpecialListJson>() {
					});
			// A null parse result leaves response null, the same outcome as a caught exception.
			if(specialListJson!=null){
			  response=specialListJson.getResponse();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
