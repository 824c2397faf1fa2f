/*
 * Fetches an ExamOutlineResponse for a guid and type with one HTTP GET through HttpUtils, maps the
 * JSON reply onto ExamOutlineJson and returns its response.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ExamOutlineJson;
import com.meldaria.gwy.entity.ExamOutlineResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ExamOutlineDao extends BaseDao {
	private Context mContext;

	public ExamOutlineDao(Context context) {
		this.mContext = context;
	}

	public ExamOutlineResponse mapperJson(String guid, String type) {
		ExamOutlineResponse response = null;
		try {
			// Both values go into the query through String.format as given; for example, a null
			// type is sent as type=null.
			String url = String.format(
					"http://www.exam-service.example/service/getexamoutline.aspx?guid=%s&type=%s",
					guid, type);
			String result = HttpUtils.getByHttpClient(mContext, url);

			ExamOutlineJson examOutlineJson = mObjectMapper.readValue(result,
					new TypeReference<ExamOutlineJson>() {
					});
			if (null != examOutlineJson) {
				response = examOutlineJson.getResponse();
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
		// This stays null when any exception is caught or the wrapper is null.
		return response;
	}

}
