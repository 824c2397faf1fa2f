/*
 * Asks the verifycharge endpoint about an order and returns the parsed VerifyOrderResponse, or
 * null when the request or parsing fails. It sends uguid and the order id under the query name
 * account.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.VerifyOrderJson;
import com.meldaria.gwy.entity.VerifyOrderResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class VerifyChargeDao  extends BaseDao {
	private Context mContext;

	public VerifyChargeDao(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The result is null unless both the request and the parse succeed and the parsed object is
	 * non-null.
	 */
	public VerifyOrderResponse mapperJson(String uguid, String orderid) {

		VerifyOrderResponse response = null;

		try {

			String url = String.format("http://www.exam-service.example/service/verifycharge.aspx?uguid=%s&account=%s", uguid,orderid);

			String json = HttpUtils.getByHttpClient(mContext, url);

			VerifyOrderJson subjectJson=mObjectMapper.readValue(json,
					new TypeReference<VerifyOrderJson>() {
					});
	     // A null parse result leaves response null, the same as a caught exception.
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

		return response;
	}


}
