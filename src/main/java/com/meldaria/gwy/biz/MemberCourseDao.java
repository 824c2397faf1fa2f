/*
 * Fetches member courses from a URL template supplied by the caller, filling in the key. It maps
 * the body into MemberCourseJson and returns the response part, or null on any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.MemberCourseJson;
import com.meldaria.gwy.entity.MemberCourseResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MemberCourseDao extends BaseDao {
	private Context mContext;

	public MemberCourseDao(Context context) {
		this.mContext = context;
	}

	// urlTemplate的%s由key填入
	public MemberCourseResponse mapperJson(String key, String urlTemplate) {
		MemberCourseResponse response = null;
		try {
			// A template without %s silently drops the key. A template with two %s throws
			// MissingFormatArgumentException, which the last catch turns into null. A literal
			// percent sign must be written as %%.
			String url = String.format(urlTemplate, key);
			String result = HttpUtils.getByHttpClient(mContext, url);

			MemberCourseJson json = mObjectMapper.readValue(result,
					new TypeReference<MemberCourseJson>() {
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
