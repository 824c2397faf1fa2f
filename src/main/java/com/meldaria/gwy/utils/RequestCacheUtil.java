package com.meldaria.gwy.utils;

import android.content.Context;

import com.meldaria.gwy.config.Configs;
import com.meldaria.gwy.config.Constants;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

/**
 * 带缓存的联网请求：缓存未过期时直接返回缓存内容，否则联网获取并更新缓存
 */
public class RequestCacheUtil {

	public static String getRequestContent(Context context, String url,
			String sourceType, String contentType, boolean useCache)
			throws IOException {
		DBHelper db = DBHelper.getInstance(context);
		if (useCache) {
			String content = db.getCache(url, System.currentTimeMillis()
					- getCacheTime(contentType) * 60000L);
			if (content != null) {
				return content;
			}
		}
		String content = HttpUtils.getByHttpClient(context, url);
		db.saveCache(url, content);
		return content;
	}

	// 各类内容的缓存时间（分钟）
	private static int getCacheTime(String contentType) {
		if (Constants.DBContentType.Content_content.equals(contentType)) {
			return Configs.Content_ContentCacheTime;
		} else if (Constants.DBContentType.Content_list.equals(contentType)) {
			return Configs.Content_ListCacheTime;
		} else if (Constants.DBContentType.Discuss.equals(contentType)) {
			return Configs.DiscussCacheTime;
		}
		return Configs.Content_DefaultCacheTime;
	}
}
