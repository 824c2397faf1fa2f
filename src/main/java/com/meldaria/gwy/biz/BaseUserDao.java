/*
 * Loads a user's basic information by guid and keeps the latest result. mapperJson builds the
 * request URL and gets the body through RequestCacheUtil, using the stored Activity and the
 * useCache flag. It then maps the body onto BaseUserJson and stores the unwrapped
 * BaseUserResponseEntity in a field that the getter and setter expose.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;
import android.util.Log;

import com.meldaria.gwy.entity.BaseUserJson;
import com.meldaria.gwy.entity.BaseUserResponseEntity;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class BaseUserDao extends BaseDao {

	// 用户实体类
	private BaseUserResponseEntity mBaseUserResponseEntity;

	/**
	 * BaseDao keeps this Activity as mActivity, and mapperJson later passes it to
	 * RequestCacheUtil.
	 */
	public BaseUserDao(Activity activity) {
		super(activity);
	}

	/**
	 * @return Returns the mBaseUserResponseEntity.
	 */
	public BaseUserResponseEntity getmBaseUserResponseEntity() {
		return mBaseUserResponseEntity;
	}

	/**
	 * @param mBaseUserResponseEntity
	 *            The mBaseUserResponseEntity to set.
	 */
	public void setmBaseUserResponseEntity(
			BaseUserResponseEntity mBaseUserResponseEntity) {
		this.mBaseUserResponseEntity = mBaseUserResponseEntity;
	}

	/**
	 * 
	 * @param useCache
	 *            是否使用缓存
	 * @param Key
	 *            用户guid
	 * @return 获取用户的基本信息
	 */
	public BaseUserResponseEntity mapperJson(boolean useCache, String Key) {

		BaseUserResponseEntity baseUserResponseEntity = null;

		try {

			String url = String.format(
					"http://www.exam-service.example/service/getuserinfo.aspx?guid=%s",
					Key);
			String result = RequestCacheUtil.getRequestContent(mActivity, url,
					"json", "content", useCache);

			// The URL is logged under the tag info only after getRequestContent returns, so
			// nothing is logged if that call throws.
			Log.i("info", url);

			BaseUserJson userJson = mObjectMapper.readValue(result,
					new TypeReference<BaseUserJson>() {
					});

			// If userJson is null, this line throws NullPointerException. The final catch handles
			// it, so the method returns null and the stored field keeps its previous value.
			baseUserResponseEntity = userJson.getResponse();

			mBaseUserResponseEntity = baseUserResponseEntity;

			return mBaseUserResponseEntity;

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
