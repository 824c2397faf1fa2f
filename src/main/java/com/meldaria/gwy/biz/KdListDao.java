/*
 * Fetches a list for a key and sub-identifier from the remote service and returns it as an
 * ExamAreaResponse. It uses the same format, fetch and parse steps as the other Context-based DAOs
 * here.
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

public class KdListDao extends BaseDao {
	private Context mContext;

	public KdListDao(Context context) {
		mContext = context;
	}

	/**
	 * Gives null when any exception is thrown and caught below, or when the mapper produces null;
	 * otherwise it returns the wrapper's response.
	 */
	public ExamAreaResponse mapperJson(String key, String subGuid) {

		ExamAreaResponse response = null;
		try {

			// Both arguments go into the query unencoded, key first and then the sub-identifier.
			String hrefUrl = String.format("http://www.exam-service.example/service/getkdlist.aspx?guid=%s&subguid=%s", key, subGuid);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			ExamAreaJson examAreaJson = mObjectMapper.readValue(result,
					new TypeReference<ExamAreaJson>() {
					});

			if (examAreaJson != null) {
				response = examAreaJson.getResponse();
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
