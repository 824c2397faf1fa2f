/*
 * Home screen that lists exam subjects and launches the app's other sections. onCreate reads the
 * stored user key, then MyTask fetches the subject list for a fixed subject id and that key off
 * the UI thread. A successful load replaces mSubjectInfoList, saves the server's vip value into
 * the login preferences under VIP, and installs a new MiliActivityAdapter. A null result shows the
 * failure panel, whose refresh button reruns the task. The title shows the exam type held by
 * MyApplication, read again in onResume so a change made while another screen was open shows on
 * return.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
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
import com.meldaria.gwy.adapter.MiliActivityAdapter;
import com.meldaria.gwy.biz.SubjectListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页类
 */
public class MiliActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	private Button bn_refresh;
	private Button bn_HomePage;
	private Button bn_Member;
	private Button bn_Pxjg;
	private Button btnShenLun;
	public ListView mListView;
	private LinearLayout mExamSelectImage;

	private SubjectListDao subjectDao;
	private ImageView mSearchImageView;

	public List<SubjectInfoList> mSubjectInfoList;
	/**
	 * Read once in onCreate; the load task and refresh both reuse this value rather than reading
	 * preferences again.
	 */
	private String mKey = "";
	/**
	 * Kept so onPostExecute can write the vip value into the same preferences file that holds the
	 * login key.
	 */
	private SharedPreferences share;
	/**
	 * Preference key under which the vip value from each successful load is stored.
	 */
	public static String VIP = "vip";

	private ImageView mFeedBackImg;

	private TextView mTargetExamTxtView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miliactivitylayout);

		share = MiliActivity.this.getSharedPreferences(
				UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		subjectDao = new SubjectListDao(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		bn_Member = (Button) findViewById(R.id.btnmember);
		bn_Member.setOnClickListener(this);

		btnShenLun = (Button) findViewById(R.id.btnshenlun);
		btnShenLun.setOnClickListener(this);

		mSearchImageView = (ImageView) findViewById(R.id.searchbtn);
		mSearchImageView.setOnClickListener(this);

		mFeedBackImg = (ImageView) findViewById(R.id.feedbackbtn);
		mFeedBackImg.setOnClickListener(this);

		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);

		mExamSelectImage = (LinearLayout) findViewById(R.id.examselectlay);
		mExamSelectImage.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);

		// Empty until the first successful load, which replaces it with the response's list.
		mSubjectInfoList = new ArrayList<SubjectInfoList>();

		mTargetExamTxtView = (TextView) findViewById(R.id.textview_details_title);
		MyApplication myApp = (MyApplication) getApplication();
		mTargetExamTxtView.setText(myApp.getExamType());

		new MyTask().execute(subjectDao);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.examselectlay: {
			Intent intentexamtype = new Intent();
			intentexamtype.setClass(MiliActivity.this, ExamAreaActivity.class);
			startActivity(intentexamtype);
		}
			break;

		case R.id.feedbackbtn: {
			Intent feedback = new Intent();
			feedback.setClass(MiliActivity.this, NewFeedBackActivity.class);
			startActivity(feedback);
		}
			break;
		// 公考学场
		case R.id.btnknowexam: {
			Intent intent = new Intent();
			intent.setClass(this, NewXcActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.bn_refresh:
			new MyTask().execute(subjectDao);
			break;
		case R.id.btnmember: {
			// Reads the key afresh instead of using mKey, so a login made after onCreate already
			// counts here. An empty key opens LoginActivity, and any other key opens the user
			// center.
			SharedPreferences share = this.getSharedPreferences(
					UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
			String Key = share.getString(UserLoginUidActivity.KEY, "");
			if (Key.equals("")) {
				// 先登录
				IntentUtil.start_activity(this, LoginActivity.class);
			} else {
				// 跳转到会员中心
				IntentUtil.start_activity(this, UserCenterActivity.class);
			}
		}
			break;
		// 申论
		case R.id.btnshenlun:
			Intent intentsl = new Intent();
			intentsl.setClass(this, ShenLunActivity.class);
			startActivity(intentsl);
			break;
		// 搜索
		case R.id.searchbtn: {
			Intent intentsearch = new Intent();
			intentsearch.setClass(this, SearchExamActivity.class);
			startActivity(intentsearch);
		}
			break;

		default:
			break;
		}

	}

	public class MyTask extends
			AsyncTask<SubjectListDao, String, SubjectInfoResponse> {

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
		protected SubjectInfoResponse doInBackground(SubjectListDao... params) {
			SubjectListDao dao = params[0];
			// The fixed subject id is sent together with the user key read in onCreate.
			SubjectInfoResponse subResponse = dao.mapperJson("fd3b7493cc0c4011b489a639c579dc71",mKey);

			return subResponse;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				mSubjectInfoList = result.getSubjectlist();
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				// commit writes synchronously on the UI thread, and each successful load
				// overwrites the previous vip value.
				SharedPreferences.Editor edit = share.edit();
				edit.putString(VIP, result.getVip());
				edit.commit();
				
				mListView.setAdapter(new MiliActivityAdapter(
						MiliActivity.this,mSubjectInfoList));
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same read as in onCreate, repeated on every resume.
		MyApplication myApp = (MyApplication) getApplication();
		mTargetExamTxtView.setText(myApp.getExamType());
	}

}
