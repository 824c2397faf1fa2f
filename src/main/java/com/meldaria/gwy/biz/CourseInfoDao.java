/*
 * Fetches a CourseInfoResponse with one HTTP GET through HttpUtils and maps the JSON with Jackson.
 * It returns null when fetching or mapping fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.CourseInfoJson;
import com.meldaria.gwy.entity.CourseInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class CourseInfoDao extends BaseDao {
	private Context mContext;

	public CourseInfoDao(Context context) {
		// BaseDao() runs implicitly, creating mObjectMapper and leaving mActivity null.
		this.mContext = context;
	}

	/**
	 * The first parameter fills guid and the second, key, fills userguid.
	 */
	public CourseInfoResponse mapperJson(String guid, String key) {
		CourseInfoResponse response = null;
		try {
			String url = String
					.format("http://www.exam-service.example/service/getnewmaincourseinfo.aspx?guid=%s&userguid=%s",
							guid, key);
			String result = HttpUtils.getByHttpClient(mContext, url);

			CourseInfoJson courseInfoJson = mObjectMapper.readValue(result,
					new TypeReference<CourseInfoJson>() {
					});
			// The null check keeps a JSON null document from reaching getResponse.
			if (null != courseInfoJson) {
				response = courseInfoJson.getResponse();
			}

		} catch (JsonParseException e) {
			// Jackson's two exception types extend IOException, which is why they are caught ahead
			// of it. Every handler only prints the stack trace.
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
