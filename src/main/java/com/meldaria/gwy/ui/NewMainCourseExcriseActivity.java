/*
 * Runs a timed practice session: it loads a question set in the background, shows each question as
 * a page in a ViewPager, and collects the answers to save or submit them. ContentAsyncTask fetches
 * the set and turns each entry that has a guid into a single-choice, multiple-choice or
 * written-answer fragment held by TabPageAdapter. The save, submit and answer-card paths all read
 * answers back from those same fragment objects by page index. Saving and submitting join the
 * answers into one string, send it from a worker thread and report to the UI thread through
 * mHandler. mHandler also receives a one-second tick from ThreadShow that drives the elapsed-time
 * display, and leaving through the home button or back key goes through a dialog offering save,
 * submit or plain exit.
 */
package com.meldaria.gwy.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.KnowExciseDao;
import com.meldaria.gwy.biz.SaveKdpxExamDao;
import com.meldaria.gwy.biz.SubmentExamTestDao;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.BaseListFragment;
import com.meldaria.gwy.view.ExamCardFragment;
import com.meldaria.gwy.view.ExamResultFragment;
import com.meldaria.gwy.view.JianDaExamFragment;
import com.meldaria.gwy.view.MuiltySelectExamFragment;
import com.meldaria.gwy.view.SelectExamFragment;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity owns all session state: the pager of question fragments, the answer string, the
 * elapsed seconds and the exit flag. The worker threads in this class never touch views; they hand
 * results to mHandler.
 */
