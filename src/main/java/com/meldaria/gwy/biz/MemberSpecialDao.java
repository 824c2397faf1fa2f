/*
 * Fetches member special content for a key from the getmemberspecial URL via HttpUtils. It maps
 * the body into MemberSpecialJson and returns its response part, typed as MemeberSpecialResponse.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.MemberSpecialJson;
import com.meldaria.gwy.entity.MemeberSpecialResponse;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MemberSpecialDao extends BaseDao {
	private Context mContext;

	public MemberSpecialDao(Context context) {
		this.mContext = context;
	}

	public MemeberSpecialResponse mapperJson(String key) {
		MemeberSpecialResponse response = null;
		try {
			String url = String.format("http://www.exam-service.example/service/getmemberspecial.aspx?key=%s", key);
			String result = HttpUtils.getByHttpClient(mContext, url);

			// The catches below are ordered from the Jackson-specific exceptions to IOException
			// and then to any Exception, as the subclass relations require.
			MemberSpecialJson json = mObjectMapper.readValue(result,
					new TypeReference<MemberSpecialJson>() {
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
		// Null signals either a caught exception or a null wrapper; the two cases are not told
		// apart.
		return response;
	}
}
