/*
 * Loads the unit and knowledge-point tree for a guid from the getkdbeikaolist URL. It maps the
 * body into UnitKnowJson and returns the response part, whose units feed the unit-knowledge
 * adapters' group lists.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.UnitKnowJson;
import com.meldaria.gwy.entity.UnitKnowResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class KdbaikaoDao extends BaseDao {
	private Context mContext;

	public KdbaikaoDao(Context context) {
		this.mContext = context;
	}

	public UnitKnowResponse mapperJson(String guid) {
		UnitKnowResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getkdbeikaolist.aspx?guid=%s", guid);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// Parse and mapping failures are caught by their own handlers first, since both are
			// IOException subclasses.
			UnitKnowJson json = mObjectMapper.readValue(result,
					new TypeReference<UnitKnowJson>() {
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
		// Null if any step threw or no wrapper was produced.
		return response;
	}
}
