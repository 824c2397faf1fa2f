/*
 * Loads exam items for a guid, type and key through RequestCacheUtil, using the stored Activity
 * and the useCache flag, then maps the JSON onto ExamJson. mUrl and mExamResponse hold the values
 * from the latest call. A call that throws before the assignment returns null and leaves the
 * earlier response in place.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;
import android.util.Log;

import com.meldaria.gwy.entity.ExamJson;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 
 * 获取题目列表
 * 
 */
public class ExamItemDao extends BaseDao {
	private ExamResponse mExamResponse;
	
	private String mUrl;
	
	public ExamItemDao(Activity activity) {
		super(activity);
	}
	
	/**
	 * Returns mExamResponse as last stored by mapperJson or by the setter.
	 */
	public ExamResponse getmDetailResponseEntity() {
		return mExamResponse;
	}
	public void setmDetailResponseEntity(ExamResponse inExamResponse) {
		this.mExamResponse = inExamResponse;
	}

	public ExamResponse mapperJson(boolean useCache, String instrGuid, String inType, String key) {

		try {
			//先读取缓存中的信息；
			mUrl = String.format(
					"http://www.exam-service.example/service/getpieceexam.aspx?guid=%s&type=%s&key=%s",
					instrGuid, inType, key);
			String result = RequestCacheUtil.getRequestContent(mActivity,mUrl,"json","content",useCache);

			Log.i("info",mUrl);
			
			ExamJson examJson = mObjectMapper.readValue(result,
					new TypeReference<ExamJson>() {
					});
			
			mExamResponse = examJson.getResponse();
			
			//返回
			return mExamResponse;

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
