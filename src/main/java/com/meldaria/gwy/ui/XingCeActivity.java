/*
 * Loads a list of KdInfo items in the background and also serves as a hub for links to other
 * screens. onCreate wires the views, reads the saved login key into mKey and starts a MyTask.
 * MyTask shows the loading view and calls XcActivityDao.mapperJson off the UI thread with a fixed
 * subject id, the application's exam type and mKey. Back on the UI thread it either installs an
 * adapter or shows the failure view. The refresh button repeats the same load, and showBeikao
 * opens a detail list with the same fixed subject id.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.XingCeActivityAdapter;
import com.meldaria.gwy.biz.XcActivityDao;
import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.KdInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class XingCeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Built once in onCreate and passed as the only execute argument to every MyTask, including
	 * refreshes.
	 */
	private XcActivityDao mXcActivityDao;
	public List<KdInfo> mKdInfoList;
	public ListView mListView;


	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh, bn_HomePage, bn_Member,btnShenLun,bn_Pxjg;
	private ImageView mSearchImageView,mFeedBackImg;

	private SharedPreferences share;

	/**
	 * Saved login key, read once in onCreate and empty when none was stored; every load, refreshes
	 * included, sends this same value.
	 */
	private String mKey;
	private TextView mTargetExamTxtView;
	private LinearLayout mExamSelectImage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xingcelayout);

		mXcActivityDao = new XcActivityDao(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		bn_Member = (Button) findViewById(R.id.btnmember);
		bn_Member.setOnClickListener(this);

		bn_HomePage = (Button) findViewById(R.id.btnknowarticle);
		bn_HomePage.setOnClickListener(this);		
		
		btnShenLun = (Button) findViewById(R.id.btnshenlun);
		btnShenLun.setOnClickListener(this);
		
		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);


		mExamSelectImage = (LinearLayout) findViewById(R.id.examselectlay);
		mExamSelectImage.setOnClickListener(this);
		
		mSearchImageView = (ImageView) findViewById(R.id.searchbtn);
		mSearchImageView.setOnClickListener(this);		

		mFeedBackImg = (ImageView) findViewById(R.id.feedbackbtn);
		mFeedBackImg.setOnClickListener(this);

		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				MODE_PRIVATE);

		mKey = share.getString(UserLoginUidActivity.KEY, "");

		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mKdInfoList = new ArrayList<KdInfo>();
		mTargetExamTxtView = (TextView) findViewById(R.id.textview_details_title);
		
		MyApplication	app = (MyApplication) getApplication();
		
		
		// The first load starts only after the views it toggles and mKey are set, since MyTask
		// uses both.
		MyTask task = new MyTask();
		task.execute(mXcActivityDao);
	}

	@Override
	public void onClick(View v) {
		Intent intentsl;
		switch (v.getId()) {
		case R.id.btnknowarticle:

			intentsl = new Intent();
			intentsl.setClass(this, MiliActivity.class);
			startActivity(intentsl);			
			
			break;
		case R.id.feedbackbtn:

			Intent feedback = new Intent();
			feedback.setClass(this, NewFeedBackActivity.class);
			startActivity(feedback);

			break;
		case R.id.bn_refresh:
			// Each refresh needs a new task because an AsyncTask instance can execute only once.
			MyTask task = new MyTask();
			task.execute(mXcActivityDao);
			break;

		case R.id.btnmember:
			// Reads the preferences again at click time instead of using mKey, so a login made
			// since onCreate counts: a non-empty key opens the user center, and an empty or
			// missing one opens login.
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, MODE_PRIVATE);
			String key = share.getString(UserLoginUidActivity.KEY, "");

			if (!key.equals("")) {
				IntentUtil.start_activity(this, UserCenterActivity.class);
			} else {

				IntentUtil.start_activity(this, LoginActivity.class);
			}

			break;

		case R.id.btnshenlun:
			intentsl = new Intent();
			intentsl.setClass(this, ShenLunActivity.class);
			startActivity(intentsl);
			
			
		break;	

		case R.id.searchbtn:
			Intent intentsearch = new Intent();
			intentsearch.setClass(this, SearchExamActivity.class);
			startActivity(intentsearch);

			
		break;

		
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and switch the loading and failure
	 * views; doInBackground runs on a worker thread and only calls the DAO.
	 */
	public class MyTask extends AsyncTask<XcActivityDao, String, KdInfoResponse> {
		private boolean mUseCache = false;

		public MyTask() {
			mUseCache = false;
		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected KdInfoResponse doInBackground(
				XcActivityDao... params) {
			// Only the first argument is used, and each execute here passes exactly one DAO; the
			// exam type is read from the application when the task runs, so each refresh uses the
			// current selection.
			XcActivityDao dao = params[0];
			
			// 刷新
			KdInfoResponse subResponse = dao.mapperJson(
					"630060ec6cbd431ea2307efcda6c54be",((MyApplication) getApplication()).getExamType(), mKey);

			return subResponse;
		}

		// 执行结果
		protected void onPostExecute(KdInfoResponse result) {
			super.onPostExecute(result);
			// A null response counts as failure: the loading view is hidden, the failure view with
			// its refresh button appears, and any earlier adapter stays in place.
			if (result != null) {
				mKdInfoList = result.getKdinfolist();
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// The adapter gets the whole response, not mKdInfoList, so the field is kept
				// only for other readers of the list.
				mListView.setAdapter(new XingCeActivityAdapter(
						XingCeActivity.this, result));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Opens BeikaoListActivity for one item, passing its name and guid, type "0", and the same
	 * fixed subject id the list load sends.
	 */
	public void showBeikao(String instrGuid ,String instrName) {
		Intent intent = new Intent();
		intent.putExtra("name", instrName);
		intent.putExtra("guid", instrGuid);
		intent.putExtra("type", "0");
		intent.putExtra("subguid", "630060ec6cbd431ea2307efcda6c54be");
		intent.setClass(this, BeikaoListActivity.class);
		startActivity(intent);

	}
	

}
