/*
 * Lists the subjects of one course. The course guid from the intent goes to
 * CourseListDao.mapperJson in a background task, and the returned subject list is bound to the
 * ListView through SubjectInfoAdapter. The task shows the loading panel before it starts. On
 * success it hides both loading and failure panels. On a null result it shows the failure panel,
 * whose refresh button runs a new task. The top bar and bottom buttons open the home, about,
 * training-institution, user-center or login screens.
 */
package com.meldaria.gwy.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.SubjectInfoAdapter;
import com.meldaria.gwy.biz.CourseListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.List;

public class SubjectInfoActivity extends BaseActivity implements
		View.OnClickListener {
	public String mstrCategoryGuid;
	private String mstrCategoryName;
	public String mstrCourseGuid;
	private LinearLayout llGoHome, llAboueMe;
	private TextView mCategoryNameTextView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_Home, bn_Member, bn_Pxjg, bn_refresh;
	public List<SubjectInfoList> mSubjectInfoList;
	private CourseListDao mCourseListDao;

	public ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subjectinfolayout);
		
		Intent i = getIntent();
		mstrCategoryName = i.getStringExtra("title");
		// Here the "guid" extra is a course guid, and it is the only value sent to the DAO.
		mstrCourseGuid = i.getStringExtra("guid");
		mstrCategoryGuid = i.getStringExtra("categoryguid");
		initControl();
		mCourseListDao = new CourseListDao(this);
		// The first load starts as soon as the views exist, so the loading panel can be shown from
		// onPreExecute.
		new MyTask().execute(mCourseListDao);
	}

	private void initControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);

		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);

		llAboueMe = (LinearLayout) findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mCategoryNameTextView = (TextView) findViewById(R.id.textview_details_title);
		mCategoryNameTextView.setText(mstrCategoryName);

		bn_Home = (Button) findViewById(R.id.btnhomepage);
		bn_Home.setOnClickListener(this);

		bn_Pxjg = (Button) findViewById(R.id.btnpxjg);
		bn_Pxjg.setOnClickListener(this);

		bn_Member = (Button) findViewById(R.id.btnusercenter);
		bn_Member.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			// The top-bar home link and the home button both open MiliActivity; this one goes
			// through IntentUtil.
			IntentUtil.start_activity(this, MiliActivity.class);
			break;
		case R.id.imageview_above_more: {
			Intent intentabout = new Intent();
			intentabout.setClass(this, AboutActivity.class);
			startActivity(intentabout);
		}
			break;
		case R.id.btnhomepage: {
			Intent intenthome = new Intent();
			intenthome.setClass(this, MiliActivity.class);
			startActivity(intenthome);
		}
			break;
		case R.id.btnpxjg: {
			Intent intent = new Intent();
			// Training institutions are filtered to all areas and to this screen's course.
			intent.putExtra("area", "all");
			intent.putExtra("subject", mstrCourseGuid);
			intent.setClass(this, ShowPxjgActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.btnusercenter: {
			// The key is re-read on every click, so a login made elsewhere sends the user to the
			// user center rather than to login.
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, Activity.MODE_PRIVATE);
			String Key = share.getString(UserLoginUidActivity.KEY, "");
			if (!Key.equals("")) {
				IntentUtil.start_activity(this, UserCenterActivity.class);
			} else {
				IntentUtil.start_activity(this, LoginActivity.class);
			}
		}
			break;
		case R.id.bn_refresh:
			// A fresh task is created because an AsyncTask instance can be executed only once.
			new MyTask().execute(mCourseListDao);
			break;
		default:
			break;
		}
	}
	
	public class MyTask extends
	AsyncTask<CourseListDao, String, SubjectInfoResponse> {
private boolean mUseCache;

public MyTask() {
	mUseCache = false;
}

public MyTask(boolean useCache) {
	mUseCache = useCache;
}

@Override
protected void onPreExecute() {
	// Runs on the UI thread before doInBackground, so the loading panel is visible for the whole
	// request.
	loadLayout.setVisibility(View.VISIBLE);
	super.onPreExecute();
}

@Override
protected SubjectInfoResponse doInBackground(CourseListDao... params) {
	CourseListDao dao = params[0];

	// Runs on a background thread; a null return is how a failed fetch reaches onPostExecute.
	SubjectInfoResponse subResponse = dao.mapperJson(mstrCourseGuid);
	return subResponse;
}

@Override
protected void onPostExecute(SubjectInfoResponse result) {
	super.onPostExecute(result);
	// On success both panels are hidden, which also clears a failure panel left by an earlier
	// attempt; on failure the list keeps whatever adapter it had.
	if (result != null) {
		mSubjectInfoList = result.getSubjectlist();
		loadLayout.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.GONE);
		mListView.setAdapter(new SubjectInfoAdapter(
				SubjectInfoActivity.this, mSubjectInfoList));
	} else {
		loadLayout.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.VISIBLE);
	}
}
}
}
