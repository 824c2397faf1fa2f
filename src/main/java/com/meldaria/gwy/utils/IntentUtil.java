/*
 * Starts an activity in one call, copying each name/value pair into the Intent as a String extra.
 */
package com.meldaria.gwy.utils;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

public class IntentUtil {

	// 打开界面，参数作为 String 传入
	public static void start_activity(Activity activity, Class<?> cls,
			BasicNameValuePair... params) {
		Intent intent = new Intent(activity, cls);
		// With no pairs the loop is skipped; a repeated name keeps the last value given.
		for (BasicNameValuePair param : params) {
			intent.putExtra(param.getName(), param.getValue());
		}
		activity.startActivity(intent);
	}
}
