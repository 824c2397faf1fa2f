/*
 * Sends feedback content, an email and a key to the sendcomment endpoint and returns the parsed
 * FeedBackResponse, or null if any step throws.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.FeedBackJson;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SendCommentDao extends BaseDao{

	private Context mContext;

	public SendCommentDao(Context mContext) {
		this.mContext = mContext;
	}

	public FeedBackResponse mapperJson(String email,String content, String key) {
		FeedBackResponse response = null;
		
		try {
			String url = String.format("http://www.exam-service.example/service/sendcomment.aspx?content=%s&email=%s&key=%S",email,content,key);

			String json = HttpUtils.getByHttpClient(mContext, url);

			// Jackson parses the body into FeedBackJson, and its getResponse supplies the returned
			// value. A null parse result leaves the return value null.
			FeedBackJson feedBackJson=mObjectMapper.readValue(json,
					new TypeReference<FeedBackJson>() {
					});
		     if(feedBackJson!=null){
		    	 response=feedBackJson.getResponse();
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

		// Callers cannot tell a network failure from a parse failure, because both end here with
		// null.
		return response;
	}

}
