/*
 * Shows one exam piece's results as swipeable pages, one per question. onCreate reads the piece
 * guid, title, answer and type from the launching Intent, and a stored key from shared
 * preferences. It then binds the views, attaches an empty TabPageAdapter and starts
 * ContentAsyncTask. The task fetches results through ExamResultDao off the main thread. Back on
 * the main thread, it adds one ExamResolveFragment page per returned item, or a single
 * UserLogOutFragment page when the fetch returns null. The adapter must be set before the task
 * finishes, because the task's last step adds pages to it.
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
import com.meldaria.gwy.biz.ExamResultDao;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.ExamResolveItemInfo;
import com.meldaria.gwy.entity.ExamResolveResponse;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.ExamResolveFragment;
import com.meldaria.gwy.view.ExamResultFragment;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamResultActivity extends BaseFragmentActivity implements View.OnClickListener 
{
	TabPageAdapter mTabsAdapter;
	ViewPager mViewPager;
	TextView mTitleView;
	String mPieceGuid;
	String mPieceTitle;
	String mAnswer;
	String mType;
	private ImageView imgTitleButton;
	ImageView imgBack;
	ImageView imgResultBtn;	
	ExamResultFragment mExamResultFragment=null;
	private ExamResultDao mExamResultDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private SharedPreferences share;
	/**
	 * Key sent with every result request; it stays an empty string when preferences hold nothing
	 * under the key, since that is the getString default.
	 */
	String mKey="";
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examinfo);
		
		Intent i=getIntent();	
		share=getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		mKey=share.getString(UserLoginUidActivity.KEY, "");
		
		mPieceGuid=i.getStringExtra("guid");
		mPieceTitle=i.getStringExtra("title");
		mAnswer=i.getStringExtra("answer");
		mType=i.getStringExtra("type");
		
		mExamResultDao=new ExamResultDao(this);
		
		// initControl must run before initViewPager, because the task's pre-execute step shows
		// loadLayout, which is looked up here.
		initControl();	
		
		initViewPager();
	}
	
	private void initControl()
	{		
		mTitleView=(TextView)findViewById(R.id.piece_textview_title);	
		
		mViewPager=(ViewPager)findViewById(R.id.piece_pager);
		// Keeps two pages on each side of the current one alive, so neighbouring result fragments
		// are not recreated on every swipe.
		mViewPager.setOffscreenPageLimit(2);		
		
		imgBack =(ImageView)findViewById(R.id.piece_details_imageview_gohome);
		imgBack.setOnClickListener(this);
		
		imgResultBtn =(ImageView)findViewById(R.id.exam_subment);
		imgResultBtn.setOnClickListener(this);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		
		mTitleView.setText(mPieceTitle);
	}

	private void initViewPager() 
	{
		mTabsAdapter=new TabPageAdapter(this);
		mViewPager.setAdapter(mTabsAdapter);	
		
		// Started only after the adapter is attached to the pager, because onPostExecute adds tabs
		// to mTabsAdapter.
		new ContentAsyncTask().execute();		
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Runs after super.onDestroy; any exception from getting or closing the database helper is
		// printed and swallowed so teardown still completes.
		try {
			DBHelper db = DBHelper.getInstance(this);
			db.closeDb();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		   
		  case R.id.piece_details_imageview_gohome:		  
		   {
			   finish();
		   }
		   break;
		}		
	}
	
	public class ContentAsyncTask extends AsyncTask<String, Void, ExamResolveResponse> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);			
		}

		@Override
		protected ExamResolveResponse doInBackground(String... params) 
		{
			
			// Runs on a worker thread; the leading false and the fields read in onCreate go
			// straight to the DAO, and its response or null is handed to onPostExecute.
			return mExamResultDao.mapperJson(false,mPieceGuid,mAnswer,mType,mKey);
		}

		@Override
		protected void onPostExecute(ExamResolveResponse result) 
		{
			super.onPostExecute(result);
			ExamResolveItemInfo info=null;
			// The loading view is hidden on both outcomes, before the branch below.
			loadLayout.setVisibility(View.GONE);
			if(result!=null) 
			{			
				List<ExamResolveItemInfo> pieceexam = result.getItems() ;	
				
				// Each item gets its own result page, titled by its number.
				for(int i=0;i<pieceexam.size();i++) 
				{
					ExamResolveFragment f = new ExamResolveFragment();	
				  
					info = pieceexam.get(i);
					f.InitExamResolveFragment(info, ExamResultActivity.this);
					// Index 0 becomes tab "1题", index 1 becomes "2题", and so on, so titles are
					// one-based while adapter positions stay zero-based.
					mTabsAdapter.addTab((i + 1) + "题", f);
				}
				
				// addTab already notifies on each page; this call notifies once more after the
				// loop has finished.
				mTabsAdapter.notifyDataSetChanged();
				// Asks for the first page.
				mViewPager.setCurrentItem(0);
			}
			
			else 
			{
				// On a null response the pager gets exactly one page, titled with the error string
				// and built with its flag set to true.
				UserLogOutFragment fragment = new UserLogOutFragment(ExamResultActivity.this,true);
				mTabsAdapter.addTab(getString(R.string.user_center_get_info_error), fragment);				
			}
			
		}		
	
	}
	
   public class TabPageAdapter extends FragmentPagerAdapter 
  {
        /**
         * Page titles, kept index-aligned with mFragments because addTab appends to both lists
         * together.
         */
        public List<String> tabs = new ArrayList<String>();
		private final int[] COLORS = new int[]
		{      
		  R.color.red,
		  R.color.green,
		  R.color.blue,
		  R.color.white,
		  R.color.black,
		};
		
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
		
		public TabPageAdapter(ExamResultActivity activity)
		{
			super(activity.getSupportFragmentManager());
		}

		/**
		 * Appends the fragment and its title in one step so both lists keep the same length, then
		 * tells the pager its count has changed.
		 */
		public void addTab(String title,Fragment fragment) 
		{
			mFragments.add(fragment);
			tabs.add(title);			
			notifyDataSetChanged();
		}		

		@Override
		public CharSequence getPageTitle(int position) 
		{
			// Position indexes tabs directly, so it is valid only from 0 to getCount() minus one.
			return tabs.get(position);
		}

		@Override
		public Fragment getItem(int arg0) 
		{
			return mFragments.get(arg0);
		}

		@Override
		public int getCount() 
		{
			// The page count follows the fragment list, so pages exist only as addTab is called;
			// it is zero until the task returns.
			return mFragments.size();
		}
  }
	
}
