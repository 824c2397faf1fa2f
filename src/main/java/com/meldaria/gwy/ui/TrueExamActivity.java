/*
 * Runs an exam as a swipeable set of pages: each question is a SelectExamFragment tab, and
 * submitting appends one ExamResultFragment tab holding the score. onCreate reads the guid, title
 * and url extras, then initViewPager attaches an empty TabPageAdapter and starts ContentAsyncTask,
 * which fetches the questions from the url through TrueExamInfoDao and adds one tab per question.
 * SubmentExam later walks the same adapter, comparing each question fragment's chosen answer with
 * the stored answer. The adapter's fragment list is the state that loading, scoring and paging all
 * share.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.TrueExamInfoDao;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.ExamResultFragment;
import com.meldaria.gwy.view.SelectExamFragment;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.util.ArrayList;
import java.util.List;

public class TrueExamActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	TabPageAdapter mTabsAdapter;
	ViewPager mViewPager;
	TextView mTitleView;
	ImageView llGoHome;
	ImageView llResultBtn;
	String mPieceGuid;
	String mPieceTitle;
	String mTrueExamURL;
	/**
	 * Built on the first submit and then kept, so scoring happens once and later submits only page
	 * back to the result.
	 */
	ExamResultFragment mExamResultFragment = null;
	private ImageView imgTitleButton;
	private LinearLayout loadFaillayout;
	private LinearLayout loadLayout;
	private TrueExamInfoDao mTrueExamInfoDao;
	private SharedPreferences share;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examinfo);
		Intent i = getIntent();
		mPieceGuid = i.getStringExtra("guid");
		mPieceTitle = i.getStringExtra("title");
		mTrueExamURL = i.getStringExtra("url");
		// The DAO must exist before initViewPager, which starts the task that uses it.
		mTrueExamInfoDao = new TrueExamInfoDao(this);
		// initControl relies on mPieceTitle already being read, and must run before initViewPager
		// because it looks up mViewPager.
		initControl();
		initViewPager();
	}

	private void initControl() {
		mTitleView = (TextView) findViewById(R.id.piece_textview_title);
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
		// Keeps up to two pages on each side of the current page alive, so nearby question
		// fragments stay in place while swiping.
		mViewPager.setOffscreenPageLimit(2);

		llGoHome = (ImageView) findViewById(R.id.piece_details_imageview_gohome);
		llGoHome.setOnClickListener(this);

		llResultBtn = (ImageView) findViewById(R.id.exam_subment);
		llResultBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView.setText(mPieceTitle);
	}

	private void initViewPager() {
		mTabsAdapter = new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);
		// The adapter starts empty; question tabs appear only when the task completes.
		new ContentAsyncTask().execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared DBHelper instance; any exception is printed and swallowed, so
		// destruction still completes.
		try {
			DBHelper db = DBHelper.getInstance(this);
			db.closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.piece_details_imageview_gohome:
			this.finish();
			break;
		case R.id.exam_subment:
			SubmentExam();
			break;
		default:
			break;
		}
	}

	public void SubmentExam() {
		if (mExamResultFragment == null) {
			mExamResultFragment = new ExamResultFragment();
			mExamResultFragment.InitExamResultFragment(TrueExamActivity.this,
					true);
			int count = mTabsAdapter.getCount();
			int correctCount = 0;
			int errorCount = 0;
			String tempAnswer;
			String strAnswer = "";
			
			// The total is the adapter's whole page count at this point, taken before the result
			// tab is added.
			mExamResultFragment.setMstrAllExam("总题数："+String.valueOf(count));
			for (int i = 0; i < count; i++) {
				// Pages that are not question fragments are skipped for scoring.
				if (!(mTabsAdapter.getItem(i) instanceof SelectExamFragment)) {
					continue;
				}
				SelectExamFragment tempFragment = (SelectExamFragment) mTabsAdapter
						.getItem(i);
				PieceExamList tempPieceExamList = tempFragment.getmPieceExamList();
				if (tempPieceExamList!=null) {
					tempAnswer = tempFragment.getmAnswer();
					// Example: with three questions whose chosen answers match the stored ones on
					// the first two, correctCount ends at 2 and errorCount at 1; a chosen answer
					// of null counts as wrong, since String.equals returns false for null.
					if (tempPieceExamList.getStrAnswer().equals(tempAnswer)) {
						correctCount++;
					}else {
						errorCount++;
					}
					// strAnswer concatenates the stored answers, not the user's choices, in page
					// order.
					strAnswer = strAnswer+tempPieceExamList.getStrAnswer();
				}
			}
			mExamResultFragment.setmExamGuid(mPieceGuid);
			mExamResultFragment.setmType("1");
			mExamResultFragment.setmExamAnswer(strAnswer);
			mExamResultFragment.setMstrCorretExam("对题数："+String.valueOf(correctCount));
			mExamResultFragment.setMstrErrorExam("错题数："+String.valueOf(errorCount));
			// The result tab is appended last, so getCount() - 1 below points to it.
			mTabsAdapter.addTab(getString(R.string.exam_result_title),mExamResultFragment);
			mTabsAdapter.notifyDataSetChanged();
		}
		mViewPager.setCurrentItem(mTabsAdapter.getCount() - 1);
	}

	public class ContentAsyncTask extends AsyncTask<String, Void, ExamResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);

		}

		@Override
		protected ExamResponse doInBackground(String... params) {

			// The execute arguments are ignored; the url comes from the field set in onCreate.
			return mTrueExamInfoDao.mapperJson(false, mTrueExamURL);
		}

		@Override
		protected void onPostExecute(ExamResponse result) {
			super.onPostExecute(result);

			// Loading is hidden before the null check, so it disappears on both paths.
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				
				List<PieceExamList> pieceexam = result.getPieceexam();
				// Tab titles count from one: the question at index 0 is titled "1题".
				for (int i = 0; i < pieceexam.size(); i++) {
					SelectExamFragment seleceFragment = new SelectExamFragment();
					PieceExamList tempPieceExam = pieceexam.get(i);
					seleceFragment.InitSelectExamFragment(tempPieceExam,TrueExamActivity.this);
					mTabsAdapter.addTab(String.valueOf(i + 1) + "题", seleceFragment);

				}
				mTabsAdapter.notifyDataSetChanged();
				// Opens on the first question.
				mViewPager.setCurrentItem(0);
			} else{
				
				   	// On a null response a single error page is added instead of questions; addTab
				   	// already calls notifyDataSetChanged.
				   	UserLogOutFragment	fragment = new UserLogOutFragment(TrueExamActivity.this,true);
				    mTabsAdapter.addTab(getString( R.string.user_center_get_info_error), fragment);
			     }
		}
	}

	public class TabPageAdapter extends FragmentPagerAdapter {

		/**
		 * tabs and mFragments are parallel lists kept the same length by addTab, so one position
		 * indexes both.
		 */
		public List<String> tabs = new ArrayList<String>();

		private final int[] COLORS = new int[] { R.color.red, R.color.green,
				R.color.blue, R.color.white, R.color.black };
		private ArrayList<Fragment> mFragments = new ArrayList<>();

		public TabPageAdapter(TrueExamActivity activity) {
			super(activity.getSupportFragmentManager());

		}

		/**
		 * Appends the fragment and its title together and notifies the pager, keeping the two
		 * lists aligned.
		 */
		public void addTab(String title, Fragment fragment) {
			mFragments.add(fragment);
			tabs.add(title);
			notifyDataSetChanged();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Generate title based on item position
			return tabs.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the stored instance instead of creating one, so SubmentExam and the pager
			// start from the same fragment objects.
			return mFragments.get(position);
		}
	}

}
