/*
 * Loads video details for a guid, key and user key through RequestCacheUtil with the caller's
 * useCache flag, and returns the reply's response entry as a DetailResponseEntity, or null on
 * failure.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;

import com.meldaria.gwy.entity.DetailResponseEntity;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 视频播放
 */
public class ShowVideoDao extends BaseDao {

	public ShowVideoDao(Activity activity) {
		super(activity);
	}

	public DetailResponseEntity mapperJson(boolean useCache, String guid, String key, String userKey) {
		try {
			// userKey is sent as the userguid parameter; the three values are inserted as given in
			// the order guid, key, userguid.
			String url = String.format("http://www.exam-service.example/service/miligetvideo.aspx?guid=%s&key=%s&userguid=%s", guid, key, userKey);
			String result = RequestCacheUtil.getRequestContent(mActivity, url, "json", "content", useCache);

			// 返回 {"response":{...}}，没有*Json包装类
			Map<String, DetailResponseEntity> json = mObjectMapper.readValue(result,
					new TypeReference<Map<String, DetailResponseEntity>>() {
					});
			// If the reply has no response key, get returns null, which the caller sees the same
			// as a failure.
			return json.get("response");
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
