/*
 * Gives each subclass its own Jackson ObjectMapper and, through the Activity constructor, a stored
 * Activity.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 联网请求基类，用来初始化ObjectMapper对象
 */
public class BaseDao {

	protected ObjectMapper mObjectMapper;

	protected Activity mActivity;

	public BaseDao(Activity activity){
		mObjectMapper = new ObjectMapper();
		mActivity = activity;
	}
	public BaseDao(){
		mObjectMapper = new ObjectMapper();
	}
}
