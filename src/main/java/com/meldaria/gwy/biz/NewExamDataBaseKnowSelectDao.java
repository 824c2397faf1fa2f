/*
 * Fetches the knowledge-point selection for one guid from the exam service and returns the
 * response object from the NewMainExamDataBaseJson wrapper, or null when anything fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.NewMainExamDataBaseJson;
import com.meldaria.gwy.entity.NewMainExamDataBaseKnowResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NewExamDataBaseKnowSelectDao extends BaseDao {
	private Context mContext;

	public NewExamDataBaseKnowSelectDao(Context context) {
		this.mContext = context;
	}

	public NewMainExamDataBaseKnowResponse mapperJson(String guid) {
		NewMainExamDataBaseKnowResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getnewmainexamdatabaseselectknow.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			NewMainExamDataBaseJson json = mObjectMapper.readValue(result,
					new TypeReference<NewMainExamDataBaseJson>() {
					});
			// readValue returns null when the body is the JSON literal null; this check keeps that
			// case from throwing and leaves the result null.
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
			// Reached for any other exception, runtime ones included, so no Exception escapes
			// mapperJson.
			e.printStackTrace();
		}
		return response;
	}
}
