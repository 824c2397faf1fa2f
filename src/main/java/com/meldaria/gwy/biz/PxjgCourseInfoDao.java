/*
 * Requests the course info for one guid from the getpxjgcourseinfo service, binds the reply as
 * PxjgCourseInfoJson and hands back its response part; every failure is printed and gives null.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.PxjgCourseInfoJson;
import com.meldaria.gwy.entity.PxjgCourseInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class PxjgCourseInfoDao extends BaseDao {
	private Context mContext;

	/**
	 * Stores the context for later HTTP calls; BaseDao's no-argument constructor runs implicitly
	 * first.
	 */
	public PxjgCourseInfoDao(Context context) {
		this.mContext = context;
	}

	/**
	 * Blocks until getByHttpClient returns its body, then maps it; the caller's thread does the
	 * waiting.
	 */
	public PxjgCourseInfoResponse mapperJson(String guid) {
		PxjgCourseInfoResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getpxjgcourseinfo.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			PxjgCourseInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<PxjgCourseInfoJson>() {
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
