/*
 * Loads tag-filtered area data from the getzhengcetaglist endpoint. mapperJson fills key and tag
 * into the URL and fetches it with HttpUtils and the stored Context. It maps the body to
 * ExamAreaJson via the BaseDao mapper and returns the response, or null on failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ExamAreaJson;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ZhengCeTagListDao extends BaseDao {
	private Context mContext;

	public ZhengCeTagListDao(Context context) {
		super();
		this.mContext = context;
	}

	public ExamAreaResponse mapperJson(String key, String tag) {
		String url = "";
		ExamAreaResponse vo = null;
		try {
			// Both values go in verbatim via %s, so a null tag is sent as the text null.
			url = String.format("http://www.exam-service.example/service/getzhengcetaglist.aspx?guid=%s&tag=%s", key, tag);
			String json = HttpUtils.getByHttpClient(mContext, url);
			ExamAreaJson examAreaJson = mObjectMapper.readValue(json, new TypeReference<ExamAreaJson>() {
			});
			if (examAreaJson != null) {
				vo = examAreaJson.getResponse();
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
		return vo;
	}
}
