/*
 * Loads a list from the getzhaokaolist endpoint: mapperJson formats a GET URL and fetches it
 * through HttpUtils using the stored Context. It maps the body to SubjectInfoJson with the BaseDao
 * mapper and returns the response part.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.SubjectInfoJson;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ZhaoKaoListDao extends BaseDao {
	private Context mContext;

	public ZhaoKaoListDao(Context context) {
		super();
		this.mContext = context;
	}

	public SubjectInfoResponse mapperJson(String key, String count, String subject, String examType) {
		String url = "";
		SubjectInfoResponse vo = null;
		try {
			// subject is sent as tag and examType as type, so a count of "10" yields count=10 in
			// the query.
			url = String.format("http://www.exam-service.example/service/getzhaokaolist.aspx?guid=%s&count=%s&tag=%s&type=%s",
					key, count, subject, examType);
			String json = HttpUtils.getByHttpClient(mContext, url);
			SubjectInfoJson subjectJson = mObjectMapper.readValue(json, new TypeReference<SubjectInfoJson>() {
			});
			if (subjectJson != null) {
				vo = subjectJson.getResponse();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, unchecked ones included, is printed and ends here with null.
		return vo;
	}
}
