/*
 * Runs a timed practice exam. An AsyncTask fetches the question set through KnowExciseDao, and
 * onPostExecute turns each question into a single-choice, multiple-choice or written-answer
 * fragment added as a page of the ViewPager. The user moves between pages with buttons, swipes or
 * an answer card screen. A background ticker posts a message to mHandler each second to grow
 * mAllTime and redraw the clock. Saving and submitting both walk the adapter's fragments in order,
 * join their answers into mstrAnswer and send it with mAllTime on a worker thread. The outcome
 * returns to mHandler as a message code that hides the spinner and then shows a notice, finishes,
 * or opens the result screen.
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

public class KnowExciseActivity extends BaseFragmentActivity implements View.OnClickListener {
	ImageView imgBack;
	ViewPager mViewPager;
	TextView mTitleView;
	TextView mKdpxNameTextView;
	Button btnReportError;
	String mPieceGuid;
	String mPieceTitle;
	TabPageAdapter mTabsAdapter;
	Button btnAnswerCard;
	Button btnExamNext;
	Button btnExamPre;
	TextView mExamCountTitle;
	TextView mExamTypeTitle;
	Button btnSaveTrueExam;
	Button btnSubment;
	Button btnExamSave;
	/**
	 * Question count passed to the loader for types "1", "2" and "3"; it stays empty for any other
	 * type.
	 */
	private String mstrCount = "";
	/**
	 * Mode from the launching intent: "1", "2" and "3" choose mapperKnowJson in ContentAsyncTask,
	 * and any other value chooses mapperJson.
	 */
	String mType;
	ExamCardFragment mExamCardFragment = null;
	ExamResultFragment mExamResultFragment = null;
	Button btnResult;
	/**
	 * Answer string built by SavetExam or SubmentExam; the upload threads read it after it is set,
	 * and message 546 forwards it to the result screen.
	 */
	String mstrAnswer;
	TextView mTimeView;
	private ProgressDialog mpd;
	private ImageView imgTitleButton;
	private Handler mHandler;
	private Thread mShowThread;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	String mKnowGuid;
    String mStatus = "0";
    String mUseTime = "0";
    String mRation = "0";
    /**
     * Elapsed seconds, seeded from the response's usetime in onPostExecute, raised by one for each
     * 1536 message, and sent as text on save and submit.
     */
    int mAllTime = 0;
    /**
     * Test id taken from the loaded response; both uploads and the result screen are keyed on it.
     */
    String mKdExamTestGuid;
	private KnowExciseDao mExamItemDao;
    private SharedPreferences share;
    /**
     * Login key read from shared preferences, empty when none is stored; passed to the loader and
     * both uploads.
     */
    private String mKey = "";
    /**
     * Set to 1 only by the exit dialog's save button, so the save reply, or the error page,
     * finishes the activity instead of showing the saved notice; nothing resets it to 0.
     */
    private int nSaveExit = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 设置页面视图
		setContentView(R.layout.exciseinfo);
		
		final Intent i = getIntent();
		// The intent must carry a "type" extra, since equals is called on it directly.
		mType = i.getStringExtra("type");
		 if(mType.equals("1") || mType.equals("2") || mType.equals("3"))
		 {
			 mstrCount = i.getStringExtra("count");
		 }
		 else
		 {
			 mPieceGuid = i.getStringExtra("guid");
		        mStatus = i.getStringExtra("status");
		        mUseTime = i.getStringExtra("usetime");
		        mRation = i.getStringExtra("ration");
		 
		 }
		 // The guid is read for every type, so types 1 to 3 also get it and the read in the else
		 // branch is repeated here.
		 mPieceGuid = i.getStringExtra("guid");
		// 自定义控件初始化
		mExamItemDao = new KnowExciseDao(this);
		share = getSharedPreferences(UserLoginUidActivity.SharedName,Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		
		initControl();
		initViewPager();
		
		mShowThread = new Thread(new ThreadShow());
        mShowThread.start();
		
		// The Handler is built on the main thread, so messages from the ticker and the upload
		// threads are handled there, where views and dialogs may be touched.
		mHandler = new Handler()
		{
            @Override
            public void handleMessage(Message msg) 
            {
                // Save reply: hide the spinner, then either leave (save came from the exit dialog)
                // or stay and confirm with a dialog.
                if (msg.what == 273) 
                {
                    mpd.hide();
                    if(nSaveExit == 1)
                    {
                        finish();
                    }
                    else
                    {
                        ShowSaveDialog(KnowExciseActivity.this);
                    }
                }
                if(msg.what == 546)
                {
                    // Submit reply: opens the result screen, which also finishes this activity.
                    startPieceResultExamActivity(mKdExamTestGuid, mstrAnswer);
                }
                // Message 819 follows a save or submit that got no reply; the user stays and is
                // told the answers were not stored.
                if(msg.what == 819)
                {
                    mpd.hide();
                    Toast.makeText(KnowExciseActivity.this, "答卷未保存，请稍后再试", Toast.LENGTH_LONG).show();
                }
                if(msg.what == 1536)
                {
                    // One tick per second; for example mAllTime 59 becomes 60 and the clock shows
                    // "1分0秒".
                    mAllTime = mAllTime+1;
                    changetime(mAllTime);
                }
            }
        };
	}

	private void initControl() {
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
        // 设置视图页面最大缓存数
		mViewPager.setOffscreenPageLimit(2);
	
		imgBack = (ImageView) findViewById(R.id.piece_details_imageview_gohome);
		imgBack.setOnClickListener(this);

		btnAnswerCard = (Button) findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);
		
		btnSaveTrueExam = (Button) findViewById(R.id.exam_save);
		btnSaveTrueExam.setOnClickListener(this);
		
		btnSubment = (Button) findViewById(R.id.exam_subment);
		btnSubment.setOnClickListener(this);
        
		btnAnswerCard = (Button) findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);

		btnExamNext = (Button) findViewById(R.id.btnexamnext);
		btnExamNext.setOnClickListener(this);
	
		btnReportError = (Button) findViewById(R.id.repeorterror);
		btnReportError.setOnClickListener(this);

		btnExamPre = (Button) findViewById(R.id.btnpreexam);
		btnExamPre.setOnClickListener(this);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mExamCountTitle = (TextView) findViewById(R.id.examcount);
		mExamTypeTitle = (TextView) findViewById(R.id.examtype);	
		mTimeView = (TextView) findViewById(R.id.evaluate_title);
		//初始化等待提示框
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}
	
	/**
	 * Pager adapter holding every question fragment in a list; getItem returns the stored instance
	 * rather than building one, and the answer loops read these same instances through getItem.
	 */
	public class TabPageAdapter extends FragmentPagerAdapter 
	{
		/**
		 * Page titles, kept index-aligned with mFragments because addTab appends to both.
		 */
		public List<String> tabs = new ArrayList<String>();
		private final int[] COLORS = { R.color.red, R.color.green, R.color.blue, R.color.white, R.color.black, }; 
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        public TabPageAdapter(KnowExciseActivity activity) 
        {
			super(activity.getSupportFragmentManager());
			
		}
        /**
		 * 添加页卡
		 */
		public void addTab(String title, Fragment fragment) 
		{
			mFragments.add(fragment);
			tabs.add(title);
			// Tells the pager about each new page at once; onPostExecute calls it once more after
			// the loop.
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
	private void initViewPager() 
	{
		mTabsAdapter = new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);
		// onPageSelected is empty; the question counter is refreshed in onPageScrollStateChanged,
		// which fires as a swipe starts and again as it settles.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
					@Override
					public void onPageSelected(int arg0) 
					{
						
					}

					@Override
					public void onPageScrollStateChanged(int arg0) 
					{
						SetExamCount();
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) 
					{
					
					}
		});
		// Loading starts as soon as the empty pager is set up; the pages arrive in onPostExecute.
		new ContentAsyncTask().execute();
	}

	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Interrupting the ticker makes its sleep throw InterruptedException, which ends its loop.
		mShowThread.interrupt();
		mpd.dismiss();
		// A failure while closing the database is only logged, so teardown still completes.
		try {
			DBHelper db=DBHelper.getInstance(this);
			db.closeDb();
			}catch (Exception e) {
			   e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.examanswerbtn: 
		{
			ShowCard();
		}
			break;
		case R.id.btnpreexam:
			PreExam();
			break;
		case R.id.btnexamnext: 
		{
			NextExam();
		}
			break;
		case R.id.repeorterror:
		{
			// One-based number of the current question; for example page index 4 is reported as
			// "5".
			int pos = mViewPager.getCurrentItem()+1;
			Intent intent = new Intent();
			intent.putExtra("papername", mExamCountTitle.getText());
			intent.putExtra("examno",String.valueOf(pos));
			intent.setClass(this, RepeortErrorActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.piece_details_imageview_gohome:
			// The back icon shows the same three-choice dialog as the Back key.
			ShowSubmentDialog(this);
			break;
		// The exam_save button runs SubmentExam, which uploads through submentKdpxExam.
		case R.id.exam_save:
			SubmentExam();
			break;
		// The exam_subment button runs SavetExam, which uploads through saveKdpxExam.
		case  R.id.exam_subment:
			SavetExam();
			break;
		default:
			break;
		}
	}
	public void SavetExam() 
    {
		
        // Each page adds one field: its answer, or "P" when empty, with written answers
        // URL-encoded as UTF-8. Fields are joined by "$", so three pages answered "A", nothing and
        // "a b" give "A$P$a+b".
        int count = mTabsAdapter.getCount();
        String strAnswer = "";
        int nIndex = 0;
        for (int i = 0; i < count; i++)
        {
        	// A page that is not a BaseListFragment appears only after a failed load; nothing is
        	// sent, and when the save came from the exit dialog the activity closes.
        	if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment))
        	{
        		if(nSaveExit == 1)
        		{
        			finish();
        		}
        		return;
        	}
        	BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter.getItem(i);
            int nType  = baseListFragment.getnExamType();
        	if(nType == 0)
            {
            	SelectExamFragment selectFragment = (SelectExamFragment)baseListFragment;
        		String tempAnswer = selectFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	strAnswer = strAnswer +(tempAnswer);
                }
            }
        	if(1 == nType)
        	{
        		MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment)baseListFragment;
        		String tempAnswer = selectFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	strAnswer = strAnswer +(tempAnswer);
                }
        	}
        	if(2 == nType)
        	{
        		JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;
        		String tempAnswer= tempFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	try {
						// Encoding turns a typed "$" into %24, so a written answer cannot add a
						// field separator; choice answers are appended as they are.
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,"UTF-8");
						strAnswer = strAnswer+(strEncodeAnswer);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                	
                }
        	}
        	// nIndex counts the separators added, so "$" follows every field except the last; with
        	// 3 pages it is added after pages 0 and 1 only.
        	if(nIndex<count-1)
            {
            	strAnswer= strAnswer+("$");
                nIndex++;
            }
        	
        }
        	
        // Kept in a field because saveKdpxExam's thread reads it instead of taking a parameter.
        mstrAnswer = strAnswer;
        mpd.setMessage("正在保存答卷");
        mpd.show();
        
    	saveKdpxExam();
 
   }
    /*
     * 交答卷
     */
    public void SubmentExam()
    {
    	
		// Builds the same "$"-joined string as SavetExam, then uploads it through submentKdpxExam.
		int count = mTabsAdapter.getCount();
        String strAnswer = "";
        int nIndex = 0;
        for (int i = 0; i < count; i++)
        {
        	if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment))
        	{
        		// Unlike SavetExam, this always finishes the activity when only the error page is
        		// present.
        		finish();
        		return;
        	}
        	BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter.getItem(i);
            int nType  = baseListFragment.getnExamType();
        	if(nType == 0)
            {
            	SelectExamFragment selectFragment = (SelectExamFragment)baseListFragment;
            	selectFragment.getmPieceExamList(); 
        		String tempAnswer = selectFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	strAnswer = strAnswer +(tempAnswer);
                }
            }
        	if(1 == nType)
        	{
        		MuiltySelectExamFragment selectFragment = (MuiltySelectExamFragment)baseListFragment;
        		String tempAnswer = selectFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	strAnswer = strAnswer +(tempAnswer);
                }
        	}
        	if(2 == nType)
        	{
        		JianDaExamFragment tempFragment = (JianDaExamFragment) baseListFragment;
        		tempFragment.getmPieceExamList();
        		String tempAnswer= tempFragment.getmAnswer();
        		if (tempAnswer.equals(""))
                {
                    strAnswer = strAnswer +("P");
                }
                else
                {
                	try {
						String strEncodeAnswer = URLEncoder.encode(tempAnswer,"UTF-8");
						strAnswer = strAnswer+(strEncodeAnswer);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                	
                }
        	}
        	if(nIndex<count-1)
            {
            	strAnswer= strAnswer+("$");
                nIndex++;
            }
        	
        }
        	
        mstrAnswer = strAnswer;
        mpd.setMessage("正在提交答卷");
        mpd.show();
        
    	submentKdpxExam();
 
    }

	/*
	 * 查看答题卡
	 */
	public void ShowExamWithCard(int pos) 
	{

		if(pos >= 0 && pos <= mTabsAdapter.getCount())
		{
			mViewPager.setCurrentItem(pos);
		}
	}
	
	public void InitExamCard()
	{
		NextExam();
	}
	/**
	 * Opens EvaluateExamActivity with the test id and answer string, then finishes so Back from
	 * the result does not return to the exam.
	 */
	public void startPieceResultExamActivity(String guid, String answer)
	{
		Intent intent = new Intent();
		intent.setClass(this, EvaluateExamActivity.class);
	    intent.putExtra("guid", guid);
	    intent.putExtra("answer", answer);
	    intent.putExtra("type", "0");
	    intent.putExtra("key", mKey);
	    intent.putExtra("title", mPieceTitle);
		startActivity(intent);
		finish();
	}

	/*
	 * 显示答题卡
	 */
	public void ShowCard() 
	{
		// One card entry per page: its one-based number, and "1" if answered or "0" when the
		// answer is "" or "P".
		List<ExamCardItem> tempExamList = new ArrayList<ExamCardItem>(); 
		int count = mTabsAdapter.getCount();
		for(int i=0;i<count;i++)
		{
			if (!(mTabsAdapter.getItem(i) instanceof BaseListFragment))
			{
				// With only the error page shown, the card is not opened.
				return;
			}
			BaseListFragment baseListFragment = (BaseListFragment) mTabsAdapter.getItem(i);
            int nType  = baseListFragment.getnExamType();
            if(nType == 0)
            {
            	SelectExamFragment tempFragment = (SelectExamFragment) mTabsAdapter.getItem(i);
				String tempAnswer= tempFragment.getmAnswer();
				ExamCardItem tempExamCardItem = new ExamCardItem();
				tempExamCardItem.setStrNO(String.valueOf(i+1));
				if(tempAnswer.equals("P")||tempAnswer.equals(""))
				{
					tempExamCardItem.setStrHaveAnswer("0");
				}
				else
				{
					tempExamCardItem.setStrHaveAnswer("1");
				}
				tempExamList.add(tempExamCardItem);
            }
            if(nType == 1)
            {
            	MuiltySelectExamFragment tempFragment = (MuiltySelectExamFragment) mTabsAdapter.getItem(i);
    			String tempAnswer= tempFragment.getmAnswer();
    			ExamCardItem tempExamCardItem = new ExamCardItem();
    			tempExamCardItem.setStrNO(String.valueOf(i+1));
    			if(tempAnswer.equals("P")||tempAnswer.equals(""))
    			{
    				tempExamCardItem.setStrHaveAnswer("0");
    			}
    			else
    			{
    				tempExamCardItem.setStrHaveAnswer("1");
    			}
    			tempExamList.add(tempExamCardItem);
            }
            if(nType == 2)
            {
            	JianDaExamFragment tempFragment = (JianDaExamFragment) mTabsAdapter.getItem(i);
        		String tempAnswer= tempFragment.getmAnswer();
        		ExamCardItem tempExamCardItem = new ExamCardItem();
        		tempExamCardItem.setStrNO(String.valueOf(i+1));
        		if(tempAnswer.equals("P")||tempAnswer.equals(""))
        		{
        			tempExamCardItem.setStrHaveAnswer("0");
        		}
        		else
        		{
        			tempExamCardItem.setStrHaveAnswer("1");
        		}
        		tempExamList.add(tempExamCardItem);
            }
		}
		
		// The zero-based current index is sent so the card can mark it; a picked index comes back
		// in onActivityResult.
		int nCurrentItem = mViewPager.getCurrentItem();
		String str = String.valueOf(nCurrentItem);
		Intent intent = new Intent();
		intent.setClass(this, ExamCardActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("pos", str);
		intent.putExtra("name", mExamCountTitle.getText());
		Bundle bundle = new Bundle();
		bundle.putSerializable("examcard",(Serializable) tempExamList);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_CODE);
	}
	private static final int REQUEST_CODE = 1;
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// requestCode标示请求的标示
		if (requestCode == REQUEST_CODE) 
		{
			// "no" means nothing was picked; any other value is parsed as a page index and applied
			// directly.
			String str = data.getExtras().getString("number");
			if (!str.equals("no")) 
			{
				int pos = Integer.parseInt(str);
				mViewPager.setCurrentItem(pos);
			}
		}
	}

	/*
	 * 上一题
	 */
	public void PreExam() {
		int nCurrentItem = mViewPager.getCurrentItem();
		// Does nothing on the first page.
		if (nCurrentItem > 0) {
			mViewPager.setCurrentItem(nCurrentItem - 1);
			SetExamCount();
		}
	}

	/*
	 * 下一题
	 */
	public void NextExam()
	{
		int nCurrentItem = mViewPager.getCurrentItem();
		// Does nothing on the last page; with 10 pages it stops at index 9.
		if (nCurrentItem + 1 < mTabsAdapter.getCount()) 
		{
			mViewPager.setCurrentItem(nCurrentItem + 1);
			SetExamCount();
		}
	}
	
	/*
	 * 题目进度
	 */
	public void SetExamCount() 
	{
		int count = mTabsAdapter.getCount();
		int current = mViewPager.getCurrentItem();
		// For example page index 2 of 10 shows "3/10题".
		String strMessage = String.valueOf(current+1) + "/" + String.valueOf(count)+"题"; 
		mExamTypeTitle.setText(strMessage);
	}
	public class ContentAsyncTask extends AsyncTask<String, Void, ExamResponse> 
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamResponse doInBackground(String... params) {
            
		    ExamResponse result;
			// Types "1", "2" and "3" load through mapperKnowJson with the count and type; any
			// other type loads the paper named by mPieceGuid through mapperJson.
			if(!mType.equals("2") && !mType.equals("1") && !mType.equals("3"))
			{
			    result =  mExamItemDao.mapperJson(false,mPieceGuid,mKey);
			}
			else
			{
			    result =  mExamItemDao.mapperKnowJson(false, mPieceGuid,mstrCount, mType, mKey);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ExamResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null)
			{
			    mKdExamTestGuid = result.getTguid();
				mExamCountTitle.setText(result.getName());
				// usetime must be an integer string; the clock continues from this value rather
				// than from zero.
				mAllTime = Integer.parseInt(result.getUsetime());
				List<PieceExamList> examList = new ArrayList<PieceExamList>();
				List<PieceExamList> pieceexam = result.getPieceexam();
				for (int i = 0; i < pieceexam.size(); i++) 
				{
					PieceExamList tempPieceExam = pieceexam.get(i);
					// Entries without a guid are skipped, but their index still counts, so titles
					// keep the response numbering; skipping entry 1 of 3 gives tabs "1题" and "3题".
					if(tempPieceExam.getGuid()!=null)
					{
						// Question types other than 0, 1 and 2 add no page, just like entries
						// without a guid.
						int nType = Integer.parseInt(tempPieceExam.getType());
						if(nType==0)
						{
							SelectExamFragment seleceFragment = new SelectExamFragment();
							seleceFragment.InitSelectExamFragment(tempPieceExam,KnowExciseActivity.this);
							seleceFragment.setnType(Integer.parseInt("1"));
							seleceFragment.setnExamType(nType);
							// Restores any answer already stored for the question, so a reopened
							// paper shows earlier choices.
							seleceFragment.setAnswer(tempPieceExam.getUserAnswer());
							seleceFragment.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i+1)+"题", seleceFragment);
						}
						else if(nType == 1)
						{
							MuiltySelectExamFragment muilitSelectExam =  new MuiltySelectExamFragment();
							muilitSelectExam.InitSelectExamFragment(tempPieceExam,KnowExciseActivity.this);
							muilitSelectExam.setnType(Integer.parseInt("1"));
							muilitSelectExam.setnExamType(nType);
							muilitSelectExam.setAnswer(tempPieceExam.getUserAnswer());
							muilitSelectExam.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i+1)+"题", muilitSelectExam);
						}
						else if(nType == 2)
						{
						    JianDaExamFragment jdExamFragment = new JianDaExamFragment();
						    jdExamFragment.InitSelectExamFragment(tempPieceExam,KnowExciseActivity.this);
						    jdExamFragment.setnType(Integer.parseInt("1"));
						    jdExamFragment.setnExamType(nType);
						    jdExamFragment.setAnswer(tempPieceExam.getUserAnswer());
						    jdExamFragment.setmExamKnowPoint(tempPieceExam.getKnow());
							mTabsAdapter.addTab(String.valueOf(i+1)+"题", jdExamFragment);
						}
					}
				}
				mTabsAdapter.notifyDataSetChanged();
				// Opens on the first question once all pages are added.
				mViewPager.setCurrentItem(0);
			} 
			else 
			{
				// On a load failure the pager gets one error page. That page is not a
				// BaseListFragment, so the answer loops stop at it and send nothing.
				UserLogOutFragment fragment = new UserLogOutFragment(KnowExciseActivity.this, true);
				mTabsAdapter.addTab(getString(R.string.user_center_get_info_error), fragment);
			}
		}
	}
	
	/**
	 * Runs the network call off the main thread. The result comes back as message 273 through
	 * mHandler, so the dialog and finish() run on the main thread. If the response is null,
	 * message 819 hides the spinner.
	 */
	public void saveKdpxExam() {

        new Thread() {
            @Override
            public void run() {
                SaveKdpxExamDao dao = new SaveKdpxExamDao(KnowExciseActivity.this);
                
                ResultResponse subResponse = null;
                // The elapsed time is read on the worker thread at the moment of sending.
                String strTime = String.valueOf(mAllTime);
                // Save and submit pass the same arguments; they differ only in DAO class and in
                // the final flag, "0" here and "1" in submentKdpxExam.
                subResponse = dao.mapperJson(mKdExamTestGuid, mstrAnswer, mKey, strTime, "0");
                if (subResponse != null) {
                    Message msg = new Message();
                    msg.what = 273;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(819);
                }
            }
        }.start();

    }
	/**
	 * Submits on a worker thread and posts message 546 on success, which opens the result. On
	 * a null response it posts 819.
	 */
	public void submentKdpxExam() {

        new Thread() {
            @Override
            public void run() {
                SubmentExamTestDao dao = new SubmentExamTestDao(KnowExciseActivity.this);
                
                ResultResponse subResponse = null;
                String strTime = String.valueOf(mAllTime);
                subResponse = dao.mapperJson(mKdExamTestGuid, mstrAnswer, mKey, strTime, "1");
                if (subResponse != null) {
                    Message msg = new Message();
                    msg.what = 546;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(819);
                }
            }
        }.start();

    }
	
	/**
	 * Formats elapsed seconds for the clock: 3725 gives 1, 2 and 5, shown as "1时2分5秒"; 125 gives
	 * "2分5秒"; 45 gives "45秒".
	 */
	public void changetime(int totalSeconds)
    {
        int hour = totalSeconds / 3600;
        int minite = (totalSeconds % 3600) / 60;
        int second = (totalSeconds % 3600) % 60;
        
        String strTime="";
        // Once hours are shown, minutes are always shown too, so 3605 becomes "1时0分5秒".
        if(hour>0)
        {
            strTime = String.valueOf(hour)+"时"+String.valueOf(minite)+"分"+String.valueOf(second)+"秒";
        }
        else if(minite>0)
        {
            strTime = String.valueOf(minite)+"分"+String.valueOf(second)+"秒";
        }
        else
        {
            strTime = String.valueOf(second)+"秒";
        }
        mTimeView.setText(strTime);
    }
    /**
     * Posts a tick message every 1000 ms until onDestroy interrupts it; any other exception only
     * logs and keeps looping.
     */
    class ThreadShow implements Runnable 
    {
        @Override
        public void run()
        {
            while (true)
            { 
                try
                { 
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1536;
                    mHandler.sendMessage(msg); 
                }
                catch (InterruptedException e)
                {
                        return;
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
             }
         }
    };

    //用户保存成功之后的提醒
    private void ShowSaveDialog(Context context)
    {			      
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon); 
        builder.setTitle("提示");
        builder.setMessage("答题已保存");
       
        // The OK button has no listener; it only closes the notice and the user stays on the exam.
        builder.setPositiveButton("确定",null);
        builder.show();	        
    }
    
    /**
	 * 弹出保存提示对话框
	 */
	private void ShowSubmentDialog(Context context)
	{			      
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon); 
        builder.setTitle("提示");
        builder.setMessage("您的答卷还没有保存或提交");
       
        // Saving from here sets nSaveExit, so the 273 reply finishes the activity instead of
        // showing the saved notice.
        builder.setPositiveButton("保存答卷",
	      		new DialogInterface.OnClickListener() {
 	        @Override
 	        public void onClick(DialogInterface dialog,
 	        int whichButton) {
 	        		nSaveExit = 1;
 	        		SavetExam();
 	        	}
 	        });
        // Submitting leads to the result screen on success; on a null reply message 819 keeps the
        // user here.
        builder.setNegativeButton("提交答卷",
               new DialogInterface.OnClickListener(){
                   @Override
                   public void onClick(DialogInterface dialog,int whichButton){
                       SubmentExam();
                   }
              });
       // Leaves without sending anything; answers held by the pages are not stored.
       builder.setNeutralButton("直接退出", new DialogInterface.OnClickListener(){
           @Override
           public void onClick(DialogInterface dialog, int whichButton) {
               finish();
            }
       });

	    builder.show();	        
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    boolean flag = false;
		// Only the first Back event, not key repeats, opens the dialog, and returning true
		// consumes it so the activity does not close by itself; other keys get the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			ShowSubmentDialog(this);
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
