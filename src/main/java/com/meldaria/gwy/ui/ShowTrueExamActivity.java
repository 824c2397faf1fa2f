/*
 * Lets the user page through the questions of one exam paper, one fragment per question in a
 * ViewPager. onCreate reads the guid, type and paper name from the intent and the stored login
 * key; initControl wires the buttons, and initViewPager attaches the adapter and starts
 * ContentAsyncTask. That task fetches an ExamResponse through ExamItemDao.mapperJson in the
 * background, then on the main thread adds a tab for each entry that has a guid, or on failure
 * shows the failure layout and an error tab. The previous and next buttons, swipes and the answer
 * card, whose result comes back through onActivityResult, all move the pager; SetExamCount keeps
 * the "current/total" label in step. The refresh button removes every fragment and loads the paper
 * again.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ExamItemDao;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.ExamResultFragment;
import com.meldaria.gwy.view.ShowExamCardFragment;
import com.meldaria.gwy.view.ShowTrueExamItemFragment;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowTrueExamActivity extends  BaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * Links the answer-card request in ShowCard to the matching case in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1; 
	
	TabPageAdapter   mTabsAdapter;
	private ImageView imgTitleButton;
	String   mPieceGuid;
	String   mPieceTitle;
	/**
	 * Also parsed as an int for every question fragment, so it must be numeric or Integer.parseInt
	 * throws.
	 */
	String   mType;
	String   mPaperName;
	
	ImageView  llGoHome;
	TextView   mTitleView;
	
	Button     repeortErrorImg;
	Button     btnAnswerCard;
	Button     btnExamPre;
	Button     btnExamNext;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	TextView   mExamCountTitle;
	TextView   mExamTypeTitle;
	
	Button     llResultBtn;

	/**
	 * Read once in onCreate and passed to the DAO for each load, including a refresh.
	 */
	private String mKey = "";
	
	ViewPager  mViewPager;
	
	private TextView mBarTextView = null;
	
	private ExamItemDao mExamItemDao;
	
	ExamResultFragment mExamResultFragment = null;
	ShowExamCardFragment mExamCardFragment = null;
	
	private   SharedPreferences share;
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showexaminfo);
		
		share = this.getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		
		Intent i = getIntent();
	    mPieceGuid = i.getStringExtra("guid");
		mPieceTitle = i.getStringExtra("title");
		
		mType = i.getStringExtra("type");
		
		mPaperName =i.getStringExtra("papername");
		
		mExamItemDao = new ExamItemDao(this);
		initControl();
		initViewPager();
	}
		
	private void initControl() {
		
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
		// Keeps two pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(2);
		llGoHome = (ImageView) findViewById(R.id.backbtn);
		llGoHome.setOnClickListener(this);
		
		mBarTextView = (TextView) findViewById(R.id.commontitle);
		mBarTextView.setText("试卷阅览");
		
		repeortErrorImg = (Button) findViewById(R.id.repeorterror);
		repeortErrorImg.setOnClickListener(this);
		
		btnAnswerCard = (Button) findViewById(R.id.examanswerbtn);
		btnAnswerCard.setOnClickListener(this);	
		
		btnExamNext  = (Button) findViewById(R.id.btnexamnext);
		btnExamNext.setOnClickListener(this);
		
		btnExamPre  = (Button) findViewById(R.id.btnpreexam);
		btnExamPre.setOnClickListener(this);
		findViewById(R.id.exam_answer).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		
		loadLayout = (LinearLayout) this.findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) this.findViewById(R.id.view_load_fail);
		
		mExamCountTitle = (TextView)findViewById(R.id.examcount);
		mExamTypeTitle = (TextView)findViewById(R.id.examtype);
		
		// The paper name also goes to the error-report screen, and through this label's text to
		// the answer-card screen.
		mExamCountTitle.setText(mPaperName);
		
		// Uses the same view id as mBarTextView, so this text replaces the one set earlier.
		mTitleView = (TextView)findViewById(R.id.commontitle);
		mTitleView.setText("浏览试卷试题");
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
				// The label is refreshed when the scroll state changes rather than when a page is
				// selected, so a swipe updates it as scrolling starts and settles.
				SetExamCount();
			}
		});
        // 请求考试数据
		new ContentAsyncTask().execute();
	}

	/**
	 * 加载试题Task *
	 */
	public class ContentAsyncTask extends AsyncTask<String, Void, ExamResponse> {

		/**
		 * Shows the loading view and hides any earlier failure view before the fetch starts.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);

		}

		@Override
		protected ExamResponse doInBackground(String... params) {
			// Runs off the main thread, so it touches no views.
			ExamItemDao dao = mExamItemDao;
			ExamResponse tempResponse = dao.mapperJson(false, mPieceGuid,
							mType, mKey);

			return tempResponse;
		}

		@Override
		protected void onPostExecute(ExamResponse result) {
			super.onPostExecute(result);
			
			loadLayout.setVisibility(View.GONE);

			if (null != result) {
				List<PieceExamList> list =  new ArrayList<PieceExamList>();
				List<PieceExamList> pieceexam =  result.getPieceexam();
				PieceExamList tempPieceExam ;
				// Tab titles use the index in the response, not the count of added tabs; if entry
				// two has no guid, the tabs are numbered 1, 3 and so on.
				for(int i = 0;i<pieceexam.size();i++){
					tempPieceExam = pieceexam.get(i);
					if(tempPieceExam.getGuid()!=null){
						// The type must be numeric, because Integer.parseInt throws a
						// NumberFormatException on any other text.
						int iType = Integer.parseInt(tempPieceExam.getType());
						ShowTrueExamItemFragment seleceFragment = new ShowTrueExamItemFragment();
						
						 seleceFragment.InitSelectExamFragment(tempPieceExam, ShowTrueExamActivity.this);
				         seleceFragment.setnType(Integer.parseInt(mType));
						mTabsAdapter.addTab(String.valueOf(i+1)+"题", seleceFragment);
					}
				}
				
				mTabsAdapter.notifyDataSetChanged();
				// Returns to the first page after a load, which also matters after a refresh.
				mViewPager.setCurrentItem(0);
				
				//显示第一题
				String strMessage = String.valueOf(1) + "/" + String.valueOf(mTabsAdapter.getCount()) + "题";
				mExamTypeTitle.setText(strMessage);
				
				

			} else {
				// On a null response, shows the failure layout and adds a single error tab, which
				// the other methods tell apart from question pages by its type.
				loadFaillayout.setVisibility(View.VISIBLE);
				UserLogOutFragment fragment = new UserLogOutFragment(ShowTrueExamActivity.this,true);
				mTabsAdapter.addTab(ShowTrueExamActivity.this
						.getString(R.string.user_center_get_info_error),fragment);
			}
		}
	}
	
	/**
	 * ViewPager适配器   *
	 */
	public class TabPageAdapter extends FragmentPagerAdapter {
		/**
		 * tabs and mFragments are parallel lists, and addTab grows both together, so position i
		 * has the same meaning in each.
		 */
		public  List<String> tabs = new ArrayList<String>();
		
		private final int[] COLORS = new int[] { R.color.red, R.color.green,
				R.color.blue, R.color.white,R.color.black };
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

		public TabPageAdapter(ShowTrueExamActivity activity) {
			super(activity.getSupportFragmentManager());
		}
		
		public void addTab(String title,Fragment fragment) {
			mFragments.add(fragment);
			tabs.add(title);
			// Notifies on each add so the pager sees tabs as they are added.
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
		// Closes the shared DB helper when the screen is destroyed; any exception is only printed.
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
			
		case R.id.backbtn:
			this.finish();
			break;
		case R.id.examanswerbtn:
			ShowCard();
        break;
		case R.id.btnpreexam:
			this.PreExam();
        break;
		case R.id.btnexamnext:
			this.NextExam();
        break;
		case R.id.repeorterror:
			// The page index is 0-based, so it is turned into a 1-based question number for the
			// report.
			int iCount = this.mViewPager.getCurrentItem()+1;
			
			Intent intent = new Intent();
	        intent.putExtra("papername", mPaperName);
	        intent.putExtra("examno", String.valueOf(iCount));
	        intent.setClass(ShowTrueExamActivity.this,
	        		RepeortErrorActivity.class);
	        startActivity(intent);

			break;
		case R.id.bn_refresh:
			
			// The adapter is detached and every old fragment is removed, with the transaction run
			// at once, because a new FragmentPagerAdapter would otherwise find and reuse the old
			// fragments under their page tags.
			mViewPager.setAdapter(null);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			for (Fragment f : mTabsAdapter.mFragments) {
				ft.remove(f);
			}
			ft.commit();
			getSupportFragmentManager().executePendingTransactions();
			mTabsAdapter = new TabPageAdapter(this);
			mViewPager.setAdapter(mTabsAdapter);
			// Starts a fresh load into the new, empty adapter.
			new ContentAsyncTask().execute();
			
			break;
			
		case R.id.exam_answer:
			
			StartExamAnaly();
			
			break;
			
			
		default:
			break;
		}
	}
	public void StartExamAnaly(){
		// count is the index of the last page, and iCurrent-1 is the current index, so the first
		// test checks that the index lies inside the adapter.
		int count = mTabsAdapter.getCount()-1;
		int iCurrent = mViewPager.getCurrentItem()+1;
		
		// The error tab from a failed load is skipped because it is not a question fragment.
		if(iCurrent-1<=count && mTabsAdapter.getItem(mViewPager.getCurrentItem()) instanceof ShowTrueExamItemFragment){
			ShowTrueExamItemFragment baseListFragment = (ShowTrueExamItemFragment)  mTabsAdapter.getItem(mViewPager.getCurrentItem());
			if(baseListFragment!=null){
				
				List<ExamInfoItem>  examlist = baseListFragment.getItems_list();
				if(examlist!=null){
					// Only the first item of the page is used; its guid builds both service URLs
					// and is also passed on its own.
					ExamInfoItem item = examlist.get(0);
					
					Intent intent = new Intent();
					String strUrl = String.format("http://www.exam-portal.example/service/getpieceresolveexam.aspx?type=%s&guid=%s", "2",item.getGuid());
					intent.putExtra("discuss_list", strUrl);
					String strSubment = String.format("http://www.exam-portal.example/service/submentanswer.aspx?guid=%s", item.getGuid());
					intent.putExtra("discuss", strSubment);
					intent.putExtra("guid", item.getGuid());
					intent.setClass(ShowTrueExamActivity.this, ExamAnalyticalActivity.class);
					startActivity(intent);

				}
			
			}
		}
		
		

	}
	
	public void ShowCard(){
		//显示答题卡
				List<ExamCardItem> tempExamList = new ArrayList<ExamCardItem>();
				ShowTrueExamItemFragment item;
				ExamCardItem tempExamCardItem ;
				int count = mTabsAdapter.getCount();
				for(int i = 0;i<count;i++){
					if (!(mTabsAdapter.getItem(i) instanceof ShowTrueExamItemFragment)) {
						continue;
					}
					item = (ShowTrueExamItemFragment) mTabsAdapter.getItem(i);
					tempExamCardItem = new ExamCardItem();
					tempExamCardItem.setStrNO(String.valueOf(i+1));
					tempExamCardItem.setStrHaveAnswer("0"); 
					tempExamList.add(tempExamCardItem);
				}
				int nCurrentItem = mViewPager.getCurrentItem();
				
				// The current index is sent 0-based as text in "pos", with the card type fixed at
				// "0".
				String str = String.valueOf(nCurrentItem); 
				Intent intent = new Intent();
		        intent.setClass(ShowTrueExamActivity.this,
		        		ExamCardActivity.class);
		        
		        intent.putExtra("type", "0");
		        intent.putExtra("pos", str);
		        
		        intent.putExtra("name", mExamCountTitle.getText());
		        
		        //对象放在Bundle中
		        Bundle bundle = new Bundle();
		        // The list is passed as a Serializable, which holds because it is an ArrayList.
		        bundle.putSerializable("examcard", (Serializable)tempExamList);
		        //绑定Bundle给意向
		        intent.putExtras(bundle);
		        
		        
		        startActivityForResult(intent,REQUEST_CODE);
	}
	
	public void PreExam(){
		
		int nCurrentItem = mViewPager.getCurrentItem();
		// Moves back only from page 1 or later; the label is updated right after the move.
		if(nCurrentItem>0){
			
			mViewPager.setCurrentItem(nCurrentItem-1);
			
			SetExamCount();
		}
	}
	public void NextExam(){
		
		int nCurrentItem = mViewPager.getCurrentItem();
		
		// Moves forward only when a later page exists; on a paper of 5 questions this stops at
		// index 4.
		if(nCurrentItem<mTabsAdapter.getCount()-1){
			
			mViewPager.setCurrentItem(nCurrentItem+1);
			SetExamCount();
		}
	}
	public void ShowExamWithCard(int pos){
		
		if(pos>=0&&pos<=mTabsAdapter.getCount()){
			mViewPager.setCurrentItem(pos);
		}
		
		
	}
	public void InitExamCard(){
		
	    
		
	}
	public void SetExamCount()
	{
		
		int count = mTabsAdapter.getCount();
		int iCurrent = mViewPager.getCurrentItem();
		
		// For example, index 2 of 10 pages gives "3/10".
		String strMessage = String.valueOf((iCurrent+1)) + "/" + String.valueOf(count) + "题";
		mExamTypeTitle.setText(strMessage);
	}
	@Override
	protected void onActivityResult(int requestCode,
           int resultCode,Intent data){
        switch(requestCode){
        case REQUEST_CODE:
            Bundle bundle=data.getExtras();
            String str= bundle.getString("number");
            // The value "no" leaves the pager where it is; any other value must be numeric and is
            // used directly as the page index.
            if(!str.equals("no")){
            	int pos = Integer.parseInt(str);
            	mViewPager.setCurrentItem(pos);
            }
            break;
        }
    }
	
}
