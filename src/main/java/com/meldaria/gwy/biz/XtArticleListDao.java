/*
 * Fetches the article list for one guid from the getxtarticlelist service; the reply uses the same
 * SubjectInfoJson wrapper as XtListDao, and its response part is returned, or null on failure.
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

public class XtArticleListDao extends BaseDao {
	private Context mContext;

	public XtArticleListDao(Context context) {
		this.mContext = context;
	}

	public SubjectInfoResponse mapperJson(String guid) {
		SubjectInfoResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getxtarticlelist.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Binding to SubjectInfoJson means this reply must match the shape XtListDao reads
			// from getxt; a change to that wrapper affects both.
			SubjectInfoJson json = mObjectMapper.readValue(result,
					new TypeReference<SubjectInfoJson>() {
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
