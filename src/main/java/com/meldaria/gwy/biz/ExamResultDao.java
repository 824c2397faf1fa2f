/*
 * Loads exam resolution data from four endpoints and maps each JSON reply onto ExamResolveJson.
 * Every method formats its own URL into the shared mUrl, reads the body through RequestCacheUtil
 * with the stored Activity and useCache, and logs the URL. It then stores the unwrapped
 * ExamResolveResponse in mExamResolveResponse before returning it. Because all four methods share
 * these two fields, the getter reflects whichever call last stored a response. Any exception makes
 * the calling method return null without clearing that field.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;
import android.util.Log;

import com.meldaria.gwy.entity.ExamResolveJson;
import com.meldaria.gwy.entity.ExamResolveResponse;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 
 * 获取题目解析信息
 * 
 */
public class ExamResultDao extends BaseDao {
	/**
	 * All four mapper methods share this field, and each one whose parse reaches getResponse
	 * overwrites it.
	 */
	private ExamResolveResponse mExamResolveResponse;

	/**
	 * Holds the last request URL built by any mapper method; in this class it is used only for
	 * logging.
	 */
	private String mUrl;

	public ExamResultDao(Activity activity) {
		super(activity);
	}

	public ExamResolveResponse getmDetailResponseEntity() {
		return mExamResolveResponse;
	}

	public void setmDetailResponseEntity(ExamResolveResponse inExamResponse) {
		this.mExamResolveResponse = inExamResponse;
	}

	/**
	 * The four values fill guid, answer, type and key, in that order and with no encoding.
	 */
	public ExamResolveResponse mapperJson(boolean useCache, String instrGuid, String instrAnswer, String instrType,
			String instrKey) {

		try {
			// 先读取缓存中的信息；
			mUrl = String
					.format("http://www.exam-service.example/service/getpieceresolveexam.aspx?guid=%s&answer=%s&type=%s&key=%s",
							instrGuid, instrAnswer, instrType, instrKey);
			String result = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json",
					"content", useCache);

			Log.i("info", mUrl);

			// If readValue returns null, getResponse throws NullPointerException, which the last
			// catch turns into a null return.
			ExamResolveJson examJson = mObjectMapper.readValue(result, new TypeReference<ExamResolveJson>() {
			});

			mExamResolveResponse = examJson.getResponse();

			// 返回
			return mExamResolveResponse;

		} catch (JsonParseException e) {
			// JsonParseException and JsonMappingException extend IOException, so they must be
			// caught before it. All four handlers behave the same way.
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

	public ExamResolveResponse mapperAllExamJson(boolean useCache, String instrGuid) {

		try {
			// 先读取缓存中的信息；
			mUrl = String.format("http://www.exam-service.example/service/getevluateexcriseexam.aspx?guid=%s&type=%s", instrGuid,
					"0");
			String result = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json",
					"content", useCache);

			Log.i("info", mUrl);

			ExamResolveJson examJson = mObjectMapper.readValue(result, new TypeReference<ExamResolveJson>() {
			});

			mExamResolveResponse = examJson.getResponse();

			// 返回
			return mExamResolveResponse;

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

	public ExamResolveResponse mapperErrorExamJson(boolean useCache, String instrGuid) {

		try {
			// 先读取缓存中的信息；
			mUrl = String.format("http://www.exam-service.example/service/getevluateexcriseexam.aspx?guid=%s&type=%s", instrGuid,
					"1");
			String result = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json",
					"content", useCache);

			Log.i("info", mUrl);

			ExamResolveJson examJson = mObjectMapper.readValue(result, new TypeReference<ExamResolveJson>() {
			});

			mExamResolveResponse = examJson.getResponse();

			// 返回
			return mExamResolveResponse;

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

	/**
	 * Unlike the two fixed-type methods, this one lets the caller choose the type, and the request
	 * goes to a different endpoint path.
	 */
	public ExamResolveResponse mapperAllTrueExamJson(boolean useCache, String instrGuid, String inType) {

		try {
			// 先读取缓存中的信息；
			mUrl = String.format("http://www.exam-service.example/service/getevluatetrueexam.aspx?guid=%s&type=%s", instrGuid,
					inType);
			String result = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json",
					"content", useCache);

			Log.i("info", mUrl);

			ExamResolveJson examJson = mObjectMapper.readValue(result, new TypeReference<ExamResolveJson>() {
			});

			mExamResolveResponse = examJson.getResponse();

			// 返回
			return mExamResolveResponse;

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
