/*
 * Fetches information for an area from the remote service. mapperJson builds a GET URL and
 * downloads it through HttpUtils with the stored Context. It maps the body to KdInfoJson with the
 * inherited mapper and returns the response, or null if any step throws.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.KdInfoJson;
import com.meldaria.gwy.entity.KdInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class XcActivityDao extends BaseDao {
	private Context mContext;

	public XcActivityDao(Context context) {
		super();
		this.mContext = context;
	}

	public KdInfoResponse mapperJson(String key, String area, String uguid) {
		String url = "";
		KdInfoResponse vo = null;
		try {
			// The argument key fills the guid parameter, and uguid fills the key parameter.
			url = String.format("http://www.exam-service.example/service/getxcinfo.aspx?guid=%s&area=%s&key=%s",
					key, area, uguid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			KdInfoJson kdInfoJson = mObjectMapper.readValue(json, new TypeReference<KdInfoJson>() {
			});
			if (kdInfoJson != null) {
				vo = kdInfoJson.getResponse();
			}
		} catch (JsonParseException e) {
			// This catch comes before IOException because the exception extends it.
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
