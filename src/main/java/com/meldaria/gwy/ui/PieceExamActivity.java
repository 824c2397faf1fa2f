/*
 * Runs a timed exam session. It reads the stored user key from shared preferences and the paper's
 * guid, title and type from the launching intent. A background task loads the questions and adds
 * one pager page per question, choosing a single-choice, multi-choice or written-answer fragment
 * by each question's type. A one-second worker thread posts ticks to the main-thread handler,
 * which advances mAllTime and redraws the elapsed time. Saving and submitting both walk every page
 * in order to build one answer string, store it in mstrAnswer and send it from a worker thread;
 * the handler then hides the progress dialog and moves on.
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
import com.meldaria.gwy.biz.ExamItemDao;
import com.meldaria.gwy.biz.SaveTrueExamDao;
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
 * The activity is its own click listener, so every button set up in initControl is dispatched
 * through onClick by view id.
 */
public class PieceExamActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Preferences file named by UserLoginUidActivity.SharedName; onCreate reads it once to fill
	 * mKey.
	 */
	private SharedPreferences share;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	ViewPager mViewPager;
	TabPageAdapter mTabsAdapter;
	ImageView llGoHome;
	Button btnAnswerCard;
	Button btnSubment;
	Button btnSaveTrueExam;
	String mPieceGuid;
	String mType;
	private Handler mHandler;
	private Thread mShowThread;
	String mPieceTitle;
	ExamResultFragment mExamResultFragment = null;
	ExamCardFragment mExamCardFragment = null;
	/**
	 * Stays empty when no key is stored. It is passed to the load call, to both send calls and to
	 * the evaluate screen.
	 */
	private String mKey = "";
	private ExamItemDao mExamItemDao;
	TextView mExamCountTitle;
	TextView mExamTypeTitle;
	Button btnExamPre;
	Button btnExamNext;
	/**
	 * Elapsed seconds. onPostExecute seeds it from the server's usetime, each handler tick adds
	 * one, and it is sent as a decimal string when saving or submitting.
	 */
	int mAllTime = 0;
	TextView mTimeView;
	/**
	 * Tags the answer-card request so onActivityResult can recognise its reply.
	 */
	private static final int REQUEST_CODE = 1;
	private ImageView imgTitleButton;
	private ProgressDialog mpd;
	Button repeortErrorImg;
	/**
	 * Only the exit dialog's save button sets this to 1. When the save reply arrives, 1 makes the
	 * handler close the screen instead of showing the saved notice.
	 */
	private int nSaveExit = 0;
	/**
	 * Written on the main thread just before a send thread starts; that thread then reads it.
	 */
	String mstrAnswer;

	/**
	 * Sleeps one second, then posts a 0x600 message to mHandler, until onDestroy interrupts it.
	 * Only the handler changes mAllTime and the view, so the counter is touched on the main
	 * thread alone.
	 */
	class ThreadShow implements Runnable {
		@Override
		public void run() {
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pieceexamtopbar);
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		Intent i = getIntent();
		mPieceGuid = i.getStringExtra("guid");
		mPieceTitle = i.getStringExtra("title");
		mType = i.getStringExtra("type");
		// Must exist before initViewPager, because the load task started there calls it.
		mExamItemDao = new ExamItemDao(this);
		initControl();
		initViewPager();
		// It is safe to assign the handler after initViewPager starts the load. onPostExecute,
		// which starts the timer thread, is posted to the main thread and so runs only after
		// onCreate returns.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Posted by saveKdpxExam after a non-null reply.
				if (msg.what == 0x111) {
					// 答卷保存完成
					mpd.hide();
					if (nSaveExit == 1) {
						finish();
					} else {
						// 提示答题已保存
						ShowSaveDialog(PieceExamActivity.this);
					}
				}
				// Posted by submentKdpxExam after a non-null reply. It opens
				// MemberTrueExamActivity and closes this screen.
				if (msg.what == 0x222) {
					// 答卷提交完成
					Intent intent = new Intent();
					intent.setClass(PieceExamActivity.this,
							MemberTrueExamActivity.class);
					startActivity(intent);
					finish();
				}
				// Posted by saveKdpxExam or submentKdpxExam after a null reply; the screen stays
				// and says the answers were not stored.
				if (msg.what == 0x333) {
					mpd.hide();
					Toast.makeText(PieceExamActivity.this, "答卷未保存，请稍后再试", Toast.LENGTH_LONG).show();
				}
				// 显示计时
				if (msg.what == 0x600) {
					// Each tick adds one second to the count carried over from the server.
					mAllTime++;
					changetime(mAllTime);
				}
			}
		};
	}

	// 初始化控件
	private void initControl() {
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
		// Keeps the views of up to two pages on each side of the current one alive while swiping
		// nearby.
		mViewPager.setOffscreenPageLimit(2);
		llGoHome = (ImageView) findViewById(R.id.piece_details_imageview_gohome);
		llGoHome.setOnClickListener(this);
		
		repeortErrorImg = (Button) findViewById(R.id.repeorterror);
		repeortErrorImg.setOnClickListener(this);

		btnAnswerCard = (Button) findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);
		btnSaveTrueExam = (Button) findViewById(R.id.exam_save);
		btnSaveTrueExam.setOnClickListener(this);
		btnSubment = (Button) findViewById(R.id.exam_subment);
		btnSubment.setOnClickListener(this);
		btnExamPre = (Button) findViewById(R.id.btnpreexam);
		btnExamPre.setOnClickListener(this);
		btnExamNext = (Button) findViewById(R.id.btnexamnext);
		btnExamNext.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		mExamCountTitle = (TextView) findViewById(R.id.examcount);
		mExamTypeTitle = (TextView) findViewById(R.id.examtype);
		mTimeView = (TextView) findViewById(R.id.evaluate_title);
		// One dialog serves both saving and submitting; the caller sets its message before each
		// show.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为旋转圆
	}

	private void initViewPager() {
		mTabsAdapter = new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Refreshing on every scroll-state change keeps the counter right after swipes as
				// well as programmatic page moves.
				SetExamCount();
			}
		});

		// Pages are added only when this task finishes, in onPostExecute.
		new ContentAsyncTask().execute();
	}

	// 应用程序的数据处理子类
	public class ContentAsyncTask extends
			AsyncTask<String, Void, ExamResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamResponse doInBackground(String... params) {
			// Runs off the main thread. The first argument is always false here.
			return mExamItemDao.mapperJson(false, mPieceGuid, mType, mKey);
		}

		@Override
		protected void onPostExecute(ExamResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				List<PieceExamList> pieceExamList = new ArrayList<PieceExamList>();
				List<PieceExamList> pieceexam = result.getPieceexam();// 得到本次考试问题集合
				// Resumes from the seconds already used. A non-numeric value would throw
				// NumberFormatException on the main thread.
				mAllTime = Integer.parseInt(result.getUsetime());
				// Entries without a guid get no page, but i still numbers the titles. For example,
				// if the second entry lacks a guid, the pages are titled "1题" then "3题". Types
				// other than 0, 1 and 2 also get no page.
				for (int i = 0; i < pieceexam.size(); i++) {
					PieceExamList tempPieceExam = pieceexam.get(i);
					if (tempPieceExam.getGuid() != null) {
						if (i == 0) {
							// Shows the first entry's knowledge point before any page has been
							// selected.
							mExamCountTitle.setText(tempPieceExam.getKnow());
						}
						int nType = Integer.parseInt(tempPieceExam.getType());
						if (nType == 0) {
							SelectExamFragment seleceFragment = new SelectExamFragment();
							seleceFragment.InitSelectExamFragment(
									tempPieceExam, PieceExamActivity.this);
							// setnType is always given 0 here. The question type goes into
							// setnExamType, and the casts in ShowCard, SubmentExam and SavetExam
							// rely on it.
							seleceFragment.setnType(Integer.parseInt("0"));
							seleceFragment.setnExamType(nType);// 题目类型
							seleceFragment.setAnswer(tempPieceExam.getUserAnswer());
							seleceFragment.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i + 1) + "题",
									seleceFragment);
						} else if (nType == 1) {
							MuiltySelectExamFragment muilitSelectExam = new MuiltySelectExamFragment();
							muilitSelectExam.InitSelectExamFragment(
									tempPieceExam, PieceExamActivity.this);
							muilitSelectExam.setnType(Integer.parseInt("0"));
							muilitSelectExam.setnExamType(nType);// 题目类型
							muilitSelectExam.setAnswer(tempPieceExam.getUserAnswer());
							muilitSelectExam.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i + 1) + "题",
									muilitSelectExam);
						} else if (nType == 2) {
							JianDaExamFragment jdExamFragment = new JianDaExamFragment();
							jdExamFragment.InitSelectExamFragment(tempPieceExam,
									PieceExamActivity.this);
							jdExamFragment.setnType(Integer.parseInt("0"));
							jdExamFragment.setnExamType(nType);// 题目类型
							jdExamFragment.setAnswer(tempPieceExam.getUserAnswer());
							jdExamFragment.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i + 1) + "题",
									jdExamFragment);
						}
					}
				}
				mTabsAdapter.notifyDataSetChanged();
				mViewPager.setCurrentItem(0);
				SetExamCount();
				// The timer starts only after a successful load, so time spent loading is not
				// counted.
				mShowThread = new Thread(new ThreadShow());
				mShowThread.start();
			} else {
				// A null result shows a single error page, and the timer is not started.
				UserLogOutFragment fragment = new UserLogOutFragment(
						PieceExamActivity.this, true);
				mTabsAdapter.addTab(
						getString(R.string.user_center_get_info_error), fragment);
			}
		}
	}

	/**
	 * Keeps fragments and titles in parallel lists that share each index. getItem returns the
	 * instances built by the load task, so the same fragment objects are read back when answers
	 * are collected.
	 */
	public class TabPageAdapter extends FragmentPagerAdapter {
		public List<String> tabs = new ArrayList<String>();
		private final int[] COLORS = new int[] { R.color.red, R.color.green,
				R.color.blue, R.color.white, R.color.black, };
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

		public TabPageAdapter(PieceExamActivity activity) {
			super(activity.getSupportFragmentManager());
		}

		/**
		 * Appends to both lists together, which keeps their indices in step, then notifies the
		 * pager.
		 */
		public void addTab(String title, Fragment fragment) {
			mFragments.add(fragment);
			tabs.add(title);
			notifyDataSetChanged();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mShowThread != null)
			mShowThread.interrupt();
		// Dismissing here keeps the progress dialog from outliving the window. Errors from closing
		// the shared database are only printed.
		mpd.dismiss();
		try {
			DBHelper db = DBHelper.getInstance(PieceExamActivity.this);
			db.closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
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
		case R.id.repeorterror:// 报错
			// Question numbers shown to the user are 1-based, so the pager's 0-based index is
			// shifted by one.
			int current = mViewPager.getCurrentItem() + 1;
			Intent intent = new Intent();
			intent.putExtra("papername", mPieceTitle);// 试卷名
			intent.putExtra("examno", String.valueOf(current));// 试题题号
			intent.setClass(PieceExamActivity.this, RepeortErrorActivity.class);
			startActivity(intent);
			break;
		case R.id.piece_details_imageview_gohome:
			// 点击主页按钮进一步出现对话框
			ShowSubmentDialog(this);
			break;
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

	// 显示答题卡
	public void ShowCard() {
		// Builds one card entry per page, numbered from 1. An answer of "P" or empty marks the
		// entry "0", anything else "1". getmAnswer must not return null, or equals throws.
		List<ExamCardItem> tempExamList = new ArrayList<ExamCardItem>();
		int count = mTabsAdapter.getCount();
		for (int i = 0; i < count; i++) {
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter
					.getItem(i);
			int nType = baseListFragment.getnExamType();
			ExamCardItem tempExamCardItem;
			if (nType == 0) {
				SelectExamFragment tempFragment = (SelectExamFragment) mTabsAdapter
						.getItem(i);
				String tempAnswer = tempFragment.getmAnswer();
				tempExamCardItem = new ExamCardItem();
				tempExamCardItem.setStrNO(String.valueOf(i + 1));
				if (tempAnswer.equals("P") || tempAnswer.equals(""))
					tempExamCardItem.setStrHaveAnswer("0");
				else
					tempExamCardItem.setStrHaveAnswer("1");
				tempExamList.add(tempExamCardItem);
			}
			if (nType == 1) {
				MuiltySelectExamFragment tempFragment = (MuiltySelectExamFragment) mTabsAdapter
						.getItem(i);
				String tempAnswer = tempFragment.getmAnswer();
				tempExamCardItem = new ExamCardItem();
				tempExamCardItem.setStrNO(String.valueOf(i + 1));
				if (tempAnswer.equals("P") || tempAnswer.equals(""))
					tempExamCardItem.setStrHaveAnswer("0");
				else
					tempExamCardItem.setStrHaveAnswer("1");
				tempExamList.add(tempExamCardItem);
			}
			if (nType == 2) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) mTabsAdapter
						.getItem(i);
				String tempAnswer = tempFragment.getmAnswer();
				tempExamCardItem = new ExamCardItem();
				tempExamCardItem.setStrNO(String.valueOf(i + 1));
				if (tempAnswer.equals("P") || tempAnswer.equals(""))
					tempExamCardItem.setStrHaveAnswer("0");
				else
					tempExamCardItem.setStrHaveAnswer("1");
				tempExamList.add(tempExamCardItem);
			}
		}
		// The current position goes out as a 0-based string, so the card can mark it. Its reply
		// arrives in onActivityResult.
		int nCurrentItem = mViewPager.getCurrentItem();
		String strCurrentItem = String.valueOf(nCurrentItem);
		Intent intent = new Intent();
		intent.setClass(PieceExamActivity.this, ExamCardActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("pos", strCurrentItem);
		intent.putExtra("name", mExamCountTitle.getText());
		Bundle bundle = new Bundle();
		// The cast works because ArrayList implements Serializable.
		bundle.putSerializable("examcard", (Serializable) tempExamList);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_CODE);
	}

	// 上一道题目
	public void PreExam() {
		// Does nothing on the first page.
		int nCurrentItem = mViewPager.getCurrentItem();
		if (nCurrentItem > 0) {
			mViewPager.setCurrentItem(nCurrentItem - 1);
			SetExamCount();
		}
	}

	// 下一道题目
	public void NextExam() {
		int nCurrentItem = mViewPager.getCurrentItem();
		// Stops at the last page: with 20 pages, index 19 is never advanced.
		if (nCurrentItem + 1 < mTabsAdapter.getCount()) {
			mViewPager.setCurrentItem(nCurrentItem + 1);
			SetExamCount();
		}
	}

	// 交卷等操作
	public void SubmentExam() {
		// 得到所有的答案
		int count = mTabsAdapter.getCount();
		// Answers are joined in page order with '$' between them but not after the last, and an
		// empty answer becomes "P". Choice answers are appended as they are; written answers are
		// URL-encoded. Example: "A", blank and "a b" produce "A$P$a+b", since URLEncoder turns a
		// space into '+'.
		String strAnswer = "";
		int nIndex = 0;
		for (int i = 0; i < count; i++) {
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				finish();
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter
					.getItem(i);
			int nType = baseListFragment.getnExamType();
			String tempAnswer;
			if (nType == 0) {
				SelectExamFragment selectFragment = (SelectExamFragment) baseListFragment;
				selectFragment.getmPieceExamList();
				tempAnswer = selectFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				} else {
					strAnswer += tempAnswer;
				}

			}
			if (1 == nType) {
				MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment) baseListFragment;
				tempAnswer = selectFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				} else {
					strAnswer += tempAnswer;
				}
			}
			if (2 == nType) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;
				tempFragment.getmPieceExamList();
				tempAnswer = tempFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				} else {
					// 编码答案
					try {
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,
								"UTF-8");
						strAnswer += strEncodeAnswer;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			// nIndex rises in step with i, so this adds a separator after every answer except the
			// last.
			if (nIndex < count - 1) {
				strAnswer += "$";
				nIndex++;
			}
		}
		mstrAnswer = strAnswer;
		mpd.setMessage("正在提交答卷");
		// Shown before the worker starts; it closes with the screen on a reply, and 0x333 hides it
		// when none comes.
		mpd.show();
		submentKdpxExam();
	}

	// 显示试题和答题卡
	public void ShowExamWithCard(int pos) {
		if (pos >= 0 && pos <= mTabsAdapter.getCount())
			mViewPager.setCurrentItem(pos);
	}

	// 切换到下一题
	public void InitExamCard() {
		// The card-driven advance uses the same bounds check as the next button.
		NextExam();
	}

	/**
	 * Hands the guid, the answer, and the stored type, key and title to EvaluateExamActivity. It
	 * then finishes, so pressing back does not return to the exam.
	 */
	public void startPieceResultExamActivity(String guid, String answer) {
		Intent intent = new Intent();
		intent.setClass(PieceExamActivity.this,
				EvaluateExamActivity.class);
		intent.putExtra("guid", guid);
		intent.putExtra("answer", answer);
		intent.putExtra("type", mType);
		intent.putExtra("key", mKey);
		intent.putExtra("title", mPieceTitle);
		startActivity(intent);
		finish();
	}

	// 调整试题和应答数
	public void SetExamCount() {
		// Shows a 1-based "current/total" label: page index 4 of 20 gives "5/20题". It then
		// replaces the header with the current page's knowledge point. A paper with no pages
		// keeps both headers as they are.
		int count = mTabsAdapter.getCount();
		if (count == 0)
			return;
		int current = mViewPager.getCurrentItem();
		String strMessage = String.valueOf(current + 1) + "/"
				+ String.valueOf(count) + "题";
		mExamTypeTitle.setText(strMessage);
		if (!(mTabsAdapter.getItem(mViewPager.getCurrentItem()) instanceof BaseListFragment)) {
			return;
		}
		BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter
				.getItem(mViewPager.getCurrentItem());
		if (baseListFragment != null) {
			mExamCountTitle.setText(baseListFragment.getmExamKnowPoint());
		}

	}

	// 点击提交对话框
	private void ShowSubmentDialog(Context context) {
		// Save sets nSaveExit so the screen closes once saving completes. Submit leads to
		// MemberTrueExamActivity through the handler. Plain exit finishes without sending
		// anything.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提示");
		builder.setMessage("您的答卷还没有保存或提交");
		builder.setPositiveButton("保存答卷",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						nSaveExit=1;
						SavetExam();
					}
				});
		builder.setNegativeButton("提交答卷",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						SubmentExam();
					}
				});

		builder.setNeutralButton("直接退出",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						finish();
					}
				});

		builder.show();
	}

	private void ShowSaveDialog(Context context) {
		// Acknowledgement only; the OK button has no listener, so the user stays on the exam.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提示");
		builder.setMessage("答题已保存");
		builder.setPositiveButton("确定", null);
		builder.show();
	}

	// 显示答题所用的时间
	public void changetime(int second) {
		// Splits seconds into hours, minutes and seconds. 3725 gives "1时2分5秒", 125 gives "2分5秒"
		// and 59 gives "59秒". Once hours appear, zero minutes still show: 3605 gives "1时0分5秒".
		int h = 0, m = 0, s = 0;
		String strTime = "";
		h = second / 3600;
		m = (second % 3600) / 60;
		s = (second % 3600) % 60;
		if (h > 0) {
			strTime = String.valueOf(h) + "时";
			strTime += String.valueOf(m) + "分";
			strTime += String.valueOf(s) + "秒";
		} else {
			if (m > 0) {
				strTime += String.valueOf(m) + "分";
				strTime += String.valueOf(s) + "秒";
			} else {
				strTime += String.valueOf(s) + "秒";
			}
		}
		mTimeView.setText("用时" + ":" + strTime);
	}

	/**
	 * The card returns a "number" extra. "no" leaves the page unchanged; any other value is parsed
	 * as a 0-based page index.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			String strNumber = data.getExtras().getString("number");
			if (!strNumber.equals("no")) {
				int pos = Integer.parseInt(strNumber);
				mViewPager.setCurrentItem(pos);
			}
		}
	}
	//点击中途保存答卷
	public void SavetExam() {
		// 得到所有的答案
		int count = mTabsAdapter.getCount();
		// Builds the same '$'-joined string as SubmentExam, with "P" for blanks and URL-encoded
		// written answers, then sends it as a save rather than a submission.
		String strAnswer = "";
		int nIndex = 0;
		for (int i = 0; i < count; i++) {
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment)) {
				if (nSaveExit == 1)
					finish();
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter
					.getItem(i);
			int nType = baseListFragment.getnExamType();
			String tempAnswer;
			if (nType == 0) {
				SelectExamFragment selectFragment = (SelectExamFragment) baseListFragment;
				selectFragment.getmPieceExamList();
				tempAnswer = selectFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				} else {
					strAnswer += tempAnswer;
				}
			}
			if (1 == nType) {
				MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment) baseListFragment;
				tempAnswer = selectFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				} else {
					strAnswer += tempAnswer;
				}
			}
			if (2 == nType) {
				JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;
				tempFragment.getmPieceExamList();
				tempAnswer = tempFragment.getmAnswer();
				if (tempAnswer.equals("")) {
					strAnswer += "P";
				}else {
					// 编码答案
					try {
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,
								"UTF-8");
						strAnswer += strEncodeAnswer;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			if (nIndex < count - 1) {
				strAnswer += "$";
				nIndex++;
			}
		}
		mstrAnswer = strAnswer;
		mpd.setMessage("正在保存答卷");
		mpd.show();
		saveKdpxExam();
	}
	/**
	 * The worker thread sends the guid, mstrAnswer, the key, a snapshot of mAllTime and the flag
	 * "0". A non-null reply posts 0x111, a null one 0x333.
	 */
	public void saveKdpxExam() {
		new Thread() {
			public void run() {
				SaveTrueExamDao dao = new SaveTrueExamDao(PieceExamActivity.this);
				String strTime=String.valueOf(mAllTime);
				ResultResponse subResponse = dao.mapperJson(mPieceGuid, mstrAnswer,
						mKey,strTime, "0");
				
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
	/**
	 * Same request as saveKdpxExam, but with the flag "1". A non-null reply posts the message that
	 * opens MemberTrueExamActivity, a null one 0x333.
	 */
	public void submentKdpxExam() {
		new Thread() {
			public void run() {
				SaveTrueExamDao dao = new SaveTrueExamDao(PieceExamActivity.this);
				String strTime=String.valueOf(mAllTime);
				ResultResponse subResponse = dao.mapperJson(mPieceGuid, mstrAnswer,
						mKey,strTime, "1");
				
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

	// 返回键弹出保存或提交对话框
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with repeat count 0, opens the dialog and consumes the
		// key, so holding back opens one dialog. Other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			ShowSubmentDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
