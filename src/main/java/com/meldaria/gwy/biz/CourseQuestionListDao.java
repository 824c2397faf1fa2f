/*
 * Gets the question list for a course guid. The guid fills the getcoursequestionlist URL,
 * HttpUtils fetches the body, and it is mapped into CourseQuestionJson, whose response part is
 * returned.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.CourseQuestionJson;
import com.meldaria.gwy.entity.CourseQuestionResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class CourseQuestionListDao extends BaseDao {
	private Context mContext;

	public CourseQuestionListDao(Context context) {
		this.mContext = context;
	}

	public CourseQuestionResponse mapperJson(String guid) {
		CourseQuestionResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getcoursequestionlist.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Parse and mapping errors land in the Jackson-specific catches, which sit ahead of
			// IOException because both extend it.
			CourseQuestionJson json = mObjectMapper.readValue(result,
					new TypeReference<CourseQuestionJson>() {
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
		// Null both when an exception was caught and when the mapper produced no wrapper.
		return response;
	}
}
