/*
 * Loads the nature list for an exam type from the exam service and unwraps the NatureJson reply to
 * its response object, returning null on any failure.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.NatureJson;
import com.meldaria.gwy.entity.NatureResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NatureDao extends BaseDao {
	private Context mContext;

	public NatureDao(Context context) {
		this.mContext = context;
	}

	public NatureResponse mapperJson(String examType) {
		NatureResponse response = null;
		try {
			// A null examType is written into the URL as the text null by String.format.
			String url = String.format("http://www.exam-service.example/service/getnaturelist.aspx?examtype=%s", examType);
			String result = HttpUtils.getByHttpClient(mContext, url);

			NatureJson json = mObjectMapper.readValue(result,
					new TypeReference<NatureJson>() {
					});
			if (json != null) {
				response = json.getResponse();
			}
		} catch (JsonParseException e) {
			// JsonParseException and JsonMappingException are subclasses of IOException in Jackson
			// 1, so they have to be caught before it.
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
