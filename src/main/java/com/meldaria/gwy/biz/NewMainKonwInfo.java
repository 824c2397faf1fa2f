/*
 * Loads items for a guid, count and unit guid from the remote service and returns them as a
 * NewMainKonwInfoResponse. The inherited mapper parses them from the body that HttpUtils returns.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.NewMainKonwInfoJson;
import com.meldaria.gwy.entity.NewMainKonwInfoResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class NewMainKonwInfo extends BaseDao {
	private Context mContext;

	public NewMainKonwInfo(Context context) {
		mContext = context;
	}
	/**
	 * Null is returned on any caught exception or when the mapper gives null.
	 */
	public NewMainKonwInfoResponse mapperJson( String instrGuid,
			String instrCount,String instrNewMainKonwInfoGuid) {

		NewMainKonwInfoResponse response = null;
		try {

			// The three values fill guid, count and unitguid in order, unencoded.
			String hrefUrl = String.format("http://www.exam-service.example/service/getnewmainknowinfo.aspx?guid=%s&count=%s&unitguid=%s", instrGuid,
					instrCount,instrNewMainKonwInfoGuid);
			
			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);

			NewMainKonwInfoJson knowInfoJson = mObjectMapper.readValue(result,
					new TypeReference<NewMainKonwInfoJson>() {
					});

			if (knowInfoJson != null) {
				response = knowInfoJson.getResponse();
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
