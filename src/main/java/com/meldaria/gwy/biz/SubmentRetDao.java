/*
 * Reads a SubmentRetJson from a URL the caller supplies, through RequestCacheUtil with the
 * caller's cache flag, and returns the whole wrapper rather than its inner response.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;

import com.meldaria.gwy.entity.SubmentRetJson;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SubmentRetDao extends BaseDao {

	public SubmentRetDao(Activity pActivity) {
		super(pActivity);
	}

	public SubmentRetJson mapperJson(String url, boolean cacheFlag) {
		try {
			// A failure from getRequestContent or readValue is printed below and the method
			// returns null.
			String jsonString = RequestCacheUtil.getRequestContent(mActivity, url, "json", "discuss", cacheFlag);
			SubmentRetJson json = mObjectMapper.readValue(jsonString,
					new TypeReference<SubmentRetJson>() {
					});
			return json;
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
