/*
 * Sends a user name and password to the registeruser endpoint and returns the parsed
 * RegisterResponse. Any exception from the request or from parsing leaves the result null.
 */
package com.meldaria.gwy.biz;

import android.content.Context;
import android.net.Uri;

import com.meldaria.gwy.entity.RegisterJson;
import com.meldaria.gwy.entity.RegisterResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class RegisterDao extends BaseDao{

	private Context mContext;
	
	public RegisterDao(Context mContext) {
		this.mContext = mContext;
	}
	public RegisterResponse mapperJson(String uname, String upsw) {
		RegisterResponse response = null;
		try {
			// Uri.encode escapes both values, so characters such as & or = in a name or password
			// cannot split the query string.
			String url = String.format("http://www.exam-service.example/service/registeruser.aspx?uname=%s&upsw=%s",Uri.encode(uname),Uri.encode(upsw));

			 String json = HttpUtils.getByHttpClient(mContext, url);
			
			RegisterJson registerJson=mObjectMapper.readValue(json,
					new TypeReference<RegisterJson>() {
					});
		     if(registerJson!=null){
		    	 response=registerJson.getResponse();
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

		// The result is still null here if any step threw or the JSON mapped to null, so callers
		// must check it before use.
		return response;
	}


}
