/*
 * Fetches data for a key and type from the remote service and maps the JSON reply into a
 * ChartResponse. It uses the same format, HttpUtils fetch and mapper parse steps as the other
 * DAOs.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.ChartJson;
import com.meldaria.gwy.entity.ChartResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NewFeedBackDao extends BaseDao {
	private Context mContext;

	public NewFeedBackDao(Context context) {
		mContext = context;
	}

	/**
	 * Returns null after any caught exception or a null parse result; otherwise it returns the
	 * wrapper's response.
	 */
	public ChartResponse mapperJson(String key, String type) {

		ChartResponse response = null;
		try {

			// Neither key nor type is encoded before formatting.
			String hrefUrl = String.format("http://www.exam-service.example/service/getnewfeedback.aspx?key=%s&type=%s", key, type);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			ChartJson chartJson = mObjectMapper.readValue(result,
					new TypeReference<ChartJson>() {
					});

			if (chartJson != null) {
				response = chartJson.getResponse();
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
