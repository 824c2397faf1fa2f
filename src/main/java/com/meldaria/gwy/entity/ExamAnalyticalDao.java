/*
 * Fetches the piece-resolve data for one exam guid from the getpieceresolveexam service and
 * returns the response part of the ExamAnalyticalInfoJson reply, or null on failure; it sits in
 * the entity package but extends BaseDao from biz.
 */
package com.meldaria.gwy.entity;

import android.content.Context;

import com.meldaria.gwy.biz.BaseDao;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 试题解析列表
 */
public class ExamAnalyticalDao extends BaseDao {
	private Context mContext;

	public ExamAnalyticalDao(Context context) {
		this.mContext = context;
	}

	public ExamAnalyticalInfoResponse mapperJson(String examGuid) {
		try {
			String url = String.format(
					"http://www.exam-service.example/service/getpieceresolveexam.aspx?type=2&guid=%s", examGuid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			ExamAnalyticalInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<ExamAnalyticalInfoJson>() {
					});
			// A JSON null body makes json null, so this call throws NullPointerException, which
			// the last catch turns into a null result.
			return json.getResponse();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
