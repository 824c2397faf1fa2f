/*
 * Loads one micro course by guid. It formats the getmicrocourse URL, fetches it with HttpUtils,
 * maps the body into MicroCourseJson, and returns that wrapper's response part.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.MicroCourseJson;
import com.meldaria.gwy.entity.MicroCourseResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MicroCourseDao extends BaseDao {
	private Context mContext;

	public MicroCourseDao(Context context) {
		this.mContext = context;
	}

	public MicroCourseResponse mapperJson(String guid) {
		MicroCourseResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getmicrocourse.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Mapping into MicroCourseJson fails, and the method ends with null, when the reply's
			// fields do not match that type.
			MicroCourseJson json = mObjectMapper.readValue(result,
					new TypeReference<MicroCourseJson>() {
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
		// Null after any caught exception or a null wrapper, never a thrown error.
		return response;
	}
}
