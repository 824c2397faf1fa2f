/*
 * Searches job postings by year, exam type, job type, unit, nature and department, and lists the
 * pages of results in a RefreshListView with a footer count. The first onRefresh runs MyTask,
 * which appends to the shared list. Later refreshes and load-more requests run plain threads that
 * post 0x111 or 0x222 to mHandler, which changes the list on the main thread. A new search sends
 * offset "0", and the next page sends the adapter's current row count. Nature and department come
 * back from NatureSelectActivity through onActivityResult.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.GwyWorkAdapter;
import com.meldaria.gwy.biz.GwyWorkDao;
import com.meldaria.gwy.entity.GwyWorkInfo;
import com.meldaria.gwy.entity.GwyWorkResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkInquireActivity extends BaseActivity implements OnClickListener {

	/**
	 * onActivityResult only reacts to results carrying this request code.
	 */
	private static final int REQUEST_CODE = 1;
	private GwyWorkDao mGwyWorkDao;
	private EditText mYearEdit;
	private EditText mGwyTypeEdit;
	private EditText mGwyUnitEdit;
	private String mZhaoKaoyear = "";
	private String mGwyType = "";
	private String mUnitName = "";
	public ImageView imgBack;
	private String mAllCount = "";
	public TextView titleView;
	private String mExamType = "";
	private Button bn_refresh;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	public ImageView imgNatureSelect;
	private String mNatuare = "";
	private String mDepartment = "";

	private View moreView;
	private GwyWorkAdapter mGwyWorkAdapter;
	public RefreshListView mListView;
	private Handler mHandler;
	public List<GwyWorkInfo> mGwyWorkInfoList;
	/**
	 * Stays 0 until the first onRefresh, which shows the search bar, hides the brief and uses
	 * MyTask. After that it is 1 and refreshes take the thread path.
	 */
	private int nSearch = 0;
	private LinearLayout mSearchLayout;
	private LinearLayout mBriefLayout;
	private ImageView mSearchImageView1;
	private ImageView mSearchImageView2;
	private LinearLayout topSelectBarLayout;
	public TextView footTextView;
	private ProgressDialog mpd;
	private String mWorkArea = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workinquirelayout);
		InitControl();
		Intent i = getIntent();
		mGwyWorkDao = new GwyWorkDao(this);
		mWorkArea = i.getStringExtra("area");
		// Throws when the "area" extra is missing, because mWorkArea is then null. A non-empty
		// area fills the 招考单位 field and searches at once with it as the unit, as later searches
		// send that field.
		if (!mWorkArea.equals("")) {
			mUnitName = mWorkArea;
			mGwyUnitEdit.setText(mUnitName);
			mpd.setMessage("稍等，正在查找职位");
			mpd.show();
			onRefresh();
		}
		
		// Keeps the soft keyboard hidden when the screen opens, even though the form has edit
		// texts.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void InitControl() {
		MyApplication myApp = (MyApplication) getApplication();
		// The exam type from the application object prefixes the title and is sent with every
		// query.
		mExamType = myApp.getExamType();
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.commontitle);
		titleView.setText(mExamType + "公考" + "职位查询");

		footTextView = (TextView) findViewById(R.id.foot_title);

		mListView = (RefreshListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		loadLayout.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.GONE);

		mSearchLayout = (LinearLayout) findViewById(R.id.layout_right);
		mSearchLayout.setVisibility(View.INVISIBLE);

		mBriefLayout = (LinearLayout) findViewById(R.id.inqueriebrief);

		mSearchImageView1 = (ImageView) findViewById(R.id.search1);
		mSearchImageView1.setOnClickListener(this);
		mSearchImageView2 = (ImageView) findViewById(R.id.search2);
		mSearchImageView2.setOnClickListener(this);

		imgNatureSelect = (ImageView) findViewById(R.id.workselect);
		imgNatureSelect.setOnClickListener(this);

		mYearEdit = (EditText) findViewById(R.id.edit_year);
		Date nowDate = new Date();
		// The year field starts as the current year in four digits, and that value becomes the
		// default search year.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String dateNowStr = sdf.format(nowDate);
		mYearEdit.setText(dateNowStr);
		mZhaoKaoyear = mYearEdit.getText().toString().trim();

		mGwyTypeEdit = (EditText) findViewById(R.id.edit_gwytype);

		mGwyUnitEdit = (EditText) findViewById(R.id.edit_gwycity);

		// One spinner dialog serves every search path. It is shown before a search and hidden when
		// the handler or MyTask gets an outcome.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// The refresh and more listeners are installed here, before the adapter is attached below.
		InitData();

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		// 功能就是：点击后finish()
		imgBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// The adapter wraps this same list object, so the handler and MyTask change it in place
		// and then notify the adapter instead of replacing it.
		mGwyWorkInfoList = new ArrayList<GwyWorkInfo>();
		mGwyWorkAdapter = new GwyWorkAdapter(this, mGwyWorkInfoList);
		mListView.setAdapter(mGwyWorkAdapter);

		mHandler = new Handler() {

			public void handleMessage(Message msg) {

				// 0x111 is posted by both worker threads with the response; the shared list is
				// updated here.
				if (msg.what == 0x111) {
					mpd.hide();
					loadFaillayout.setVisibility(View.GONE);
					GwyWorkResponse subResponse = (GwyWorkResponse) msg.obj;
					// arg1 is 1 only for a new search from onRefresh, which clears the list and
					// takes the new total. Load-more messages leave arg1 at 0 and append to the
					// current rows.
					if (msg.arg1 == 1) {
						mGwyWorkInfoList
								.removeAll(mGwyWorkInfoList);
						// mAllCount is set only when a response arrives.
						mAllCount = subResponse.getCount().toString();
					}
					mGwyWorkInfoList.addAll(subResponse.getItems());
					mGwyWorkAdapter.notifyDataSetChanged();
					footTextView.setText("当前显示"+mGwyWorkInfoList.size()+"个职位/共" + mAllCount + "个职位");

					// For example, with a total of 45 and 20 rows shown, the more button stays
					// visible. Once the pages reach 45 rows it is hidden.
					int currentCount = mGwyWorkAdapter.getCount();
					int allCount = Integer.parseInt(mAllCount);
					if (allCount <= currentCount) {
						mListView.modifyMoreButtonText(View.GONE);
					} else {
						mListView.modifyMoreButtonText(View.VISIBLE);
					}
				}
				// 0x222 follows a later search with no response: the failure view offers a retry.
				if (msg.what == 0x222) {
					mpd.hide();
					loadFaillayout.setVisibility(View.VISIBLE);
				}
			}

		};

	}

	// 初始化监听
	public void InitData() {
		mListView.setOnRefreshListener(new RefreshListView.RefreshListener() {

			// Returns a fixed value at once. The search itself finishes later through MyTask or
			// mHandler.
			public Object refreshing() {
				onRefresh();
				return "ok";
			}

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

	// 刷新
	public void onRefresh() {
		if (nSearch == 0) {
			mSearchLayout.setVisibility(View.VISIBLE);
			mBriefLayout.setVisibility(View.GONE);
			nSearch = 1;
			// The list is still empty on this first path, so MyTask appends without clearing.
			new MyTask().execute(mGwyWorkDao);
		} else {

			new Thread() {
				public void run() {
					// Each thread builds its own dao instead of sharing mGwyWorkDao.
					GwyWorkDao dao = new GwyWorkDao(WorkInquireActivity.this);
					// The edit texts are read again so that typed changes also apply when the
					// search comes from a pull, the retry button or a nature selection.
					mGwyType = mGwyTypeEdit.getText().toString().trim();
					mUnitName = mGwyUnitEdit.getText().toString().trim();
					GwyWorkResponse subResponse = dao.mapperJson(
							mZhaoKaoyear, mExamType, mGwyType, mUnitName,
							mNatuare, mDepartment, "0");

					if (subResponse != null) {
						Message msg = new Message();
				        msg.what = 0x111;
				        msg.arg1 = 1;
				        msg.obj = subResponse;
				        mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(0x222);
					}

				}
			}.start();
		}
	}

	public void onLoadMore() {

		new Thread() {
			public void run() {
				GwyWorkDao dao = new GwyWorkDao(WorkInquireActivity.this);
				// The offset is the row count already loaded. For example, 20 loaded rows send
				// "20" to fetch the next page from there.
				int count = mGwyWorkAdapter.getCount();
				String strCount = String.valueOf(count);
				// Year, type and unit are the values saved by the last search, not the current
				// edit text contents.
				GwyWorkResponse subResponse = dao.mapperJson(
						mZhaoKaoyear, mExamType, mGwyType, mUnitName,
						mNatuare, mDepartment, strCount);

				// A null page posts nothing, so the list, footer and more button stay as they
				// were.
				if (subResponse != null) {
					Message msg = new Message();
			        msg.what = 0x111;
			        msg.obj = subResponse;
			        mHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	public class MyTask extends
			AsyncTask<GwyWorkDao, String, GwyWorkResponse> {
		private boolean mUseCache;

		public MyTask() {
			this(false);
		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		protected void onPreExecute() {
			// 网络访问前一般需要做些初始化工作
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected GwyWorkResponse doInBackground(GwyWorkDao... params) {
			// Only the first argument is read; onRefresh passes the dao created in onCreate.
			GwyWorkDao dao = params[0];

			GwyWorkResponse subResponse = dao.mapperJson(
					mZhaoKaoyear, mExamType, mGwyType, mUnitName,
					mNatuare, mDepartment, "0");

			return subResponse;
		}

		@Override
		protected void onPostExecute(GwyWorkResponse result) {
			// 后台设置前端参数
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				mGwyWorkInfoList.addAll(result.getItems());
				mAllCount = result.getCount().toString();

				int nAllCount = Integer.parseInt(mAllCount);
				// The more button is hidden once the loaded rows reach the server total.
				if (mGwyWorkInfoList.size() >= nAllCount) {
					mListView.modifyMoreButtonText(View.GONE);
				} else {
					mListView.modifyMoreButtonText(View.VISIBLE);
				}
				footTextView.setText("当前显示" + mGwyWorkInfoList.size() + "个职位/共"
						+ result.getCount() + "个职位");

				mGwyWorkAdapter.notifyDataSetChanged();
				
				mpd.hide();
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				mpd.hide();
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			onRefresh();
			break;
		// search1 and search2 run the same steps: save the three fields, show the spinner and
		// search again.
		case R.id.search1:
			mZhaoKaoyear = mYearEdit.getText().toString().trim();
			mGwyType = mGwyTypeEdit.getText().toString().trim();
			mUnitName = mGwyUnitEdit.getText().toString().trim();
			
			mpd.setMessage("稍等，正在查找职位");
			mpd.show();
			onRefresh();
			break;
		case R.id.workselect:
			Intent intent = new Intent();
			intent.setClass(this, NatureSelectActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.search2:
			mZhaoKaoyear = mYearEdit.getText().toString().trim();
			mGwyType = mGwyTypeEdit.getText().toString().trim();
			mUnitName = mGwyUnitEdit.getText().toString().trim();

			mpd.setMessage("稍等，正在查找职位");
			mpd.show();
			onRefresh();
			break;

		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			Bundle bundle = data.getExtras();
			String temp = bundle.getString("nature");
			// A nature of "no" leaves the filters unchanged and starts no search.
			if (!temp.equals("no")) {
				mNatuare = temp;
				mDepartment = bundle.getString("unit");

				// Before the first search the spinner is skipped, because MyTask shows the loading
				// layout instead.
				if (nSearch != 0) {
					mpd.setMessage("稍等，正在查找职位");
					mpd.show();
				}

				onRefresh();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps it from outliving the activity's window.
		mpd.dismiss();
	}

}
