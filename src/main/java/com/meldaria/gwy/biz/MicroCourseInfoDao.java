/*
 * Fetches one micro course record for a guid from the exam service and returns the part of the
 * reply under its response wrapper. mapperJson builds the URL, gets the body through HttpUtils
 * with the context kept by the constructor, and binds it with the inherited mObjectMapper. Any
 * failure is printed and ends in null.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.MicroCourseInfoJson;
import com.meldaria.gwy.entity.MicroCourseInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MicroCourseInfoDao extends BaseDao {
	private Context mContext;

	public MicroCourseInfoDao(Context context) {
		this.mContext = context;
	}

	public MicroCourseInfoResponse mapperJson(String guid) {
		// Stays null on every failing path, so callers must check the result for null.
		MicroCourseInfoResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getmicrocourseinfo.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			MicroCourseInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<MicroCourseInfoJson>() {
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
