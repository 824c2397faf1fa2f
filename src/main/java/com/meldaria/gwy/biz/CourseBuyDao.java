/*
 * Fetches a CourseBuyInfoResponse for a guid and a user name with one HTTP GET via HttpUtils, maps
 * the JSON reply onto CourseBuyInfoJson and returns its response.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.CourseBuyInfoJson;
import com.meldaria.gwy.entity.CourseBuyInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 
 * 获取课程购买信息
 * 
 */
public class CourseBuyDao extends BaseDao {
	private Context mContext;

	public CourseBuyDao(Context context) {
		this.mContext = context;
	}

	public CourseBuyInfoResponse mapperJson(String key, String uName) {
		CourseBuyInfoResponse response = null;
		try {
			// uName is inserted without encoding, so the caller must encode a name containing
			// spaces, & or non-ASCII characters to keep the query intact.
			String url = String
					.format("http://www.exam-service.example/service/getcoursebuyinfo.aspx?guid=%s&uname=%s",
							key, uName);
			String result = HttpUtils.getByHttpClient(mContext, url);

			CourseBuyInfoJson subjectJson = mObjectMapper.readValue(result,
					new TypeReference<CourseBuyInfoJson>() {
					});
			if (null != subjectJson) {
				response = subjectJson.getResponse();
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
		// This is null when the request or the parse threw, or when the wrapper was null.
		return response;
	}

}
