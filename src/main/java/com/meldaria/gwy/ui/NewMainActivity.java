/*
 * Builds the home screen from two server calls made in one background task. The first is
 * getnewmain2.aspx for the exam type held in MyApplication, and the second is the 招考公告 list from
 * ZhaoKaoListDao for the same area. The dao result is kept in the mZkggResponse field while the
 * main response is returned. onPostExecute fills the banner and seven lists only when both are
 * present. The lists sit inside one ScrollView, so each is resized after its adapter is set and
 * the view is scrolled back to the top. The member button opens login or the user centre depending
 * on the stored key.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MainArticleAdapter;
import com.meldaria.gwy.adapter.MainBkznAdapter;
import com.meldaria.gwy.adapter.MainCourseAdapter;
import com.meldaria.gwy.adapter.MainSpecialAdapter;
import com.meldaria.gwy.adapter.MainZkggAdapter;
import com.meldaria.gwy.adapter.NewMainKnowAdapter;
import com.meldaria.gwy.biz.ZhaoKaoListDao;
import com.meldaria.gwy.entity.NewMainResponse;
import com.meldaria.gwy.entity.NewMainjson;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.Utility;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Home tab: the lists of getnewmain2.aspx for the current exam type, plus the 招考公告 list.
 */
public class NewMainActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ScrollView mScrollView;
	private ImageView mAdvImg;
	private ListView mSpecialList, mCourseList, mArticleList, mXcKnowList, mSlKnowList, mBkznList, mZkggList;
	/**
	 * Guid of the featured special behind the banner; empty until a load succeeds, and handed to
	 * SpecialBriefActivity when the banner is tapped.
	 */
	private String mSpecialGuid = "";
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so the
	 * UI thread sees the value set by the same run.
	 */
	private SubjectInfoResponse mZkggResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmain);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mAdvImg = (ImageView) findViewById(R.id.mainspecialadvimg);
		mAdvImg.setOnClickListener(this);
		mSpecialList = (ListView) findViewById(R.id.special_list);
		mCourseList = (ListView) findViewById(R.id.course_list);
		mArticleList = (ListView) findViewById(R.id.article_list);
		mXcKnowList = (ListView) findViewById(R.id.xcknow_list);
		mSlKnowList = (ListView) findViewById(R.id.slknow_list);
		mBkznList = (ListView) findViewById(R.id.bkzn_list);
		mZkggList = (ListView) findViewById(R.id.zkgg_list);
		for (int id : new int[] { R.id.mainhomebtn, R.id.mainxcbtn, R.id.mainshlunbtn, R.id.mainmk, R.id.btnmember })
			findViewById(id).setOnClickListener(this);
		((Button) findViewById(R.id.mainhomebtn)).setTextColor(getResources().getColor(R.color.red));
		new MyTask().execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			new MyTask().execute();
			break;
		case R.id.mainspecialadvimg:
			Intent intent = new Intent();
			intent.putExtra("guid", mSpecialGuid);
			// An empty name is passed along with the guid.
			intent.putExtra("name", "");
			intent.setClass(this, SpecialBriefActivity.class);
			startActivity(intent);
			break;
		case R.id.mainxcbtn:
			openActivity(NewMainCourseListActivity.class);
			break;
		case R.id.mainshlunbtn:
			openActivity(NewMainExamDatsBaseActivity.class);
			break;
		case R.id.mainmk:
			openActivity(NewMkActivity.class);
			break;
		case R.id.btnmember:
			// An empty stored key means nobody is logged in.
			openActivity(getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE)
					.getString(UserLoginUidActivity.KEY, "").equals("") ? LoginActivity.class : UserCenterActivity.class);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<Void, String, NewMainResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected NewMainResponse doInBackground(Void... params) {
			// The exam type name, such as 国家 after login, is sent as the area query value, and
			// encodeUrl percent-encodes its UTF-8 bytes.
			String area = ((MyApplication) getApplication()).getExamType();
			try {
				String json = HttpUtils.getByHttpClient(NewMainActivity.this, String.format(
						"http://www.exam-service.example/service/getnewmain2.aspx?area=%s", area));
				NewMainjson mainJson = new ObjectMapper().readValue(json, new TypeReference<NewMainjson>() {
				});
				// Runs only after the main response parsed; an exception in either call skips the
				// rest and returns null.
				mZkggResponse = new ZhaoKaoListDao(NewMainActivity.this).mapperJson(
						"fd3b7493cc0c4011b489a639c579dc71", "0", "all", area);
				return mainJson.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(NewMainResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// Both results are required, so the screen is filled completely or shows the failure
			// view.
			if (result != null && mZkggResponse != null) {
				loadFaillayout.setVisibility(View.GONE);
				mSpecialGuid = result.getSpecialguid();
				// The banner image loads through the image loader and options inherited from
				// BaseActivity.
				imageLoader.displayImage(result.getSpecialpic(), mAdvImg, options, null);
				mSpecialList.setAdapter(new MainSpecialAdapter(NewMainActivity.this, result.getSpeciallist()));
				mCourseList.setAdapter(new MainCourseAdapter(NewMainActivity.this, result.getCourselist()));
				mArticleList.setAdapter(new MainArticleAdapter(NewMainActivity.this, result.getArticlelist()));
				mXcKnowList.setAdapter(new NewMainKnowAdapter(NewMainActivity.this, result.getXcknowlist()));
				mSlKnowList.setAdapter(new NewMainKnowAdapter(NewMainActivity.this, result.getSllist()));
				mBkznList.setAdapter(new MainBkznAdapter(NewMainActivity.this, result.getBkzn()));
				mZkggList.setAdapter(new MainZkggAdapter(NewMainActivity.this, mZkggResponse.getSubjectlist()));
				// Done after every adapter is set, so each list is sized with its rows in place
				// inside the ScrollView.
				for (ListView list : new ListView[] { mSpecialList, mCourseList, mArticleList, mXcKnowList, mSlKnowList, mBkznList, mZkggList })
					Utility.setListViewHeightBasedOnChildren(list);
				// After the lists change height, this returns the view to the top.
				mScrollView.smoothScrollTo(0, 0);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
