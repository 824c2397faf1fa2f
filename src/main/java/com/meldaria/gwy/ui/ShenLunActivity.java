/*
 * Shows a list for this screen, fetched in the background by XcActivityDao. A loading panel shows
 * while the request runs, and a failure panel with a refresh button shows when the result is null.
 * The request sends a fixed guid, the exam type held by MyApplication and the key saved in shared
 * preferences at login (empty if none). Header and bottom buttons open other screens. The member
 * button opens the user center or the login screen, depending on whether a stored key is
 * non-empty. showBeikao opens BeikaoListActivity for a chosen item's guid and name.
 */
package com.meldaria.gwy.ui;

import android.app.Activity;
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
import com.meldaria.gwy.adapter.ShenLunActivityAdapter;
import com.meldaria.gwy.biz.XcActivityDao;
import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.KdInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class ShenLunActivity extends BaseActivity implements View.OnClickListener {
	private Button bn_Pxjg;
	private Button bn_HomePage;
	private Button bn_Member;
	private Button bn_refresh;
	private Button btnXingce;
	public ListView mListView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private TextView mTargetExamTxtView;
	private ImageView mSearchImageView;
	private LinearLayout mExamSelectImage;
	private ImageView mFeedBackImg;
	private XcActivityDao mXcActivityDao;
	public List<KdInfo> mKdInfoList;
	private SharedPreferences share;
	/**
	 * Read once in onCreate, so every MyTask run, including refreshes, sends the key that was
	 * stored when this screen was created.
	 */
	private String mKey;
	private TextView mTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenlunlayout);
		mXcActivityDao = new XcActivityDao(ShenLunActivity.this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(ShenLunActivity.this);

		mTitleView = (TextView) findViewById(R.id.textview_details_title);
		mTitleView.setText("申论");

		bn_Member = (Button) findViewById(R.id.btnmember);
		bn_Member.setOnClickListener(this);
		bn_HomePage = (Button) findViewById(R.id.btnknowarticle);
		bn_HomePage.setOnClickListener(this);
		btnXingce = (Button) findViewById(R.id.btnknowexam);
		btnXingce.setOnClickListener(this);

		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);

		mExamSelectImage = (LinearLayout) findViewById(R.id.examselectlay);
		mExamSelectImage.setOnClickListener(ShenLunActivity.this);

		mSearchImageView = (ImageView) findViewById(R.id.searchbtn);
		mSearchImageView.setOnClickListener(ShenLunActivity.this);
		mFeedBackImg = (ImageView) findViewById(R.id.feedbackbtn);
		mFeedBackImg.setOnClickListener(ShenLunActivity.this);

		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Activity.MODE_PRIVATE);
		// An empty default stands for "not logged in", the same test the member button uses.
		mKey = share.getString(UserLoginUidActivity.KEY, "");

		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mKdInfoList = new ArrayList<KdInfo>();
		mTargetExamTxtView = (TextView) findViewById(R.id.textview_details_title);

		MyApplication application = (MyApplication) getApplication();
		MyTask task = new MyTask();

		// An AsyncTask instance can execute only once, so the refresh button builds a new MyTask
		// each time.
		task.execute(mXcActivityDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnknowarticle:
			Intent intentex = new Intent();
			intentex.setClass(ShenLunActivity.this, MiliActivity.class);
			startActivity(intentex);

			break;
		case R.id.feedbackbtn:
			Intent feedback = new Intent();
			feedback.setClass(ShenLunActivity.this, NewFeedBackActivity.class);
			startActivity(feedback);
			break;
		case R.id.btnknowexam:
			Intent intentsl = new Intent();
			intentsl.setClass(ShenLunActivity.this, XingCeActivity.class);
			startActivity(intentsl);
			break;
		case R.id.bn_refresh:
			MyTask task = new MyTask();
			task.execute(mXcActivityDao);
			break;
		// Reads preferences again here rather than using mKey, so a login made after onCreate is
		// taken into account.
		case R.id.btnmember: {
			SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName,
					Activity.MODE_PRIVATE);
			String key = share.getString(UserLoginUidActivity.KEY, "");
			if (!key.equals("")) {
				IntentUtil.start_activity(ShenLunActivity.this,
						UserCenterActivity.class);
			} else {

				IntentUtil.start_activity(ShenLunActivity.this,
						LoginActivity.class);
			}
		}
			break;
		case R.id.searchbtn: {
			Intent intentsearch = new Intent();
			intentsearch.setClass(ShenLunActivity.this, SearchExamActivity.class);
			startActivity(intentsearch);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Passes the item's name and guid with type "1" and the same fixed subguid used by this
	 * screen's list request.
	 */
	public void showBeikao(String instrGuid, String instrName) {

		Intent intent = new Intent();
		intent.putExtra("name", instrName);
		intent.putExtra("guid", instrGuid);
		intent.putExtra("type", "1");
		intent.putExtra("subguid", "834d6a371971406f9f7dd5afb1eb9b20");
		intent.setClass(ShenLunActivity.this, BeikaoListActivity.class);
		startActivity(intent);
	}

	/**
	 * Loads the list off the UI thread. Only onPreExecute and onPostExecute touch views.
	 */
	public class MyTask extends
			AsyncTask<XcActivityDao, String, KdInfoResponse> {
		private boolean mUseCache = false;

		public MyTask() {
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
		protected KdInfoResponse doInBackground(XcActivityDao... params) {
			XcActivityDao dao = params[0];
			// The exam type is read when the request runs, so a refresh picks up any change made
			// to it in MyApplication.
			MyApplication application = (MyApplication) getApplication();
			KdInfoResponse subResponse = dao.mapperJson(
					"834d6a371971406f9f7dd5afb1eb9b20",
					application.getExamType(), mKey);
			return subResponse;
		}

		@Override
		protected void onPostExecute(KdInfoResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				// Each successful load replaces the list reference and sets a new adapter built
				// from the whole response, instead of updating an existing one.
				mKdInfoList = result.getKdinfolist();
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				ShenLunActivityAdapter adapter = new ShenLunActivityAdapter(ShenLunActivity.this,result);
				mListView.setAdapter(adapter);

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}
}
