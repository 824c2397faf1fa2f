/*
 * Retrieves the exercise list for a course and key from the remote service as a
 * NewCourseExcriseListResponse. The URL is formatted and fetched with HttpUtils using the stored
 * Context. The inherited mapper parses the body into the list JSON wrapper, and its response is
 * returned.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.NewCourseExcriseListJson;
import com.meldaria.gwy.entity.NewCourseExcriseListResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NewCourseExcriseDao extends BaseDao {
	private Context mContext;

	public NewCourseExcriseDao(Context context) {
		mContext = context;
	}

	/**
	 * Null comes back when any exception is caught or the mapper yields null.
	 */
	public NewCourseExcriseListResponse mapperJson(String courseGuid,String key) {

		NewCourseExcriseListResponse response = null;
		try {

			// Course guid and key go into the query unencoded, in that order.
			String hrefUrl = String.format("http://www.exam-service.example/service/getnewcourseexcriselist.aspx?guid=%s&key=%s", courseGuid, key);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			NewCourseExcriseListJson excriseListJson = mObjectMapper.readValue(
					result, new TypeReference<NewCourseExcriseListJson>() {
					});

			if (excriseListJson != null) {
				response = excriseListJson.getResponse();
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
