/*
 * Loads the comments of a course by guid from the getcoursecomment URL. The body is fetched with
 * HttpUtils and mapped into CourseCommentJson, and that wrapper's response part is returned.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.CourseCommentJson;
import com.meldaria.gwy.entity.CourseCommentResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MicroCourseCommentDao extends BaseDao {
	private Context mContext;

	public MicroCourseCommentDao(Context context) {
		this.mContext = context;
	}

	public CourseCommentResponse mapperJson(String guid) {
		CourseCommentResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getcoursecomment.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Malformed or mismatched JSON is caught by the Jackson handlers below, which must
			// precede IOException because they extend it.
			CourseCommentJson json = mObjectMapper.readValue(result,
					new TypeReference<CourseCommentJson>() {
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
		// Every failure is printed and swallowed, so the caller sees only null.
		return response;
	}
}
