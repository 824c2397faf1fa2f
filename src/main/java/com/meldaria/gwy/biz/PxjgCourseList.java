/*
 * Gets the course list for one guid from the getpxjgcourse service and returns the response object
 * held inside PxjgCourseJson, or null if the request or mapping fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.PxjgCourseJson;
import com.meldaria.gwy.entity.PxjgCourseResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class PxjgCourseList extends BaseDao {
	private Context mContext;

	public PxjgCourseList(Context context) {
		this.mContext = context;
	}

	public PxjgCourseResponse mapperJson(String guid) {
		// Default result for all failure paths.
		PxjgCourseResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getpxjgcourse.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// The anonymous TypeReference carries the target type; for a plain class like
			// PxjgCourseJson it acts the same as passing the class itself.
			PxjgCourseJson json = mObjectMapper.readValue(result,
					new TypeReference<PxjgCourseJson>() {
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
		return response;
	}
}
