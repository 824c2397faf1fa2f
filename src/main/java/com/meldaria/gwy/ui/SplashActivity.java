/*
 * Shows a fading splash screen and then leaves for the main screen. When the alpha animation ends,
 * the screen waits 500 ms and calls goHome. goHome copies the saved exam type and its guid from
 * shared preferences into MyApplication. If none is saved, it writes a default pair to both places
 * first. It also records the user key when one is stored, then opens NewMainActivity and finishes.
 */
package com.meldaria.gwy.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

	private Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(this, R.layout.start_activity, null);
		setContentView(view);

		// 渐变展示启动屏
		Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		view.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The Handler belongs to the main thread, so goHome runs on the UI thread 500 ms
				// after the fade ends.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						goHome();
					}
				}, 500);
				
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Both branches handle the exam type the same way. They differ only in that a non-empty key is
	 * stored as the user guid before navigating.
	 */
	private void goHome() {
		SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Activity.MODE_PRIVATE);
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		String exam = share.getString("examtype", "");
		String examguid = share.getString("examtypeguid", "");
		
		if (!Key.equals("")) {
	
			MyApplication myApp = (MyApplication) getApplication();
			if(!exam.equals("")){
				myApp.setExamType(exam);
				myApp.setExmaTypeGuid(examguid);
			}else{
				myApp.setExamType("国家");
				myApp.setExmaTypeGuid("d9ce38f48163476ea88a52b087a2435e");
				SharedPreferences.Editor edit = share.edit();
				edit.putString("examtype", "国家");
				edit.putString("examtypeguid", "d9ce38f48163476ea88a52b087a2435e");
				edit.commit();
			}
			myApp.setUserGuid(Key);
			openActivity(NewMainActivity.class);
			this.defaultFinish();
	    } else {
	    	MyApplication myApp = (MyApplication) getApplication();
	    	if(!exam.equals("")){
				myApp.setExamType(exam);
				myApp.setExmaTypeGuid(examguid);
			}else{
				myApp.setExamType("国家");
				myApp.setExmaTypeGuid("d9ce38f48163476ea88a52b087a2435e");
				SharedPreferences.Editor edit = share.edit();
				edit.putString("examtype", "国家");
				edit.putString("examtypeguid", "d9ce38f48163476ea88a52b087a2435e");
				edit.commit();
			}
	    	openActivity(NewMainActivity.class);
			this.defaultFinish();
		}
	}
}
