/*
 * Lists guide items filtered by a subject guid, an area and search text through BkznBaseDao, with
 * an area tag list and a search panel that take turns with the main list on screen. mSubject,
 * mArea and mStrSearch hold the query, and every load passes them to mapperJson along with an
 * offset. MyTask handles the initial load, the refresh button, area and category choices and
 * searches, and replaces the list each time; only non-search loads also rebuild the tag list. Pull
 * refresh and load more run on threads that post message 273 to a main-thread Handler, which
 * replaces the items when arg1 is 1 and appends them otherwise.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.BkznAdapter;
import com.meldaria.gwy.adapter.BkznTagAdapter;
import com.meldaria.gwy.biz.BkznBaseDao;
import com.meldaria.gwy.entity.BkznInfo;
import com.meldaria.gwy.entity.BkznResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BkznActivity extends BaseActivity implements View.OnClickListener {

	public String mSubject;
	public String mArea;
	public RefreshListView mListView;
	public ListView mTagListView;
	public LinearLayout mSearchLayout;
	public Button btnArea;
	public Button btnSearch;
	public BkznBaseDao mBkznBaseDao;
	private BkznAdapter mBkznAdapter;
	private List<BkznInfo> mBkznInfoList;
	private Handler mHandler;

	private Button bn_Member;
	private Button bn_Pxjg;
	private Button bn_Home;

	/**
	 * True while the area tag list covers the main list, so the area button acts as a back button.
	 */
	private boolean mbTagShow;
	/**
	 * True while the search panel is open, so the search button acts as a back button.
	 */
	private boolean mbSearchShow;
	/**
	 * Label restored on the area button when the tag list is closed; it follows the last chosen
	 * area.
	 */
	private String mStrTagBtnName;
	private LinearLayout loadLayout, loadFaillayout;
	private View moreView;
	private boolean mBegin = true;
	private Button bn_refresh;
	private ImageView bn_search;
	private LinearLayout llGoHome;
	/**
	 * "all" means no search text; it is reset whenever an area is chosen or the tag list is
	 * closed.
	 */
	private String mStrSearch;
	private EditText mSearchEdit;
	private boolean mbSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bkznlayout);
		InitControl();
		new MyTask().execute(mBkznBaseDao);
	}

	protected void InitControl() {
		mBkznBaseDao = new BkznBaseDao(this);
		// The subject guid from the intent is the starting filter; SearchCategory can replace it
		// later.
		mSubject = getIntent().getStringExtra("guid");
		// 正在加载的小圆圈
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		// 提示加载失败的布局
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mListView = (RefreshListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		// The footer is added before setAdapter below, as older ListView versions accept footers
		// only before an adapter is set.
		moreView = getLayoutInflater().inflate(R.layout.moreload, null);
		mListView.addFooterView(moreView);
		mSearchEdit = (EditText) findViewById(R.id.editsearch);

		mTagListView = (ListView) findViewById(R.id.bkzntag);
		mSearchLayout = (LinearLayout) findViewById(R.id.areaserach);
		btnArea = (Button) findViewById(R.id.btnarea);
		btnArea.setOnClickListener(this);
		btnSearch = (Button) findViewById(R.id.btnsearch);
		btnSearch.setOnClickListener(this);
		bn_search = (ImageView) findViewById(R.id.searchbutton);
		bn_search.setOnClickListener(this);

		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);

		bn_Member = (Button) findViewById(R.id.btnpieceauestion);
		bn_Member.setOnClickListener(this);

		bn_Pxjg = (Button) findViewById(R.id.btnshowpxjg);
		bn_Pxjg.setOnClickListener(this);

		bn_Home = (Button) findViewById(R.id.btnknowarticle);
		bn_Home.setOnClickListener(this);

		// Default query: all areas and no search text, labelled "全部" on the area button.
		mArea = "all";
		mbTagShow = false;
		mbSearchShow = false;
		mStrTagBtnName = "全部";
		mStrSearch = "all";
		mbSearch = false;
		mBkznInfoList = new ArrayList<BkznInfo>();
		mBkznAdapter = new BkznAdapter(this, mBkznInfoList);
		mListView.setAdapter(mBkznAdapter);
		// 初始化事件
		InitData();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message code 273 is sent by the refresh and load more threads with the response;
				// the list is changed here.
				if (msg.what == 273) {
					BkznResponse subResponse = (BkznResponse) msg.obj;
					if (msg.arg1 == 1) {
						// 先删除
						mBkznInfoList.removeAll(mBkznInfoList);
					}
					mBkznInfoList.addAll(subResponse.getBkznlist());
					mBkznAdapter.notifyDataSetChanged();
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.btnpieceauestion:
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, MODE_PRIVATE);
			// An empty stored key is treated as not logged in, so the login screen opens instead
			// of the user center.
			if (share.getString(UserLoginUidActivity.KEY, "").equals("")) {
				IntentUtil.start_activity(BkznActivity.this, LoginActivity.class);
			} else {
				// 启动用户中心
				IntentUtil.start_activity(BkznActivity.this,
						UserCenterActivity.class);
			}
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mBkznBaseDao);
			break;
		case R.id.btnarea:
			// Closing the tag list brings back the main list and the last area label and drops any
			// search text.
			if (mbTagShow) {
				mListView.setVisibility(View.VISIBLE);
				mTagListView.setVisibility(View.GONE);
				mSearchLayout.setVisibility(View.GONE);
				mbTagShow = false;
				btnArea.setText(mStrTagBtnName);
				mStrSearch = "all";
			} else {
				showArea();
			}
			break;
		case R.id.btnsearch:
			if (mbSearchShow) {
				mListView.setVisibility(View.VISIBLE);
				mTagListView.setVisibility(View.GONE);
				mSearchLayout.setVisibility(View.GONE);
				// Closing the search panel only restores the list and the button label; the query
				// is left as it was.
				mbSearchShow = false;
				btnSearch.setText("搜索");
			} else {
				showCategory();
			}
			break;
		// 点击搜索按钮
		case R.id.searchbutton:
			// 空
			if (mSearchEdit.getText().toString().equals("")) {
				showLongToast("请输入搜索词");
			} else {
				// mbSearch tells onPostExecute to keep the tag list; it is cleared again once the
				// result has been shown.
				mbSearch = true;
				mStrSearch = mSearchEdit.getText().toString();
				new MyTask().execute(mBkznBaseDao);
				mListView.setVisibility(View.VISIBLE);
				mTagListView.setVisibility(View.GONE);
				mSearchLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btnknowarticle:
			Intent intenthome = new Intent();
			intenthome.setClass(BkznActivity.this, MiliActivity.class);
			startActivity(intenthome);
			break;
		case R.id.btnshowpxjg:
			Intent intentpxjg = new Intent();
			intentpxjg.setClass(BkznActivity.this, ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		default:
			break;
		}
	}

	public void showArea() {
		mListView.setVisibility(View.GONE);
		mTagListView.setVisibility(View.VISIBLE);
		mSearchLayout.setVisibility(View.GONE);
		mbTagShow = true;
		btnArea.setText("返回");
	}

	/**
	 * Given an area tag name, hides the panels, stores the area (with "全部" mapped to "all") and
	 * reloads from the start.
	 */
	public void SearchArea(String strArea) {
		mListView.setVisibility(View.VISIBLE);
		mTagListView.setVisibility(View.GONE);
		mSearchLayout.setVisibility(View.GONE);
		if (strArea.equals("全部")) {
			mArea = "all";
			btnArea.setText("全部");
			mStrTagBtnName = "全部";
		} else {
			mArea = strArea;
			btnArea.setText(strArea);
			mStrTagBtnName = strArea;
		}
		mStrSearch = "all";
		// This load runs with mbSearch false, so the tag list is rebuilt as well.
		new MyTask().execute(mBkznBaseDao);
	}

	public void showCategory() {
		mListView.setVisibility(View.GONE);
		mTagListView.setVisibility(View.GONE);
		mSearchLayout.setVisibility(View.VISIBLE);
		mbSearchShow = true;
		btnSearch.setText("返回");
	}

	/**
	 * Switches the subject to the given category guid and reloads; strCategory itself is not used.
	 */
	public void SearchCategory(String strCategory, String strCategoryGuid) {
		mListView.setVisibility(View.VISIBLE);
		mTagListView.setVisibility(View.GONE);
		mSearchLayout.setVisibility(View.GONE);
		
		// 更换数据源
		mSubject = strCategoryGuid;
		// A new category changes mSubject but keeps mArea and mStrSearch.
		new MyTask().execute(mBkznBaseDao);
	}

	/**
	 * Full reload task: shows the loading layout, fetches offset 0 for the current query, then
	 * replaces the list or shows the failure layout.
	 */
	public class MyTask extends AsyncTask<BkznBaseDao, String, BkznResponse> {

		private boolean mUseCache;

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
		protected BkznResponse doInBackground(BkznBaseDao... params) {
			BkznBaseDao dao = params[0];
			// The query fields are read when the task runs, so changes made just before execute
			// are included.
			BkznResponse subResponse = dao.mapperJson(mSubject, mArea, "0",
					mStrSearch);
			return subResponse;
		}

		@Override
		protected void onPostExecute(BkznResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				// 搜索刷新
				if (mbSearch) {
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					// 先删除
					mBkznInfoList.removeAll(mBkznInfoList);
					mBkznInfoList.addAll(result.getBkznlist());
					mBkznAdapter.notifyDataSetChanged();
					mbSearch = false;
				} else {
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					mBkznInfoList.removeAll(mBkznInfoList);
					mBkznInfoList.addAll(result.getBkznlist());
					mBkznAdapter.notifyDataSetChanged();
					// 更新taglist
					mTagListView.setAdapter(new BkznTagAdapter(BkznActivity.this,
							result.getTaglist()));
				}
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void InitData() {
		mListView
				.setOnRefreshListener(new RefreshListView.RefreshListener() {

					@Override
					public Object refreshing() {
						onRefreshBkzn();
						return "ok";
					}

					@Override
					public void refreshed(Object obj) {
						// 不是必须的需要根据业务需求处理
					}

					@Override
					public void more() {
						onLoadMoreBkzn();
					}

					@Override
					public void moreed() {
						// 不是必须的需要根据业务需求处理
					}
				});

	}

	// 下拉刷新事件
	public void onRefreshBkzn() {
		new Thread() {
			public void run() {
				BkznBaseDao dao = new BkznBaseDao(BkznActivity.this);
				BkznResponse subResponse = dao.mapperJson(mSubject, mArea, "0",
						mStrSearch);
				if (subResponse != null) {
					Message msg = new Message();
					msg.what = 273;
					msg.arg1 = 1;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			};
		}.start();
	}

	// 加载更多
	public void onLoadMoreBkzn() {
		new Thread() {
			public void run() {
				BkznBaseDao dao = new BkznBaseDao(BkznActivity.this);
				// The number of items already loaded is sent as the offset; 15 items give "15".
				int count = mBkznAdapter.getCount();
				String strCount = String.valueOf(count);
				BkznResponse subResponse = dao.mapperJson(mSubject, mArea,
						strCount, mStrSearch);
				if (subResponse != null) {
					Message msg = new Message();
					msg.what = 273;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			}
		}.start();

	}
}
