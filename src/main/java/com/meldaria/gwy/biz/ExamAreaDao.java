/*
 * Fetches the exam areas for a guid from the getexamarea URL through HttpUtils. It maps the body
 * into ExamAreaJson and returns that wrapper's response part.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ExamAreaJson;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ExamAreaDao extends BaseDao {
	private Context mContext;

	public ExamAreaDao(Context context) {
		this.mContext = context;
	}

	public ExamAreaResponse mapperJson(String guid) {
		ExamAreaResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getexamarea.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// The Jackson catches must stay ahead of IOException, which both of those exceptions
			// extend.
			ExamAreaJson json = mObjectMapper.readValue(result,
					new TypeReference<ExamAreaJson>() {
					});
			if (json != null) {
				response = json.getResponse();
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
		// Null whenever the request, parsing or mapping threw, or the wrapper came back null.
		return response;
	}
}
