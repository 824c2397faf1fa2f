/*
 * A search screen for exam questions. The search icon reads the trimmed text from the edit field,
 * shows a spinner dialog and starts a background thread that asks SearchExamDao for the first page
 * at offset "0". Pull-to-refresh repeats that first-page request, and the list's "more" action
 * asks for the next page, using the adapter's current count as the offset. Worker threads never
 * touch views: they post a Message to mHandler, and its arg1 tells the handler whether to replace
 * the list and total or to append to them. mSearchText holds the query for all of these, so
 * refresh and load-more always repeat the last search submitted.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.SearchExamAdapter;
import com.meldaria.gwy.biz.SearchExamDao;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.ExamSearchResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchExamActivity extends BaseActivity implements View.OnClickListener {
	public TextView titleView;
	public TextView footTextView;
	public ImageView imgBack;
	public RefreshListView mListView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	private ImageView mSearchImageView1;
	private SearchExamDao mSearchExamDao;
	private EditText mYearEdit;

	public List<ExamInfoItem> mExamInfoList;
	private SearchExamAdapter mSearchExamAdapter;

	/**
	 * Set only when the search icon is tapped. A pull-to-refresh before any search runs the
	 * request with this initial value.
	 */
	private String mSearchText = "";
	/**
	 * Holds the total match count as text. It is taken only from first-page responses and passed
	 * to Integer.parseInt each time a response is shown.
	 */
	private String mAllCount = "";
	private ProgressDialog mpd;
	/**
	 * Created in InitControl on the UI thread, so handleMessage runs there no matter which thread
	 * sends the message.
	 */
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchexamlayout);
		InitControl();
		mSearchExamDao = new SearchExamDao(this);
		// The "more" button starts hidden until a result shows more items remain.
		mListView.modifyMoreButtonText(View.GONE);
	}

	/**
	 * InitData runs here before the list and adapter exist. This works because its listeners fire
	 * only later, on user gestures.
	 */
	private void InitControl() {
		titleView = (TextView) findViewById(R.id.commontitle);
		titleView.setText("试题查询");
		footTextView = (TextView) findViewById(R.id.foot_title);
		mListView = (RefreshListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		loadLayout.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.GONE);

		mSearchImageView1 = (ImageView) findViewById(R.id.search1);
		mSearchImageView1.setOnClickListener(this);

		mYearEdit = (EditText) findViewById(R.id.edit_gwytype);

		InitData();
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The handler edits this list in place and then calls notifyDataSetChanged. No new adapter
		// is built per response.
		mExamInfoList = new ArrayList<ExamInfoItem>();

		mSearchExamAdapter = new SearchExamAdapter(SearchExamActivity.this,
				mExamInfoList);

		mListView.setAdapter(mSearchExamAdapter);
		// A single dialog is reused. The search click shows it, either handler message hides it,
		// and onDestroy dismisses it.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Worker threads send 0x111 with the response, so the list change, adapter refresh
				// and footer update run on the UI thread.
				if (msg.what == 0x111) {
					mpd.hide();
					ExamSearchResponse subResponse = (ExamSearchResponse) msg.obj;
					if (msg.arg1 == 1) {
						// Removing the list from itself empties it, so a new search replaces the
						// old results instead of adding to them.
						mExamInfoList.removeAll(mExamInfoList);
						mAllCount = subResponse.getCount().toString();
					}
					mExamInfoList.addAll(subResponse.getItems());
					mSearchExamAdapter.notifyDataSetChanged();

					footTextView.setText("当前显示" + mExamInfoList.size()
							+ "相关试题/共" + mAllCount + "相关试题");
					// Progress is measured by the adapter's count, the same figure onLoadMore uses
					// as its offset.
					int currentCount = mSearchExamAdapter.getCount();
					int allCount = Integer.parseInt(mAllCount);
					// When everything has been loaded, the "more" button is hidden. Otherwise
					// it is shown. For example, a total of 25 with 20 shown keeps it visible.
					if (allCount <= currentCount) {
						mListView.modifyMoreButtonText(View.GONE);
					} else {
						mListView.modifyMoreButtonText(View.VISIBLE);
					}
				}
				if (msg.what == 0x222) {
					mpd.hide();
				}
			}
		};

	}

	/**
	 * refreshing() only starts a thread in onRefresh, so it returns "ok" at once, before any data
	 * arrives. The work ends in mHandler, not in refreshed() or moreed(), which do nothing.
	 */
	public void InitData() {

		mListView.setOnRefreshListener(new RefreshListView.RefreshListener() {

			public Object refreshing() {

				onRefresh();
				return "ok";
			}

			public void refreshed(Object obj) {
			}

			public void more() {
				onLoadMore();
			}

			public void moreed() {

			}
		});

	}

	/**
	 * Fetches the first page for mSearchText. arg1 = 1 marks the response as a replacement that
	 * also carries the new total.
	 */
	public void onRefresh() {

		new Thread() {
			@Override
			public void run() {
				// Each request builds its own dao and does not use the mSearchExamDao field.
				SearchExamDao dao = new SearchExamDao(SearchExamActivity.this);

				ExamSearchResponse subResponse = dao.mapperJson(mSearchText,
						"0", "630060ec6cbd431ea2307efcda6c54be");
				
				// On a null response the list is left as it was and 0x222 hides the progress dialog.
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

	/**
	 * Fetches the page that starts after the items already shown. When the response is null, no
	 * message is sent, so the list and footer stay as they were.
	 */
	public void onLoadMore() {

		new Thread() {
			@Override
			public void run() {
				SearchExamDao dao = new SearchExamDao(SearchExamActivity.this);

				// Offset example: with 20 items in the adapter, the request is sent with "20".
				int count = mSearchExamAdapter.getCount();
				String strCount = String.valueOf(count);
				ExamSearchResponse subResponse = dao.mapperJson(mSearchText,
						strCount, "630060ec6cbd431ea2307efcda6c54be");
				if (subResponse != null) {
					// Sent without arg1, so the handler appends and leaves mAllCount unchanged,
					// because the total came from the first page.
					Message msg = new Message();
					msg.what = 0x111;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				}
			}
		}.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search1:
			// The query is trimmed and stored before onRefresh starts, so the worker thread and
			// later load-more calls read this value.
			mSearchText = mYearEdit.getText().toString().trim();
			mpd.setMessage("稍等，正在查找试题");
			mpd.show();
			onRefresh();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * An AsyncTask path for the first page. It shows the loading panel while it runs, appends the
	 * result, sets the total and the "more" button, and shows the fail panel on null.
	 */
	public class MyTask extends AsyncTask<SearchExamDao, String, ExamSearchResponse> {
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
		protected ExamSearchResponse doInBackground(SearchExamDao... params) {
			SearchExamDao dao = params[0];
			ExamSearchResponse subResponse = dao.mapperJson(mSearchText, "0",
					"630060ec6cbd431ea2307efcda6c54be");

			return subResponse;
		}

		@Override
		protected void onPostExecute(ExamSearchResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExamInfoList.addAll(result.getItems());
				mAllCount = result.getCount().toString();
				int nAllCount = Integer.parseInt(mAllCount);
				// For example, a total of 12 with 12 items loaded hides "more", and 12 of 30 shows
				// it.
				if (mExamInfoList.size() >= nAllCount) {
					mListView.modifyMoreButtonText(View.GONE);
				} else {
					mListView.modifyMoreButtonText(View.VISIBLE);
				}

				footTextView.setText("当前显示" + mExamInfoList.size()
						+ "相关试题/共" + result.getCount() + "相关试题");
				mSearchExamAdapter.notifyDataSetChanged();
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here releases its window along with the activity.
		mpd.dismiss();
	}

}
