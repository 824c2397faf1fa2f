/*
 * Requests one record from the remote service by four identifiers and maps the JSON reply to a
 * MemberExcriseResponse. The query is built with String.format and fetched through HttpUtils with
 * the stored Context. The body is parsed into MemberExcriseJson by the inherited mapper, and its
 * response is handed back.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.MemberExcriseJson;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class KdInfoDao extends BaseDao {
	private Context mContext;

	public KdInfoDao(Context context) {
		mContext = context;
	}

	/**
	 * Returns null on any exception, as all are caught and printed, or when parsing gives no
	 * object.
	 */
	public MemberExcriseResponse mapperJson(String key, String gttype,
			String subGuid, String tt) {

		MemberExcriseResponse response = null;
		try {

			// None of the four values is encoded, so they are placed in the query string exactly
			// as passed.
			String hrefUrl = String.format("http://www.exam-service.example/service/getkdpxinfo.aspx?guid=%s&type=%s&uguid=%s&kdtype=%s", key, gttype,
					subGuid, tt);

			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			MemberExcriseJson memberExcriseJson = mObjectMapper.readValue(result,
					new TypeReference<MemberExcriseJson>() {
					});

			if (memberExcriseJson != null) {
				response = memberExcriseJson.getResponse();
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
