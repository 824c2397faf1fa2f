/*
 * Lets the user pick a recruiting department and unit, and returns them to the caller with result
 * code 1 in the "nature" and "unit" extras. Leaving by the return image or the back key returns
 * the same code with "no" and an empty unit, so the caller tells a cancel apart by the "no" value.
 * MyTask loads the department list for the exam type held by MyApplication off the UI thread into
 * an expandable list whose first group starts open.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NatureExpandListAdapter;
import com.meldaria.gwy.biz.NatureDao;
import com.meldaria.gwy.entity.NatureResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class NatureSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private Button bn_refresh;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ExpandableListView mKdList;
	public ImageView imgBack;
	public TextView mTitleView;

	private NatureDao mNatureDao;

	/**
	 * Read once in initControl from the application and sent to the DAO by each load.
	 */
	private String mExamType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.natureselect);
		// initControl runs first because it sets mExamType and finds the loading views that the
		// task uses.
		initControl();

		mNatureDao = new NatureDao(this);
		new MyTask().execute(mNatureDao);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			Intent intent = new Intent();
			intent.putExtra("nature", "no");
			intent.putExtra("unit", "");
			// Code 1 is returned both for a pick and for a cancel.
			setResult(1, intent);
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mNatureDao);
			break;
		default:
			break;
		}
	}

	private void initControl() {
		MyApplication myApp = (MyApplication) getApplication();
		mExamType = myApp.getExamType();

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("招考机构筛选");
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);

		mKdList = (ExpandableListView) findViewById(R.id.unitknow);
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		// A null indicator hides the default expand arrow next to each group.
		mKdList.setGroupIndicator(null);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
	}

	/**
	 * Ends the screen with the chosen department and unit as its result.
	 */
	public void onUnitSelect(String instrDpartment, String instrUnitName) {
		Intent intent = new Intent();
		intent.putExtra("nature", instrDpartment);
		intent.putExtra("unit", instrUnitName);
		setResult(1, intent);
		finish();
	}

	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		boolean flag = true;
		// Only the first back key event is handled here and consumed by returning true; repeats
		// from a held key and all other keys go to the default handling.
		if (KeyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			Intent intent = new Intent();
			intent.putExtra("nature", "no");
			intent.putExtra("unit", "");
			setResult(1, intent);
			finish();
		} else {
			flag = super.onKeyDown(KeyCode, event);
		}

		return flag;
	}

	public class MyTask extends AsyncTask<NatureDao, String, NatureResponse> {

		private boolean mUseCache;

		public MyTask() {
			this.mUseCache = false;
		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected NatureResponse doInBackground(NatureDao... params) {
			NatureDao dao = params[0];
			NatureResponse subResponse = dao.mapperJson(mExamType);
			return subResponse;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(NatureResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mKdList.setAdapter(new NatureExpandListAdapter(
						NatureSelectActivity.this, result.getNaturelist()));
				// Opens the first group so its units are visible without a tap.
				mKdList.expandGroup(0);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}

	}

}
