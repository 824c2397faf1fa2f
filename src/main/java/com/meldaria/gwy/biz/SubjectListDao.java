/*
 * Fetches the getsubjectlist endpoint and returns the parsed SubjectInfoResponse, or null if the
 * request, the parsing or any other step throws.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.SubjectInfoJson;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SubjectListDao  extends BaseDao{
	
	private Context mContext;

	public SubjectListDao(Context mContext) {
		this.mContext = mContext;
	}

	public SubjectInfoResponse mapperJson(String key, String guid) {
		SubjectInfoResponse response = null;

		try {
			
			String url = String.format("http://www.exam-service.example/service/getsubjectlist.aspx?guid=%s&key=%s",key,guid);

			String json = HttpUtils.getByHttpClient(
					mContext, url);
			
			// The TypeReference sets Jackson's target type to SubjectInfoJson. Its getResponse
			// supplies the returned value whenever the parse result is not null.
			SubjectInfoJson subjectJson=mObjectMapper.readValue(json,
					new TypeReference<SubjectInfoJson>() {
					});
	     if(subjectJson!=null){
	    	 response=subjectJson.getResponse();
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

		// A caught exception and a null parse result both give null here.
		return response;
	}

}
