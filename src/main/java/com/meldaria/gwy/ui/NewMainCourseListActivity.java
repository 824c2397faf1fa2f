/*
 * Shows the course tab for the exam type whose guid is held by MyApplication. MyTask fetches the
 * course list over HTTP, parses it with Jackson and hands the subject list to
 * NewMainCourseListAdapter. Any network or parse error ends as a null result, which shows the
 * failure view with its refresh button. The bottom tab buttons open the other main screens, and
 * this tab's own button is coloured red.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainCourseListAdapter;
import com.meldaria.gwy.entity.SubjectInfoJson;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Course tab: the courses of the current exam type; a row opens NewMainCourseInfoActivity.
 */
public class NewMainCourseListActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmaincourselist);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		// The five tab buttons share one listener; mainxcbtn has no case in onClick, so tapping
		// the current tab does nothing.
		for (int id : new int[] { R.id.mainhomebtn, R.id.mainxcbtn, R.id.mainshlunbtn, R.id.mainmk, R.id.btnmember })
			findViewById(id).setOnClickListener(this);
		((Button) findViewById(R.id.mainxcbtn)).setTextColor(getResources().getColor(R.color.red));
		new MyTask().execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			new MyTask().execute();
			break;
		case R.id.mainhomebtn:
			openActivity(NewMainActivity.class);
			break;
		case R.id.mainshlunbtn:
			openActivity(NewMainExamDatsBaseActivity.class);
			break;
		case R.id.mainmk:
			openActivity(NewMkActivity.class);
			break;
		case R.id.btnmember:
			// The key is read again on each tap, so the member button leads to the login screen
			// while it is empty and to the user centre once a login has been saved.
			openActivity(getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE)
					.getString(UserLoginUidActivity.KEY, "").equals("") ? LoginActivity.class : UserCenterActivity.class);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<Void, String, SubjectInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected SubjectInfoResponse doInBackground(Void... params) {
			// The exam type guid is read when the task runs, so a refresh after the type changes
			// asks for the new type's courses.
			String guid = ((MyApplication) getApplication()).getExmaTypeGuid();
			try {
				String json = HttpUtils.getByHttpClient(NewMainCourseListActivity.this, String.format(
						"http://www.exam-service.example/service/getnewmaincourselist.aspx?guid=%s", guid));
				SubjectInfoJson subjectJson = new ObjectMapper().readValue(json, new TypeReference<SubjectInfoJson>() {
				});
				return subjectJson.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// A new adapter is built on each success, replacing any earlier list.
				mListView.setAdapter(new NewMainCourseListAdapter(NewMainCourseListActivity.this, result.getSubjectlist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
