/*
 * Shows a paged list of announcements for the exam type and tag name held by MyApplication. On
 * create, MyTask loads the first page in the background and appends it to mSubjectInfoList, the
 * list that ZhaoKaoListAdapter also holds. Pull-to-refresh and load-more run on plain threads and
 * post UPDATE messages to mHandler, which replaces or extends that same list on the UI thread.
 * After each load, the footer shows the shown and total counts, and the more button is hidden once
 * the adapter holds at least the total. The top bar opens ZhaoKaoTagListActivity, and onResume
 * reloads from the first page when the stored tag name has changed.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ZhaoKaoListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ZhaoKaoListActivity extends BaseActivity implements View.OnClickListener{

	public ImageView imgBack;
	public  TextView footTextView ;
	public  TextView titleView;
	public  TextView kdTextView ;
	public RefreshListView mListView;

	private ImageView daosanjiaoImag;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private LinearLayout topSelectBarLayout;

	private Button bn_refresh;

	private String mKnowName = "";
	/**
	 * Passed as the third argument of every mapperJson call; onResume compares it with the
	 * application's current value to detect a new selection.
	 */
	private String mKnowGuid = "";
	/**
	 * Total item count from the latest response, kept as text; Integer.parseInt reads it after
	 * each load, so it must hold only digits at that point.
	 */
	private String mAllCount = "";
	private int mShowSelectBtn = 1;
	private String mExamType = "";
	
	private View moreView;
	private Handler mHandler;

	/**
	 * Message code mHandler acts on; any other what value is ignored.
	 */
	private static final int UPDATE = 273;
	/**
	 * ZhaoKaoListAdapter keeps this exact instance, so contents change only by clearing and
	 * adding; assigning a new list here would leave the adapter showing the old one.
	 */
	public List<SubjectInfoList> mSubjectInfoList;
	private ZhaoKaoListDao mZhaoKaoListDao;
	private ZhaoKaoListAdapter mZhaoKaoListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beikaolistlayout);
		mZhaoKaoListDao = new ZhaoKaoListDao(this);
		InitControl();
		// Runs after InitControl because MyTask touches loadLayout, mSubjectInfoList and the
		// adapter, all of which InitControl creates.
		new MyTask().execute(mZhaoKaoListDao);
	}
	private void InitControl() {
		MyApplication myApp = (MyApplication)getApplication();
		mExamType = myApp.getExamType();
		mKnowGuid = myApp.getZhakaoName();
		mKnowName = myApp.getZhakaoName();

		this.titleView = (TextView) this.findViewById(R.id.commontitle);
		this.titleView.setText("招考公告");

		this.footTextView = (TextView) this.findViewById(R.id.foot_title);
		this.kdTextView = (TextView)this.findViewById(R.id.textview_details_title);
		this.daosanjiaoImag = (ImageView) this.findViewById(R.id.daosanjiaobtn);
		this.daosanjiaoImag.setVisibility(View.INVISIBLE);
		// The value "all" leaves the tag name out of the heading; any other value is placed
		// between the exam type and the suffix.
		if (mKnowGuid.equals("all")) {
			String str = myApp.getExamType()+"招考信息";
			this.kdTextView.setText(str);
		} else {
			String str = myApp.getExamType() + mKnowName + "招考信息";
			this.kdTextView.setText(str);
		}
		myApp.getExamType().equals("国家");
		this.mListView = (RefreshListView) this.findViewById(R.id.home_news_top);
		this.mListView.setCacheColorHint(Color.TRANSPARENT);

		
		loadLayout = (LinearLayout)this.findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)this.findViewById(R.id.view_load_fail);
		topSelectBarLayout = (LinearLayout)this.findViewById(R.id.topbarselect);
		topSelectBarLayout.setOnClickListener(this);
		bn_refresh = (Button) this.findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		// Clicking bn_refresh starts a fresh MyTask for the first page.
		bn_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MyTask().execute(mZhaoKaoListDao);
			}
		});
		 
		InitData();
		this.imgBack = (ImageView)this.findViewById(R.id.commonreturn);
		this.imgBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mSubjectInfoList = new ArrayList<SubjectInfoList>();
		this.mZhaoKaoListAdapter = new ZhaoKaoListAdapter(this, mSubjectInfoList);
		this.mListView.setAdapter(mZhaoKaoListAdapter);
		// Created on the UI thread, so this Handler is bound to the main looper and handleMessage
		// runs there, where the list and adapter may be changed.
		this.mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == UPDATE){
					SubjectInfoResponse subResponse = (SubjectInfoResponse) msg.obj;
					// Only onRefresh sets arg1 to 1, which clears the list so a refresh replaces
					// it; load-more leaves arg1 at 0 and appends. For example, 20 rows refreshed
					// with 20 results stay at 20, not 40.
					if (msg.arg1 == 1) {
						mSubjectInfoList.removeAll(mSubjectInfoList);
					}
					mSubjectInfoList.addAll(subResponse.getSubjectlist());
					mAllCount = subResponse.getSubjectcount().toString();
					mZhaoKaoListAdapter.notifyDataSetChanged();
					// mAllCount is taken from each response before it is parsed below.
					footTextView.setText("当前显示"+mSubjectInfoList.size()+"篇文章/共"+mAllCount+"篇文章");

					// Example: a total of 45 with 40 loaded keeps the more button visible; after
					// the next page brings the count to 45, 45 <= 45 hides it.
					int ncount = mZhaoKaoListAdapter.getCount();
					int nAllCount = Integer.parseInt(mAllCount);
					if(nAllCount <= ncount) {
						// The more button hides once every item is loaded.
						mListView.modifyMoreButtonText(View.GONE);
					} else {
						mListView.modifyMoreButtonText(View.VISIBLE);
					}
				}
			}
			
		};
		
		
	}
	
	public void InitData() {
		this.mListView.setOnRefreshListener(new RefreshListView.RefreshListener() {
			@Override
			public Object refreshing() {
				// Returns at once after starting the background thread; the data arrives later
				// through mHandler, so refreshed has nothing to do with this result.
				onRefresh();
				return "ok";
			}
			@Override
			public void refreshed(Object result) {
			}
			@Override
			public void more() {
				onLoadMore();
			}
			@Override
			public void moreed() {
			}
		});
	}
	
	/**
	 * Fetches on a plain thread; the shared list is filled and the adapter told on the UI thread,
	 * through UPDATE on the handler.
	 */
	public void onRefresh() {
		new Thread() {
			public void run() {
				SubjectInfoResponse subResponse = null;
				ZhaoKaoListDao subDao = new ZhaoKaoListDao(ZhaoKaoListActivity.this);
				// Offset "0" is the same parameter onLoadMore fills with the loaded count, so a
				// refresh always fetches from the start.
				subResponse = subDao.mapperJson("fd3b7493cc0c4011b489a639c579dc71", "0", mKnowGuid, mExamType);
				// A null response sends no message, so the list stays as it was and no failure
				// view appears.
				if(subResponse != null) {
					Message msg = new Message();
					msg.what = UPDATE;
					msg.arg1 = 1;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	public void onLoadMore() {
		new Thread() {
			public void run() {
				SubjectInfoResponse subResponse = null;
				ZhaoKaoListDao subDao = new ZhaoKaoListDao(ZhaoKaoListActivity.this);
				// The offset equals the number of items already shown, so the next page starts
				// right after the last row; with 20 loaded, offsetIndex is "20".
				int ncount = mZhaoKaoListAdapter.getCount();
				String offsetIndex = String.valueOf(ncount);
				subResponse = subDao.mapperJson("fd3b7493cc0c4011b489a639c579dc71", offsetIndex, mKnowGuid, mExamType);
				if(subResponse != null) {
					Message msg = new Message();
					msg.what = UPDATE;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	public class MyTask extends AsyncTask<ZhaoKaoListDao, String, SubjectInfoResponse> {
		private boolean mUseCache = false;
		public MyTask() {}
		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			// The loading view is shown before the fetch, and both branches of onPostExecute hide
			// it again.
			loadLayout.setVisibility(View.VISIBLE);

			super.onPreExecute();
		}

		@Override
		protected SubjectInfoResponse doInBackground(ZhaoKaoListDao... params) {
			SubjectInfoResponse subResponse = null;
			ZhaoKaoListDao subDao = params[0];
			subResponse = subDao.mapperJson("fd3b7493cc0c4011b489a639c579dc71", "0", mKnowGuid, mExamType);
			return subResponse;
		}

		@Override
		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Appends the first page to whatever the shared list already holds, then updates
				// the total that the footer and more button use.
				mSubjectInfoList.addAll(result.getSubjectlist());
				mAllCount = result.getSubjectcount().toString();

				footTextView.setText("当前显示"+mSubjectInfoList.size()+"篇文章/共"+result.getSubjectcount()+"篇文章");
				mZhaoKaoListAdapter.notifyDataSetChanged();

				int ncount = mZhaoKaoListAdapter.getCount();
				int nAllCount = Integer.parseInt(mAllCount);
				if(nAllCount <= ncount) {
					mListView.modifyMoreButtonText(View.GONE);
				} else {
					mListView.modifyMoreButtonText(View.VISIBLE);
				}
			}
			else {
				// On a null result, the failure layout replaces the loading view and the list is
				// left untouched.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only the top bar is handled here; clicks from any other view fall through the switch.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.topbarselect:
			startActivity(new Intent(this, ZhaoKaoTagListActivity.class));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication myApp = (MyApplication)getApplication();
		// ZhaoKaoTagListActivity writes a new name to the application before it finishes, so
		// returning from it with a changed choice updates the heading and runs onRefresh, which
		// replaces the list.
		if(!mKnowGuid.equals(myApp.getZhakaoName())) {
			mKnowGuid = myApp.getZhakaoName();
			mKnowName = myApp.getZhakaoName();
			
			if (mKnowGuid.equals("all")) {
				String str = myApp.getExamType()+"招考公告";
				this.kdTextView.setText(str);
			} else {
				String str = myApp.getExamType() + mKnowName + "招考公告";
				this.kdTextView.setText(str);
			}
			onRefresh();
		}
	}
}
