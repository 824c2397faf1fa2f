/*
 * Shows the worked solutions of an exam, one question per swipeable page, starting at a chosen
 * question. onCreate reads the answer GUID, title, type and optional question GUID from the
 * intent, wires the views, then ContentAsyncTask loads the questions from ExamResultDao off the
 * main thread. onPostExecute builds one ExamResolveFragment per item into TabPageAdapter and jumps
 * to the requested question. The back, previous, next and answer-card buttons all go through
 * onClick. The answer card opens ExamCardActivity, and onActivityResult moves the pager to the
 * page it returns. SetExamCount keeps the "current/total" header in step after each move.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ExamResultDao;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.entity.ExamResolveItemInfo;
import com.meldaria.gwy.entity.ExamResolveResponse;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.ExamCardFragment;
import com.meldaria.gwy.view.ExamResolveFragment;
import com.meldaria.gwy.view.ExamResultFragment;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateAllExamActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	ExamCardFragment mExamCardFragment = null;
	ExamResultFragment mExamResultFragment = null;

	ViewPager mViewPager;
	TabPageAdapter mTabsAdapter;
	/** 答题卡 */
	Button btnAnswerCard;
	Button btnExamPre;
	Button btnExamNext;
	/** 标题 */
	TextView mTitleView;

	private static final int REQUEST_CODE = 1;

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	/** 头部标题栏 */
	TextView mExamCountTitle;
	TextView mExamTypeTitle;

	/** 顶部图标 */
	private ImageView imgTitleButton;

	ImageView imgBack;
	Button btnResult;

	String mTestTitle;
	String mTestAnserGuid;
	/**
	 * Replaced in onCreate by the "type" extra; ContentAsyncTask uses it to choose which
	 * ExamResultDao query runs.
	 */
	String mType = "0";
	/** 摘选的习题GUID */
	String mExamGuid = "";

	private ExamResultDao mExamResultDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showresualt);
		Intent i = getIntent();
		mTestAnserGuid = i.getStringExtra("guid");
		mTestTitle = i.getStringExtra("title");
		mType = i.getStringExtra("type");
		mExamGuid = i.getStringExtra("examguid");
		mExamResultDao = new ExamResultDao(this);
		// initControl must run first: initViewPager and the task it starts use mViewPager,
		// loadLayout and the title views found here.
		initControl();
		initViewPager();
	}

	private void initControl() {
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
		// Keeps two pages on each side of the current one alive, so neighbouring solution
		// fragments are not rebuilt on every swipe.
		mViewPager.setOffscreenPageLimit(2);

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);

		btnAnswerCard = (Button) findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);

		btnExamPre = (Button) findViewById(R.id.btnpreexam);
		btnExamPre.setOnClickListener(this);

		btnExamNext = (Button) findViewById(R.id.btnexamnext);
		btnExamNext.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		mExamCountTitle = (TextView) findViewById(R.id.examcount);
		mExamTypeTitle = (TextView) findViewById(R.id.examtype);
		// The second header view, mExamTypeTitle, is filled later by SetExamCount with the
		// question counter.
		mExamCountTitle.setText(mTestTitle);
	}

	private void initViewPager() {
		mTabsAdapter = new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// The counter is refreshed on every scroll-state change, so it is up to date once
				// a swipe settles.
				SetExamCount();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});

		// Started only after the adapter is attached, because onPostExecute adds its pages to
		// mTabsAdapter.
		new ContentAsyncTask().execute();
	}

	/**
	 * Holds fragment instances handed in through addTab and returns the stored instance from
	 * getItem rather than creating one; addTab keeps tabs and mFragments the same length, index
	 * for index.
	 */
	public class TabPageAdapter extends FragmentPagerAdapter {

		public List<String> tabs = new ArrayList<String>();

		private final int[] COLORS = { R.color.red, R.color.green, R.color.blue,
				R.color.white, R.color.black };

		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

		public void addTab(String title, Fragment fragment) {
			mFragments.add(fragment);
			tabs.add(title);
			notifyDataSetChanged();
		}

		public TabPageAdapter(EvaluateAllExamActivity activity) {
			super(activity.getSupportFragmentManager());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

	}

	/**
	 * Closes the shared DBHelper instance when the screen goes away; any failure is printed and
	 * swallowed so teardown still completes.
	 */
	protected void onDestroy() {
		super.onDestroy();
		try {
			DBHelper db = DBHelper.getInstance(this);
			db.closeDb();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public class ContentAsyncTask extends
			AsyncTask<String, Void, ExamResolveResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamResolveResponse doInBackground(String... params) {
			ExamResolveResponse result = null;
			// Type mapping: "2" loads true-exam data with flag "0", "3" the same with flag "1",
			// "0" all questions, and any other value (such as "1") only the wrong answers.
			if (mType.equals("2")) {
				result = mExamResultDao.mapperAllTrueExamJson(false,
						mTestAnserGuid, "0");
			} else if (mType.equals("3")) {
				result = mExamResultDao.mapperAllTrueExamJson(false,
						mTestAnserGuid, "1");
			} else if (mType.equals("0")) {
				result = mExamResultDao.mapperAllExamJson(false, mTestAnserGuid);
			} else {
				result = mExamResultDao.mapperErrorExamJson(false,
						mTestAnserGuid);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ExamResolveResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// On a null result the pager gets a single error page titled with the info-error
			// string instead of questions.
			if (result != null) {
				List<ExamResolveItemInfo> pieceexam = new ArrayList<ExamResolveItemInfo>();
				pieceexam = result.getItems();
				int nCount = 0;
				for (int i = 0; i < pieceexam.size(); i++) {
					ExamResolveFragment resolveFragment = new ExamResolveFragment();
					ExamResolveItemInfo tempExamResolveItemInfo = pieceexam
							.get(i);
					resolveFragment.InitExamResolveFragment(
							tempExamResolveItemInfo,
							EvaluateAllExamActivity.this);

					// Picks the page to open first; if no GUID matches or mExamGuid is null it
					// stays 0. Example: item GUIDs A, B, C with mExamGuid "B" give nCount 1, the
					// page titled "2题".
					if (mExamGuid != null
							&& mExamGuid.equals(tempExamResolveItemInfo.getGuid())) {
						nCount = i;
					}

					// Titles are 1-based, so item 0 becomes "1题".
					mTabsAdapter.addTab((i + 1) + "题", resolveFragment);
				}
				mTabsAdapter.notifyDataSetChanged();
				mViewPager.setCurrentItem(nCount);
				SetExamCount();
			} else {
				UserLogOutFragment fragment = new UserLogOutFragment(
						EvaluateAllExamActivity.this, true);
				mTabsAdapter.addTab(
						getString(R.string.user_center_get_info_error),
						fragment);
			}
		}
	}

	/**
	 * Builds the answer-card list from every page and opens ExamCardActivity with the current
	 * 0-based index as "pos". It returns without opening anything if any page is not an
	 * ExamResolveFragment, such as the error page.
	 */
	public void ShowCard() {
		List<ExamCardItem> tempExamList = new ArrayList<ExamCardItem>();
		int count = mTabsAdapter.getCount();
		for (int i = 0; i < count; i++) {
			if (!(mTabsAdapter.getItem(i) instanceof ExamResolveFragment)) {
				return;
			}
			ExamResolveFragment tempFragment = (ExamResolveFragment) mTabsAdapter
					.getItem(i);
			String tempAnswer = tempFragment.getAnswer();
			ExamCardItem tempExamCardItem = new ExamCardItem();
			tempExamCardItem.setStrNO(String.valueOf(i + 1));
			// A stored answer of "0" marks the card entry as unanswered ("0"); anything else marks
			// it answered ("1").
			if (tempAnswer.equals("0")) {
				tempExamCardItem.setStrHaveAnswer("0");
			} else {
				tempExamCardItem.setStrHaveAnswer("1");
			}

			tempExamList.add(tempExamCardItem);
		}

		int nCurrentItem = mViewPager.getCurrentItem();

		String str = String.valueOf(nCurrentItem);

		Intent intent = new Intent();
		intent.setClass(EvaluateAllExamActivity.this, ExamCardActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("pos", str);
		intent.putExtra("name", mExamCountTitle.getText());
		Bundle bundle = new Bundle();
		bundle.putSerializable("examcard", (Serializable) tempExamList);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_CODE);
	}

	public void PreExam() {
		int nCurrentItem = mViewPager.getCurrentItem();
		// Stops at the first page; the counter is refreshed directly after the move.
		if (nCurrentItem > 0) {
			mViewPager.setCurrentItem(nCurrentItem - 1);

			SetExamCount();
		}
	}

	public void NextExam() {
		int nCurrentItem = mViewPager.getCurrentItem();
		// Stops at the last page: with 10 pages, index 9 plus 1 is not below 10, so nothing
		// happens.
		if (nCurrentItem + 1 < mTabsAdapter.getCount()) {
			mViewPager.setCurrentItem(nCurrentItem + 1);

			SetExamCount();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			this.finish();
			break;
		case R.id.examanswerbtn:
			ShowCard();
			break;
		case R.id.btnpreexam:
			PreExam();
			break;
		case R.id.btnexamnext:
			NextExam();
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the pager after a bounds check. Unlike PreExam and NextExam, it leaves the counter to
	 * the page-change listener.
	 */
	public void ShowExamWithCard(int pos) {
		if (pos >= 0 && pos <= mTabsAdapter.getCount()) {
			mViewPager.setCurrentItem(pos);
		}
	}

	/* 设置题号 */
	public void SetExamCount() {

		int count = mTabsAdapter.getCount();
		int current = mViewPager.getCurrentItem();
		// Example: current index 0 of 10 pages gives "1/10题".
		String strMessage = String.valueOf(current + 1) + "/"
				+ String.valueOf(count) + "题";
		mExamTypeTitle.setText(strMessage);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			// The card screen returns "number": "no" keeps the current page, and any other value
			// is parsed as the page index to show.
			String str = data.getExtras().getString("number");
			if (str.equals("no")) {

			} else {
				int pos = Integer.parseInt(str);
				mViewPager.setCurrentItem(pos);
			}
		}
	}
}
