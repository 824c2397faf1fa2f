/*
 * Sends a feedback message to the remote service and reduces the reply to a status code. The three
 * inputs are URL-encoded as UTF-8 and formatted into the query string. The body is fetched through
 * RequestCacheUtil and parsed into FeedBackJson by the inherited object mapper, and the response's
 * error flag decides the result.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.FeedBackJson;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;
import java.net.URLEncoder;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class FeedbackAction extends BaseDao{
	private Context mContext = null;
	public FeedbackAction(Context context) {
		mContext = context;
	}

	/**
	 * Status codes returned by sendFeedbackMessage, so callers compare the result against 0 for
	 * success and 1 for failure.
	 */
	private static final int SUCCESS = 0;
	private static final int FAILURE = 1;
	
	/**
	 * Returns SUCCESS only when the parsed isErr equals "0". Any other value, or a parse or I/O
	 * exception caught below, yields FAILURE.
	 */
	public int sendFeedbackMessage(String msg, String nickName, String userKey) {
		int rtn = FAILURE;
		
		try {
			// Each value is encoded before formatting so that spaces, ampersands and non-ASCII
			// text do not break the query string.
			String hrefUrl = String.format(
					"http://www.exam-service.example/service/sendfeedback.aspx?content=%s&email=%s&key=%S",
					URLEncoder.encode(msg, "UTF-8"),
					URLEncoder.encode(nickName, "UTF-8"),
					URLEncoder.encode(userKey, "UTF-8"));

			// The trailing false is passed as the cache flag, so this call never lets the caller
			// choose it.
			String jsonString = RequestCacheUtil.getRequestContent(mContext, hrefUrl, "json", "discuss", false);
			
			FeedBackJson feedBackJson = mObjectMapper.readValue(jsonString,
					new TypeReference<FeedBackJson>() {

					});
			FeedBackResponse feedBackResponse = feedBackJson.getResponse();
			if(feedBackResponse.getIsErr().equals("0")){
				return SUCCESS;
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rtn;
	}	
	
}
