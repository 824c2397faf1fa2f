/*
 * Requests the getunitknowlist endpoint and returns the parsed UnitKnowResponse, or null if
 * anything throws. It sends key, subject_guid as xcguid and cate_guid as slguid.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.UnitKnowJson;
import com.meldaria.gwy.entity.UnitKnowResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class UnitKnowDao extends BaseDao {
	
	private Context mContext;

	public UnitKnowDao(Context mContext) {
		this.mContext = mContext;
	}
	
	public UnitKnowResponse mapperJson(String key, String subject_guid,String cate_guid) {
		UnitKnowResponse response = null;
		
		try {
			String url = String.format("http://www.exam-service.example/service/getunitknowlist.aspx?key=%s&xcguid=%s&slguid=%s",key,subject_guid,cate_guid);
			String json = HttpUtils.getByHttpClient(mContext, url);

			// Jackson's parse and mapping exceptions extend IOException, so the catches below must
			// keep them ahead of it. Each branch only prints the trace.
			UnitKnowJson knowInfoJson = mObjectMapper.readValue( json, new TypeReference<UnitKnowJson>() {});
			if (knowInfoJson != null) {
				response = knowInfoJson.getResponse();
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