public class NewMainCourseExcriseActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	private KnowExciseDao mKnowExciseDao;
	/**
	 * Id of the question set, from the launching intent's "guid" extra, passed unchanged to the
	 * loader.
	 */
	String mPieceGuid;
	String mPieceTitle;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	// 更新UI中需要更新的变量
	TabPageAdapter mTabsAdapter;
	ViewPager mViewPager;
	TextView mTitleView;
	TextView mExamCountTitle;
	TextView mExamTypeTitle;
	/**
	 * Test id from the loaded response; save, submit and the result screen all use it, so it stays
	 * null until loading succeeds.
	 */
	String mKdExamTestGuid;
	ImageView llGoHome;
	Button btnAnswerCard;
	Button btnSubment;
	Button btnSaveTrueExam;

	Button llResultBtn;
	Button btnExamNext;
	Button btnExamPre;
	String mType;
	String mKnowGuid;
	TextView mTimeView;
	/**
	 * Last answer string built by SavetExam or SubmentExam; the worker threads send it, and the
	 * 0x222 handler passes it on to the result screen.
	 */
	String mstrAnswer;
	private Handler mHandler;
	private Thread mShowThread;
	/**
	 * Tags the answer-card launch so onActivityResult knows to read the chosen page.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * One progress dialog reused for saving and submitting; the handler hides it on 0x111 and
	 * 0x333, and onDestroy dismisses it.
	 */
	private ProgressDialog mpd;
	private SharedPreferences share;
	private String mstrCount = "";
	ExamCardFragment mExamCardFragment = null;
	ExamResultFragment mExamResultFragment = null;
	TextView mKdpxNameTextView;

	Button repeortErrorImg;
	String mStatus = "0";
	String mUseTime = "0";
	String mRation = "0";
	private ImageView imgTitleButton;
	/**
	 * Elapsed seconds. Loading seeds it from the server's used time, each tick adds one, and save
	 * and submit send it as a decimal string.
	 */
	int mAllTime = 0;
	/**
	 * Login key from shared preferences, or empty if none was stored; it goes with the load, save
	 * and submit requests and to the result screen.
	 */
	private String mKey = "";
	/**
	 * Set to 1 only when the user picks save in the leave dialog, so the save handler closes the
	 * screen instead of confirming. It is never reset, so every later successful save also closes
	 * the screen.
	 */
	private int nSaveExit = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exciseinfo);
		mPieceGuid = this.getIntent().getStringExtra("guid");

		mKnowExciseDao = new KnowExciseDao(this);
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		initControl();
		// initControl must run first, because initViewPager sets the adapter on mViewPager and the
		// loader it starts fills views found there.
		initViewPager();
		mShowThread = new Thread(new ThreadShow());
		mShowThread.start();
		// The Handler runs on the UI thread. 0x111 means the save finished: it exits if the save
		// came from the exit dialog, otherwise it shows a confirmation. 0x222 means the submit
		// finished and closes the screen. 0x333 means either failed, and says the answers were not
		// stored. 0x600 is the one-second tick.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0x111) {
					mpd.hide();
					if(nSaveExit==1){
						finish();
					}
					else
					{
						ShowSaveDialog(NewMainCourseExcriseActivity.this);
					}
				}
				if(msg.what==0x222){
					startPieceResultExamActivity(mKdExamTestGuid, mstrAnswer);
				}
				if (msg.what == 0x333) {
					mpd.hide();
					Toast.makeText(NewMainCourseExcriseActivity.this, "答卷未保存，请稍后再试", Toast.LENGTH_LONG).show();
				}
				// 每秒累加用时并刷新显示
				if (msg.what == 0x600) {
					mAllTime++;
					changetime(mAllTime);
				}

			}
		};

	}

	private void initControl() {
		mViewPager = (ViewPager) this.findViewById(R.id.piece_pager);

		// Keeps two pages on each side of the current one attached, so neighbouring question views
		// are not torn down while paging.
		mViewPager.setOffscreenPageLimit(2);

		llGoHome = (ImageView) this
				.findViewById(R.id.piece_details_imageview_gohome);
		llGoHome.setOnClickListener(this);

		btnAnswerCard = (Button) this.findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);

		btnSaveTrueExam=(Button)this.findViewById(R.id.exam_save);
		btnSaveTrueExam.setOnClickListener(this);
		btnSubment = (Button) this.findViewById(R.id.exam_subment);
		btnSubment.setOnClickListener(this);
		
		btnAnswerCard = (Button) this.findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);

		btnExamNext = (Button) this.findViewById(R.id.btnexamnext);
		btnExamNext.setOnClickListener(this);

		repeortErrorImg = (Button) this.findViewById(R.id.repeorterror);
		repeortErrorImg.setOnClickListener(this);

		btnExamPre = (Button) this.findViewById(R.id.btnpreexam);
		btnExamPre.setOnClickListener(this);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);

		loadFaillayout = (LinearLayout) this
				.findViewById(R.id.view_load_fail);
		mExamCountTitle = (TextView) this.findViewById(R.id.examcount);

		mExamTypeTitle = (TextView) this.findViewById(R.id.examtype);

		mTimeView = (TextView) this.findViewById(R.id.evaluate_title);

		// Created once here so the save path, the submit path and onDestroy all share one
		// instance.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	// 初始化ViewPager,设置页面切换事件
	private void initViewPager() {
		mTabsAdapter = new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {

			}

			// Refreshes the "n/total" counter on each change of scroll state, so swiping keeps it
			// current; onPageSelected does nothing.
			public void onPageScrollStateChanged(int arg0) {
				SetExamCount();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
		});

		// Loading starts only after the adapter is attached, since onPostExecute adds pages to it.
		new ContentAsyncTask().execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting ends ThreadShow's loop, so no further ticks are posted after the screen is
		// gone.
		mShowThread.interrupt();
		// Dismissing here also covers the submit path, where the 0x222 handler finishes the screen
		// without hiding the dialog.
		mpd.dismiss();

		try {
			// Closes the shared database; a failure is only logged, so teardown still completes.
			DBHelper db = DBHelper.getInstance(this);
			db.closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.examanswerbtn:
			ShowCard();
			break;
		case R.id.btnpreexam:
			PreExam();
			break;
		case R.id.btnexamnext:
			NextExam();
			break;
		case R.id.repeorterror:
			// Pages are zero-based, so the reported question number adds one; the test name in
			// mExamCountTitle is sent as the paper name.
			int current = mViewPager.getCurrentItem() + 1;
			Intent intent = new Intent();
			intent.putExtra("papername", mExamCountTitle.getText());
			intent.putExtra("examno", String.valueOf(current));
			intent.setClass(this, RepeortErrorActivity.class);
			startActivity(intent);
			break;
		case R.id.piece_details_imageview_gohome:
			ShowSubmentDialog(NewMainCourseExcriseActivity.this);
			break;
		// The exam_save button submits through SubmentExam, and exam_subment below saves through
		// SavetExam; the method called decides the behaviour, not the id.
		case R.id.exam_save:
			SubmentExam();
			break;
		case R.id.exam_subment:
			SavetExam();
			break;

		default:
			break;
		}
	}

	// 保存答卷
	public void SavetExam() {

		// Builds one answer per page, in page order, joined by "$". An empty answer becomes "P"
		// and a written answer is URL-encoded as UTF-8, so answers "A", "" and "x y" give
		// "A$P$x+y".
		int count = mTabsAdapter.getCount();

		String strAnswer = "";
		String tempAnswer;
		int nIndex = 0;

		for (int i = 0; i < count; i++) {

			// Reached when loading failed and the only page is the error page. Nothing is sent,
			// and the screen closes only if the leave dialog asked for a save.
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				if (nSaveExit == 1) {
					finish();
				}
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) (mTabsAdapter
					.getItem(i));
			int nType = baseListFragment.getnExamType();

			// The type stored on the fragment picks the cast, so a page's fragment class and its
			// exam type must agree.
			if (nType == 0) {
				SelectExamFragment selectFragment = (SelectExamFragment) baseListFragment;

				tempAnswer = selectFragment.getmAnswer();

				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					strAnswer = strAnswer + tempAnswer;
				}
			}
			if (1 == nType) {
				MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment) baseListFragment;
				tempAnswer = selectFragment.getmAnswer();

				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					strAnswer = strAnswer + tempAnswer;
				}
			}
			if (2 == nType) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;
				tempAnswer = tempFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					try {
						// Encoding turns "$" in free text into "%24", so it cannot be read as a
						// separator.
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,
								"UTF-8");
						strAnswer = strAnswer + strEncodeAnswer;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			// nIndex rises with i, so every answer except the last is followed by a separator; an
			// empty pager yields an empty string.
			if (nIndex < count - 1) {
				strAnswer = strAnswer + "$";
				nIndex++;
			}

		}

		// Stored in the field so the worker thread, and later the result screen, read the same
		// string.
		mstrAnswer = strAnswer;

		mpd.setMessage("正在保存答卷");
		mpd.show();
		// Runs the request on a worker thread; the outcome reaches mHandler as 0x111 or 0x333.
		saveKdpxExam();

	}

	public void SubmentExam() {

		// Builds the same "$"-joined string as SavetExam, but any non-question page closes the
		// screen at once, and a successful request ends on the result screen.
		int count = mTabsAdapter.getCount();

		String strAnswer = "";
		String tempAnswer;
		int nIndex = 0;

		for (int i = 0; i < count; i++) {

			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				finish();
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) (mTabsAdapter
					.getItem(i));
			int nType = baseListFragment.getnExamType();

			if (nType == 0) {
				SelectExamFragment selectFragment = (SelectExamFragment) baseListFragment;

				selectFragment.getmPieceExamList();

				tempAnswer = selectFragment.getmAnswer();

				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					strAnswer = strAnswer + tempAnswer;
				}
			}
			if (1 == nType) {
				MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment) baseListFragment;

				tempAnswer = selectFragment.getmAnswer();

				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					strAnswer = strAnswer + tempAnswer;
				}
			}
			if (2 == nType) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;

				tempFragment.getmPieceExamList();

				tempAnswer = tempFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer = strAnswer + "P";
				} else {
					try {
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,
								"UTF-8");
						strAnswer = strAnswer + strEncodeAnswer;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			if (nIndex < count - 1) {
				strAnswer = strAnswer + "$";
				nIndex++;
			}

		}

		mstrAnswer = strAnswer;

		mpd.setMessage("正在提交答卷");
		mpd.show();
		// Sends with mode "1", while the save path sends "0"; both send the same test id, answer
		// string, key and elapsed time.
		submentKdpxExam();

	}

	public void ShowExamWithCard(int pos) {
		// pos is a zero-based page index chosen from the answer card; negative values are ignored.
		if (pos >= 0 && pos <= mTabsAdapter.getCount()) {
			mViewPager.setCurrentItem(pos);
		}

	}

	public void InitExamCard() {
		// Moves one page forward, or stays put on the last page.
		NextExam();
	}

	public void startPieceResultExamActivity(String guid, String answer) {

		Intent intent = new Intent();
		intent.setClass(this, EvaluateExamActivity.class);

		intent.putExtra("guid", guid);
		intent.putExtra("answer", answer);
		// The result screen gets the test id, the answer string, the login key and the title; type
		// "0" is the same tag ShowCard sends to the card screen.
		intent.putExtra("type", "0");
		intent.putExtra("key", mKey);
		intent.putExtra("title", mPieceTitle);

		// 启动新的intent
		startActivity(intent);
		// Finishing removes the practice screen from the back stack, so going back from the
		// results does not return here.
		this.finish();

	}

	// 显示练习卡
	public void ShowCard() {
		// Each question page yields a card item with its 1-based number and "1" if answered, or
		// "0" if its answer is empty or "P". If the pager holds the error page, nothing opens.
		int count = mTabsAdapter.getCount();
		List<ExamCardItem> tempExamList = new ArrayList<ExamCardItem>();
		for (int i = 0; i < count; i++) {
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) (mTabsAdapter
					.getItem(i));
			int nType = baseListFragment.getnExamType();
			ExamCardItem tempExamCardItem;
			if (nType == 0) {
				SelectExamFragment tempFragment = (SelectExamFragment) (mTabsAdapter
						.getItem(i));
				String tempAnswer = tempFragment.getmAnswer();

				tempExamCardItem = new ExamCardItem();

				tempExamCardItem.setStrNO(String.valueOf(i + 1));

				if (tempAnswer.equals("P") || tempAnswer.equals("")) {
					tempExamCardItem.setStrHaveAnswer("0");
				} else {
					tempExamCardItem.setStrHaveAnswer("1");
				}
				tempExamList.add(tempExamCardItem);
			}
			if (nType == 1) {
				MuiltySelectExamFragment tempFragment = (MuiltySelectExamFragment) (mTabsAdapter
						.getItem(i));
				String tempAnswer = tempFragment.getmAnswer();

				tempExamCardItem = new ExamCardItem();

				tempExamCardItem.setStrNO(String.valueOf(i + 1));

				if (tempAnswer.equals("P") || tempAnswer.equals("")) {
					tempExamCardItem.setStrHaveAnswer("0");
				} else {
					tempExamCardItem.setStrHaveAnswer("1");
				}
				tempExamList.add(tempExamCardItem);
			}

			if (nType == 2) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) (mTabsAdapter
						.getItem(i));
				String tempAnswer = tempFragment.getmAnswer();

				tempExamCardItem = new ExamCardItem();

				tempExamCardItem.setStrNO(String.valueOf(i + 1));

				if (tempAnswer.equals("P") || tempAnswer.equals("")) {
					tempExamCardItem.setStrHaveAnswer("0");
				} else {
					tempExamCardItem.setStrHaveAnswer("1");
				}
				tempExamList.add(tempExamCardItem);

			}

		}

		// The current zero-based index goes to the card screen as a string under "pos".
		int nCurrentItem = mViewPager.getCurrentItem();
		String str = String.valueOf(nCurrentItem);

		Intent intent = new Intent();
		intent.setClass(this, ExamCardActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("pos", str);
		intent.putExtra("name", mExamCountTitle.getText());

		// 利用Bundle传递对象
		Bundle bundle = new Bundle();
		bundle.putSerializable("examcard", (Serializable) tempExamList);

		intent.putExtras(bundle);
		// The chosen page comes back in onActivityResult.
		this.startActivityForResult(intent, REQUEST_CODE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The card screen returns a page index as text under "number", or "no" to stay on the
		// current page; any other text must parse as an int.
		if (requestCode == REQUEST_CODE) {
			Bundle bundle = data.getExtras();
			String str = bundle.getString("number");
			if (!str.equals("no")) {
				int pos = Integer.parseInt(str);
				mViewPager.setCurrentItem(pos);
			}

		}

	}

	public void PreExam() {
		int nCurrentItem = mViewPager.getCurrentItem();
		// Stops at the first page.
		if (nCurrentItem > 0) {
			nCurrentItem--;

			mViewPager.setCurrentItem(nCurrentItem);
			SetExamCount();
		}

	}

	public void NextExam() {
		int count = mTabsAdapter.getCount();
		int nCurrentItem = mViewPager.getCurrentItem();
		// Stops at the last page; with no pages count is 0, so nothing moves.
		if (nCurrentItem + 1 < count) {
			nCurrentItem++;

			mViewPager.setCurrentItem(nCurrentItem);
			SetExamCount();
		}
	}

	public void SetExamCount() {
		int count = mTabsAdapter.getCount();
		int current = mViewPager.getCurrentItem();
		// Shows the 1-based position over the total, so the third of ten pages reads "3/10题".
		String strMessage = String.valueOf(current + 1) + "/"
				+ String.valueOf(count) + "题";
		mExamTypeTitle.setText(strMessage);
	}

	/**
	 * Holds fragments created up front instead of building them in getItem. getItem therefore
	 * returns the live instance, and the activity can read answers from pages that are not on
	 * screen.
	 */
	public class TabPageAdapter extends FragmentPagerAdapter {

		/**
		 * Page titles, kept at the same index as their fragments.
		 */
		public List<String> tabs = new ArrayList<String>();

		private final int[] COLORS = new int[] { R.color.red, R.color.green,
				R.color.blue, R.color.white, R.color.black, };

		// 声明ArrayList来存贮多个Fragment对象
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

		public TabPageAdapter(NewMainCourseExcriseActivity activity) {
			super(activity.getSupportFragmentManager());
		}

		/**
		 * Appends a page and its title together and tells the pager that the count changed.
		 */
		public void addTab(String title, Fragment fragment) {
			mFragments.add(fragment);
			tabs.add(title);
			this.notifyDataSetChanged();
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
	 * Loads the question set off the UI thread; views are touched only in onPreExecute and
	 * onPostExecute.
	 */
	public class ContentAsyncTask extends
			AsyncTask<String, Void, ExamResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamResponse doInBackground(String... params) {

			// Runs on a background thread; a null result means the load failed.
			return mKnowExciseDao.mapperJson(false, mPieceGuid, mKey);
		}

		@Override
		protected void onPostExecute(ExamResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mKdExamTestGuid = result.getTguid();
				mExamCountTitle.setText(result.getName());
				// Resumes the timer from the stored used time, which must be a decimal integer
				// string or parseInt throws.
				mAllTime=Integer.parseInt(result.getUsetime());
				List<PieceExamList> pieceexam = result.getPieceexam();

				for (int i = 0; i < pieceexam.size(); i++) {
					PieceExamList tempPieceExam = pieceexam.get(i);
					// Entries without a guid are skipped, and so are types other than 0, 1 and 2.
					// Titles still use the source index i, so pages can be numbered with gaps,
					// such as "1题" followed by "3题".
					if (tempPieceExam.getGuid() != null) {
						int nType = Integer.parseInt(tempPieceExam.getType());
						if (nType == 0) {
							SelectExamFragment seleceFragment = new SelectExamFragment();
							seleceFragment.InitSelectExamFragment(tempPieceExam,
									NewMainCourseExcriseActivity.this);
							// All three kinds get the same mode value 6 and have their previously
							// stored answer and knowledge point restored.
							seleceFragment.setnType(Integer.parseInt("6"));
							seleceFragment.setnExamType(nType);
							seleceFragment.setAnswer(tempPieceExam
									.getUserAnswer());
							seleceFragment.setmExamKnowPoint(tempPieceExam.getKnow());

							mTabsAdapter.addTab((i + 1) + "题", seleceFragment);

						} else if (nType == 1) {
							MuiltySelectExamFragment muilitSelectExam = new MuiltySelectExamFragment();
							muilitSelectExam.InitSelectExamFragment(
									tempPieceExam,
									NewMainCourseExcriseActivity.this);
							muilitSelectExam.setnType(Integer.parseInt("6"));
							muilitSelectExam.setnExamType(nType);
							muilitSelectExam.setAnswer(tempPieceExam
									.getUserAnswer());
							muilitSelectExam.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab((i + 1) + "题", muilitSelectExam);
						} else if (nType == 2) {
							JianDaExamFragment jdExamFragment = new JianDaExamFragment();
							jdExamFragment.InitSelectExamFragment(
									tempPieceExam,
									NewMainCourseExcriseActivity.this);
							jdExamFragment.setnType(Integer.parseInt("6"));
							jdExamFragment.setnExamType(nType);
							jdExamFragment.setAnswer(tempPieceExam
									.getUserAnswer());
							jdExamFragment.setmExamKnowPoint(tempPieceExam.getKnow());

							mTabsAdapter.addTab((i + 1) + "题", jdExamFragment);
						}

					}

				}
				// addTab has already notified the pager for each page; this final call also covers
				// a set that added none.
				mTabsAdapter.notifyDataSetChanged();
				mViewPager.setCurrentItem(0);

			} else {
				// On failure the pager shows a single error page instead of questions. The
				// answer-building code stops at it, as it is not a BaseListFragment.
				UserLogOutFragment fragment = new UserLogOutFragment(
						NewMainCourseExcriseActivity.this, true);

				mTabsAdapter.addTab(
						getString(R.string.user_center_get_info_error),
						fragment);

			}
		}
	}

	// 提交答卷
	public void submentKdpxExam() {
		// The request runs on a new thread so the network call does not block the UI; its result
		// reaches the UI thread only through mHandler.
		new Thread() {
			public void run() {

				SubmentExamTestDao dao = new SubmentExamTestDao(
						NewMainCourseExcriseActivity.this);
				// Elapsed seconds at send time, as a decimal string.
				String strTime = String.valueOf(mAllTime);
				ResultResponse subResponse = dao.mapperJson(
						mKdExamTestGuid, mstrAnswer, mKey, strTime, "1");
				// A null response posts 0x333, which hides the progress dialog; the screen stays open.
				if (subResponse != null) {

					Message msg = new Message();
					msg.what = 0x222;
					mHandler.sendMessage(msg);

				} else {
					mHandler.sendEmptyMessage(0x333);
				}
			}

		}.start();
	}

	// 保存答卷
	public void saveKdpxExam() {
		// Same shape as submentKdpxExam but with mode "0". Success posts 0x111, which either
		// closes the screen or shows the saved notice, depending on nSaveExit.
		new Thread() {
			public void run() {

				SaveKdpxExamDao dao = new SaveKdpxExamDao(
						NewMainCourseExcriseActivity.this);
				String strTime = String.valueOf(mAllTime);
				ResultResponse subResponse = dao.mapperJson(
						mKdExamTestGuid, mstrAnswer, mKey,strTime, "0");
				if (subResponse != null) {

					Message msg = new Message();
					msg.what = 0x111;
					mHandler.sendMessage(msg);

				} else {
					mHandler.sendEmptyMessage(0x333);
				}
			}

		}.start();
	}

	// 转换时间
	public void changetime(int s) {
		// Splits seconds into hours, minutes and seconds and drops leading zero units: 3725 gives
		// 1时2分5秒, 65 gives 1分5秒 and 59 gives 59秒. Once there is an hour the minutes always show,
		// so 3605 gives 1时0分5秒.
		int srun = 0;
		int hrun = s / 3600;
		int mrun = (s % 3600) / 60;
		srun = (s % 3600) % 60;
		String msg = "";
		if (hrun > 0) {
			msg = String.valueOf(hrun) + "时" + String.valueOf(mrun) + "分"
					+ String.valueOf(srun) + "秒";
		} else if (mrun > 0) {
			msg = String.valueOf(mrun) + "分" + String.valueOf(srun) + "秒";
		} else {
			msg = String.valueOf(srun) + "秒";
		}
		mTimeView.setText(msg);
	}

	/**
	 * Posts 0x600 once per second until onDestroy interrupts it.
	 */
	class ThreadShow implements Runnable {

		public void run() {
			// An interrupt during sleep ends the loop; if it arrives while posting, the flag stays
			// set and the next sleep throws at once. Other exceptions are logged, and the loop
			// keeps going.
			while (true) {
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = 0x600;
					mHandler.sendMessage(msg);

				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void ShowSaveDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提示");
		builder.setMessage("答题已保存");

		// A null listener just closes the dialog.
		builder.setPositiveButton("确定", null);
		builder.show();
	}
	
	/**
	 * Opened from both the home button and the back key.
	 */
	private void ShowSubmentDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提示");
		builder.setMessage("您的答卷还没有保存或提交");

		builder.setPositiveButton("保存答卷",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Marks the save as an exit, so the 0x111 handler finishes the screen.
						nSaveExit=1;
						SavetExam();

					}
				});
		builder.setNegativeButton("提交答卷",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// On success the submit ends on the result screen; on failure the screen
						// stays open.
						SubmentExam();
						
					}
				});
		builder.setNeutralButton("直接退出",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// Leaves without saving, so answers entered since the last save are not
						// sent.
						NewMainCourseExcriseActivity.this.finish();
						
					}
				});
		builder.show();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean return_value;
 
		// Only the first press of back opens the dialog, and returning true consumes that press.
		// Repeats from a held key and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			ShowSubmentDialog(this);
			return_value = true;
		} else {
			return_value = super.onKeyDown(keyCode, event);
		}

		return return_value;
	}
}
