/*
 * Shows a paged list of past-paper resources, filtered by search text, knowledge unit and exam
 * kind, each "all" until the user picks one. mList is shared by the adapter and MyTask: each task
 * asks for the page that starts at mList.size() and appends it, so each "more" press extends the
 * list. reload cancels the current task, empties the list and starts again at offset 0. mTask
 * always holds the newest task; the refresh and "more" buttons start one only after it has
 * finished, while filter changes replace it at once.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainExamDataBaseAdapter;
import com.meldaria.gwy.biz.NewMainExamDataBaseDao;
import com.meldaria.gwy.entity.KnowResourceInfo;
import com.meldaria.gwy.entity.NewMainKonwInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Past-paper database tab. The adapter's header row filters by knowledge unit, search text and
 * exam kind (国考/省考); "加载更多" asks for the next page, the list size being the offset.
 */
public class NewMainExamDatsBaseActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private NewMainExamDataBaseDao mDao;
	private NewMainExamDataBaseAdapter mAdapter;
	/**
	 * The same list object goes to the adapter, so every change here must be followed by
	 * notifyDataSetChanged.
	 */
	private List<KnowResourceInfo> mList = new ArrayList<KnowResourceInfo>();
	private String mKey;
	/**
	 * "all" is the value sent when a filter is not set; the three filters are read by MyTask when
	 * it runs.
	 */
	private String mSearch = "all";
	private String mUnitGuid = "all";
	private String mType = "all";
	private MyTask mTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmainexamdatabase);
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.btnmore).setOnClickListener(this);
		for (int id : new int[] { R.id.mainhomebtn, R.id.mainxcbtn, R.id.mainshlunbtn, R.id.mainmk, R.id.btnmember })
			findViewById(id).setOnClickListener(this);
		((Button) findViewById(R.id.mainshlunbtn)).setTextColor(getResources().getColor(R.color.red));
		mListView = (ListView) findViewById(R.id.home_news_top);
		mAdapter = new NewMainExamDataBaseAdapter(this, "全部", mList);
		mListView.setAdapter(mAdapter);
		mDao = new NewMainExamDataBaseDao(this);
		mTask = new MyTask();
		mTask.execute(mDao);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
		case R.id.btnmore:
			// Waiting for FINISHED stops two tasks from reading the same offset and appending the
			// same page twice. For example, with 20 rows loaded, both tasks would ask for offset
			// "20".
			if (mTask.getStatus() == AsyncTask.Status.FINISHED) {
				mTask = new MyTask();
				mTask.execute(mDao);
			}
			break;
		case R.id.mainhomebtn:
			openActivity(NewMainActivity.class);
			break;
		case R.id.mainxcbtn:
			openActivity(NewMainCourseListActivity.class);
			break;
		case R.id.mainmk:
			openActivity(NewMkActivity.class);
			break;
		case R.id.btnmember:
			openActivity(getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE)
					.getString(UserLoginUidActivity.KEY, "").equals("") ? LoginActivity.class : UserCenterActivity.class);
			break;
		default:
			break;
		}
	}

	/** Starts again from the first page with the current filters. */
	private void reload() {
		// cancel(false) lets a running request finish, but a cancelled AsyncTask calls onCancelled
		// instead of onPostExecute, so its page is never added to the cleared list.
		mTask.cancel(false);
		// Clearing before the new task starts makes its offset "0".
		mList.clear();
		mAdapter.notifyDataSetChanged();
		mTask = new MyTask();
		mTask.execute(mDao);
	}

	public void selectKnow() {
		// Request code 0; onActivityResult does not check the code, so it relies on this being the
		// only request.
		startActivityForResult(new Intent(this, NewExamDataBaseKnowSelectActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker answers name "no" (with code 0 or 1) when nothing was chosen.
		if (data != null && !"no".equals(data.getStringExtra("name"))) {
			mAdapter.setmKnowName(data.getStringExtra("name"));
			mUnitGuid = data.getStringExtra("guid");
			reload();
		}
	}

	public void onSelectKnow(String instrGuid) {
		// Picking a unit from the header resets the label, the search text and the exam kind, so
		// only the unit filter stays in force.
		mAdapter.setmKnowName("全部");
		mUnitGuid = instrGuid;
		mSearch = "all";
		mType = "all";
		reload();
	}

	public void onSearch(String key) {
		// An empty query shows a toast and leaves the filters and the list as they are.
		if (key.equals("")) {
			showLongToast("请输入搜索词");
		} else {
			mSearch = key;
			reload();
		}
	}

	public void onSearchType(String type) {
		// Changing the exam kind keeps the current unit and search text.
		mType = type;
		reload();
	}

	public class MyTask extends AsyncTask<NewMainExamDataBaseDao, String, NewMainKonwInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected NewMainKonwInfoResponse doInBackground(NewMainExamDataBaseDao... params) {
			// The offset is the current row count as text, e.g. 40 loaded rows give "40"; the
			// filters are read here on the worker thread at run time.
			return params[0].mapperJson(mSearch, String.valueOf(mList.size()), mUnitGuid, mKey, mType);
		}

		protected void onPostExecute(NewMainKonwInfoResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// Rows are appended to what is already loaded; an empty page adds nothing.
				mList.addAll(result.getResourcelist());
				mAdapter.notifyDataSetChanged();
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
