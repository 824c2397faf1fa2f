/*
 * Submits test answers to the submentexamtest endpoint and returns the parsed ResultResponse, or
 * null on failure. It takes the same five positional parameters as SaveKdpxExamDao and
 * SaveTrueExamDao.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ResultJson;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SubmentExamTestDao  extends BaseDao {
	private Context mContext;

	public SubmentExamTestDao(Context mContext) {
		this.mContext = mContext;
	}

	public ResultResponse mapperJson(String usertestno, String realnum,
			String uguid, String usetime, String area) {
		ResultResponse response = null;
		try {

			// usertestno, realnum, uguid, usetime and area fill guid, answer, uguid, time and type
			// in order.
			String url = String
					.format("http://www.exam-service.example/service/submentexamtest.aspx?guid=%s&answer=%s&uguid=%s&time=%s&type=%s",
							usertestno, realnum, uguid, usetime, area);

			 String json = HttpUtils.getByHttpClient(mContext, url);

			ResultJson resultJson = mObjectMapper.readValue(json,
					new TypeReference<ResultJson>() {
					});
			// readValue may return null, and this check keeps that case as a null result rather
			// than an exception.
			if (resultJson != null) {
				response = resultJson.getResponse();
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
