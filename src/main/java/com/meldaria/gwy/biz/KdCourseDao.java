/*
 * Loads the information for one knowledge-point course by guid. It formats the getkdcourseinfo
 * URL, fetches it with HttpUtils, maps it into KdCourseInfoJson, and returns that wrapper's
 * response part.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.KdCourseInfoJson;
import com.meldaria.gwy.entity.KdCourseInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class KdCourseDao extends BaseDao {
	private Context mContext;

	public KdCourseDao(Context context) {
		this.mContext = context;
	}

	public KdCourseInfoResponse mapperJson(String guid) {
		KdCourseInfoResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getkdcourseinfo.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// A reply that is not valid JSON, or does not match KdCourseInfoJson, is caught below
			// and turns into a null result.
			KdCourseInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<KdCourseInfoJson>() {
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
		// Callers get null rather than an exception for every failure, so they must check it
		// before use.
		return response;
	}
}
