/*
 * Shows a paged list of subject entries, fetched through ZhengCeListDao, in a RefreshListView with
 * a footer counter and a load-more button. The first page loads in MyTask behind a loading or
 * failure overlay. Pull-to-refresh and load-more each fetch on a plain thread and post the
 * response to mHandler with what 0x111; arg1 set to 1 means replace the list, otherwise append.
 * The adapter, the handler and MyTask all work on the same mSubjectInfoList. onResume reloads from
 * the first page when the application's current selection differs from mKnowGuid.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ZhengCeListAdapter;
import com.meldaria.gwy.biz.ZhengCeListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ZhengCeListActivity extends BaseActivity implements View.OnClickListener{

	public ImageView imgBack;
	public TextView titleView;
	public TextView kdTextView;
	private ImageView daosanjiaoImag;
	public TextView footTextView;
	
	public RefreshListView mListView;
	private ZhengCeListAdapter mZhengCeListAdapter;
	private ZhengCeListDao mZhengCeListDao;
	private Handler mHandler;
	private String mKnowName = "";
	private String mKnowGuid = "";
	private String mAllCount = "";
	public List<SubjectInfoList> mSubjectInfoList;
	/**
	 * 1 lets a click on the top bar open ZengCeTagListActivity; InitControl sets it to 0 for the
	 * exam type it checks, and also hides the arrow icon.
	 */
	private int mShowSelectBtn = 1;
	private View moreView;
	private String mExamType = "";
	
	private LinearLayout topSelectBarLayout;
	//loading
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beikaolistlayout);
		
		
		InitControl();
		mZhengCeListDao = new ZhengCeListDao(this);
		new MyTask().execute(mZhengCeListDao);
	}
	
	/**
	 * Reads the selection from MyApplication, builds the title, binds the views, and creates the
	 * list, adapter and handler. It must finish before MyTask runs, because onPostExecute uses the
	 * list and adapter created here.
	 */
	private void InitControl(){
		MyApplication myApp = (MyApplication) getApplication();
		mKnowName = myApp.getZxName();
		mKnowGuid = myApp.getZxName();
		mExamType = myApp.getExamType();
		
		titleView = (TextView)findViewById(R.id.commontitle);
		titleView.setText("政策文件");
		footTextView = (TextView)findViewById(R.id.foot_title);
		kdTextView = (TextView)findViewById(R.id.textview_details_title);
		daosanjiaoImag = (ImageView)findViewById(R.id.daosanjiaobtn);
		// The value "all" picks the title without the name in the middle.
		if(mKnowGuid.equals("all")){
			String title = myApp.getExamType() + "公务员" +"政策文件";
			kdTextView.setText(title);
		}else{
			String title = myApp.getExamType() + "公务员" + mKnowName + "政策文件";
			kdTextView.setText(title);
		}
		
		if(myApp.getExamType().equals("国家")){
			daosanjiaoImag.setVisibility(View.INVISIBLE);
			mShowSelectBtn = 0; // 国家公务员无资料选择
		}

		mListView = (RefreshListView)findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		topSelectBarLayout = (LinearLayout)findViewById(R.id.topbarselect);
		topSelectBarLayout.setOnClickListener(this);
		
		
		// Runs after mListView is found, because it registers the refresh listener on that view.
		InitData();
		imgBack = (ImageView)findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter keeps this list object. Both result paths change it in place rather than
		// replacing it, so notifyDataSetChanged is enough to redraw.
		mSubjectInfoList = new ArrayList<SubjectInfoList>();
		mZhengCeListAdapter = new ZhengCeListAdapter(this, mSubjectInfoList);
		mListView.setAdapter(mZhengCeListAdapter);
		
		// Built on the main thread in onCreate, so handleMessage runs on the UI thread. That lets
		// the worker threads hand results over without touching views themselves.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0x111) {
					SubjectInfoResponse subResponse = (SubjectInfoResponse) msg.obj;
					// Only onRefresh sets arg1 to 1. onLoadMore leaves it at 0, so its page is
					// appended to the rows already shown.
					if (msg.arg1 == 1) {
						mSubjectInfoList.removeAll(mSubjectInfoList);
					}
					mSubjectInfoList.addAll(subResponse.getSubjectlist());
					// The total is kept as a string for the footer and parsed again below for the
					// button check.
					mAllCount = subResponse.getSubjectcount().toString();
					mZhengCeListAdapter.notifyDataSetChanged();
					footTextView.setText("当前显示" + mSubjectInfoList.size()
							+ "篇文章/共" + mAllCount + "篇文章");
					// 判断当前的集合数据和数据总数目。更新底部加载更多按钮
					int currentCount = mZhengCeListAdapter.getCount();
					// mAllCount is taken from the posted response above, so it is set before
					// parseInt reads it.
					int allCount = Integer.parseInt(mAllCount);
					// With 20 shown of 20 the more button is hidden, with 20 of 35 it is shown.
					if (allCount <= currentCount) {
						mListView.modifyMoreButtonText(View.GONE);
					} else {
						mListView.modifyMoreButtonText(View.VISIBLE);
					}
				}
			}
		};
	}
	
	/**
	 * Only refreshing and more do work; the return value "ok" and the two completion callbacks are
	 * not used here.
	 */
	public void InitData(){
		mListView.setOnRefreshListener(new RefreshListView.RefreshListener() {
			
			@Override
			public Object refreshing() {
				onRefresh();
				return "ok";
			}
			
			@Override
			public void refreshed(Object obj) {
				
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
	 * Asks for offset "0", so the response replaces the whole list through arg1 1. If the dao
	 * returns null, no message is sent and the list stays as it was.
	 */
	public void onRefresh() {
		new Thread() {
			public void run() {
				ZhengCeListDao dao = new ZhengCeListDao(ZhengCeListActivity.this);
				SubjectInfoResponse subResponse = dao
						.mapperJson("fd3b7493cc0c4011b489a639c579dc71", "0",
								mKnowGuid, mExamType);
				if (subResponse != null) {
					// The list is replaced on the main thread by the handler, which then calls
					// notifyDataSetChanged.
					Message msg = new Message();
					msg.what = 0x111;
					msg.arg1 = 1;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			};
		}.start();
	}

	public void onLoadMore() {
		new Thread() {
			public void run() {
				ZhengCeListDao dao = new ZhengCeListDao(ZhengCeListActivity.this);
				// The offset is the number of rows already in the adapter. For example, with 20
				// rows loaded it asks with "20" for the next page.
				int count = mZhengCeListAdapter.getCount();
				String strCount = String.valueOf(count);
				SubjectInfoResponse subResponse = dao
						.mapperJson("fd3b7493cc0c4011b489a639c579dc71", strCount,
								mKnowGuid, mExamType);
				if (subResponse != null) {
					Message msg = new Message();
					msg.what = 0x111;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			};
		}.start();
	}
	
	
	/**
	 * Loads the first page. The dao comes in as params[0], and the mUseCache flag set by the
	 * constructors is stored but not read by these methods.
	 */
	public class MyTask extends AsyncTask<ZhengCeListDao, String, SubjectInfoResponse>{
		private boolean mUseCache = false;
		public MyTask(){
			this.mUseCache = false;
		}
		
		public MyTask(boolean use){
			this.mUseCache = use;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the loading view shows while the
			// fetch is in progress.
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected SubjectInfoResponse doInBackground(ZhengCeListDao... params) {
			ZhengCeListDao dao = params[0];
			SubjectInfoResponse subResponse = dao
					.mapperJson("fd3b7493cc0c4011b489a639c579dc71", "0",
							mKnowGuid, mExamType);

			return subResponse;
		}

		@Override
		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			if(result != null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// On the first load the list is still empty, so this fills it with page one.
				mSubjectInfoList.addAll(result.getSubjectlist());
				mAllCount = result.getSubjectcount().toString();
				footTextView.setText("当前显示" + mSubjectInfoList.size()
						+ "篇文章/共" + result.getSubjectcount() + "篇文章");
				mZhengCeListAdapter.notifyDataSetChanged();
				// 判断当前的集合数据和数据总数目。更新底部加载更多按钮
				int currentCount = mZhengCeListAdapter.getCount();
				int allCount = Integer.parseInt(mAllCount);
				if (allCount <= currentCount) {
					mListView.modifyMoreButtonText(View.GONE);
				} else {
					mListView.modifyMoreButtonText(View.VISIBLE);
				}
			}else{
				// A null result hides the spinner and shows the failure view; the list is left
				// empty.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
		
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbarselect:
			if (mShowSelectBtn == 1)
				startActivity(new Intent(this, ZengCeTagListActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication myApp = (MyApplication) getApplication();
		// onResume also runs right after onCreate, when mKnowGuid already matches, so the first
		// page is not fetched twice.
		if(!mKnowGuid.equals(myApp.getZxName())){
			mKnowGuid = myApp.getZxName();
			mKnowName = myApp.getZxName();
			if(mKnowGuid.equals("all")){
				String title = myApp.getExamType() + "公务员" +"政策文件";
				kdTextView.setText(title);
			}else{
				String title = myApp.getExamType() + "公务员" + mKnowName + "政策文件";
				kdTextView.setText(title);
			}
			// Reloads from offset 0; the handler clears the old rows before adding the new ones.
			onRefresh();
		}
	}
	
}
