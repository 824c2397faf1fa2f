/*
 * Loads one article by guid through RequestCacheUtil, passing on the useCache flag, and reads the
 * reply's response entry as a DetailResponseEntity; every failure is printed and gives null.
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
 * 行测文章
 */
public class ShowArticleDao extends BaseDao {

	public ShowArticleDao(Activity activity) {
		super(activity);
	}

	public DetailResponseEntity mapperArticleJson(boolean useCache, String guid) {
		try {
			String url = String.format("http://www.exam-service.example/service/getxtarticle.aspx?guid=%s", guid);
			String result = RequestCacheUtil.getRequestContent(mActivity, url, "json", "content", useCache);

			// 返回 {"response":{...}}，没有*Json包装类
			Map<String, DetailResponseEntity> json = mObjectMapper.readValue(result,
					new TypeReference<Map<String, DetailResponseEntity>>() {
					});
			// Every top-level value is bound as DetailResponseEntity, and a body of JSON null
			// leaves json null so get throws; that exception lands in the last catch and the
			// method returns null.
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
