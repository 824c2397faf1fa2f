/*
 * Loads exercise question sets from the remote service and keeps the latest one in a field that
 * callers can read back. Both loaders build a query URL and fetch it through RequestCacheUtil with
 * the Activity held by BaseDao. Each then logs the URL, parses the body into ExamJson with the
 * inherited mapper, and stores its response before returning it. The caller's cacheFlag is passed
 * through to RequestCacheUtil on each call.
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

public class KnowExciseDao extends BaseDao {
/**
 * Last response parsed successfully by either loader. A failed load leaves it unchanged, so the
 * getter can return data from an earlier call.
 */
private ExamResponse mExamResponse;
/**
 * URL of the most recent request, overwritten at the start of each load whether or not it
 * succeeds.
 */
private String mUrl;
	public KnowExciseDao(Activity pActivity) {
		super(pActivity);
	}
	
	public ExamResponse getmDetailResponseEntity() {
		return mExamResponse;
	}


	public void setmDetailResponseEntity(ExamResponse inExamResponse) {
		mExamResponse = inExamResponse;
	}
	
	/**
	 * Returns null on any exception. A null examJson would throw inside the try and also end up
	 * returning null.
	 */
	public ExamResponse mapperJson(boolean cacheFlag, String instrGuid, String instrKey) {

		try {
			mUrl = String.format("http://www.exam-service.example/service/getknowexercise.aspx?guid=%s&uguid=%s",instrGuid,instrKey);
		
			
			// "json" and "content" are passed as fixed arguments to the cache utility alongside
			// the URL.
			String jsonString = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json", "content",cacheFlag);
			// Logged only after the fetch returns, so a fetch that throws leaves no log line.
			Log.i("info", mUrl);
			ExamJson examJson = mObjectMapper.readValue(jsonString,
					new TypeReference<ExamJson>() {

					});
			mExamResponse = examJson.getResponse();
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
	
	/**
	 * Same flow as mapperJson against a different endpoint, with the knowledge guid, count, type
	 * and user guid filling the query in that order. It shares mExamResponse and mUrl, so
	 * whichever loader ran last decides what the getter returns.
	 */
	public ExamResponse mapperKnowJson(boolean cacheFlag, String instrKnowGuid, String instrCount, String instrType, String instrUserGuid ) {

		try {
			mUrl = String.format("http://www.exam-service.example/service/randomexam.aspx?guid=%s&count=%s&type=%s&uguid=%s",instrKnowGuid,instrCount,instrType,instrUserGuid);
		
			
			String jsonString = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json", "content",cacheFlag);
			Log.i("info", mUrl);
			ExamJson examJson = mObjectMapper.readValue(jsonString,
					new TypeReference<ExamJson>() {

					});
			mExamResponse = examJson.getResponse();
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
