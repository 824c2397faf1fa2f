/*
 * Shows two lists of exam entries loaded in the background through LnztBaseDao, inside a scroll
 * view, with a bottom tab bar and loading and failure panels. onCreate creates the DAO and wires
 * the tab bar in InitMember. initControl then finds the remaining views, reads the saved login key
 * and starts MyTask. MyTask shows the loading panel and asks the DAO for a response using that
 * key. Back on the UI thread it either fills both lists and sizes them to their content, or shows
 * the failure panel, whose refresh button reruns the same task.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainMKAdapter;
import com.meldaria.gwy.biz.LnztBaseDao;
import com.meldaria.gwy.entity.LnztResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class NewMkActivity extends BaseActivity implements View.OnClickListener 
{
	private Button mSlButton;
	private Button mXcButton;
	private Button mHomeButton;
	private Button mMemberButton;
	private Button mMKButton;
	
	private ImageView mFeedBackImg;
	
	private ImageView llGoHome;
	/**
	 * Login key copied once in initControl and used by every load; it is not reread while this
	 * screen stays open.
	 */
	private String mKey;
	/**
	 * Preferences file shared with the login screen; its KEY entry is empty when no user is logged
	 * in.
	 */
	private SharedPreferences share;
	public ListView mXcListView;
	public ListView mShenLunListView;
	
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private ScrollView mScrollView;
	
	private LnztBaseDao mLnztBaseDao;
	private String mExamGuid="";
	private String mSlGuid="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmainmk);
		// Created before initControl because initControl starts the task that receives this DAO.
		mLnztBaseDao = new LnztBaseDao(NewMkActivity.this);
		InitMember();
		initControl();
	}
	
	private void initControl(){
		
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		bn_refresh = 	(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
	
     	mFeedBackImg = (ImageView)findViewById(R.id.feedbackbtn);
	    mFeedBackImg.setOnClickListener(this);
	    findViewById(R.id.commonreturn).setOnClickListener(this);
	    
	    mXcListView = (ListView)findViewById(R.id.xcexam_list);
	    mShenLunListView =(ListView)findViewById(R.id.shenlunexam_list);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		// Read before the task is started so that doInBackground sends the current key.
		mKey=share.getString(UserLoginUidActivity.KEY, "");
		
		mScrollView = (ScrollView)findViewById(R.id.myScrollView);

		//显示加载进度框 	
		new MyTask().execute(new LnztBaseDao[]{mLnztBaseDao});
	}
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commonreturn:
				this.defaultFinish();
				break;
			case R.id.feedbackbtn:
				Intent feedback = new Intent();
				feedback.setClass(this, AboutActivity.class);
				startActivity(feedback);
				break;
			case R.id.bn_refresh:
				new MyTask().execute(new LnztBaseDao[]{mLnztBaseDao});
				break;
			case R.id.mainhomebtn:
				Intent intent = new Intent();
				intent.setClass(this, NewMainActivity.class);
				startActivity(intent);
				break;
			case R.id.mainxcbtn:
				Intent intent2 = new Intent();
				intent2.setClass(this, NewMainCourseListActivity.class);
				startActivity(intent2);
				break;
			case R.id.mainshlunbtn:
				Intent intentsl = new Intent();
				intentsl.setClass(this, NewMainExamDatsBaseActivity.class);
				startActivity(intentsl);
				break;
			case R.id.btnmember:
				// Reads preferences again at click time, so a login made after this screen opened
				// leads to the user center rather than the login screen.
				SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
				if (!share.getString(UserLoginUidActivity.KEY, "").equals("")) {
					IntentUtil.start_activity(this, UserCenterActivity.class);
				} else IntentUtil.start_activity(this, LoginActivity.class);

				break;
	        default:
				break;
		}
	}
	
	/**
	 * Gives a list a fixed height equal to all its rows plus dividers, so the whole list shows
	 * inside the outer scroll view instead of scrolling on its own. Each row is built from the
	 * adapter and measured with unspecified size. For example, three rows of 100 px with a 2 px
	 * divider give 300 + 2 × 2 = 304 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Nothing to measure until an adapter has been set.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) // listAdapter.getCount()返回数据项的数目
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A divider sits between each pair of rows, hence the count minus one.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	/**
	 * Returns 1 when a login key was read at setup, 0 when it was empty.
	 */
	public int isLogin(){
		return mKey.equals("")?0:1;
	}
    public void InitMember(){
		 //底部
		mHomeButton=(Button)findViewById(R.id.mainhomebtn);  
		mHomeButton.setOnClickListener(this);
		
		mXcButton=(Button)findViewById(R.id.mainxcbtn);
		mXcButton.setOnClickListener(this);
		
		mSlButton=(Button)findViewById(R.id.mainshlunbtn);  
		mSlButton.setOnClickListener(this);
		
		mMemberButton = (Button)findViewById(R.id.btnmember);
		mMemberButton.setOnClickListener(this);

		mMKButton=(Button)findViewById(R.id.mainmk);  
		mMKButton.setOnClickListener(this);

		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; the drawable then sits above the button text.
		Drawable dra =this.getResources().getDrawable(R.drawable.exam_icon);
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		mMKButton.setCompoundDrawables(null, dra, null, null);
}
	/**
	 * Loads the page data off the UI thread; the DAO is passed as the single execute argument.
	 */
	public class MyTask extends AsyncTask<LnztBaseDao, String, LnztResponse> {
		private boolean mUseCache;
			
		//构造 
		public MyTask() {
			mUseCache = false;
		}
		
		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}
		
		protected void onPreExecute() {
			loadLayout.setVisibility(android.view.View.VISIBLE);
			super.onPreExecute();
		}
		
		protected LnztResponse doInBackground(LnztBaseDao... params) {
			LnztBaseDao dao = params[0];
			// Only the login key is sent; the other three arguments are empty strings.
			LnztResponse subResponse=dao.mapperJson("",mKey,"","");
			return subResponse;
		}
		protected void onPostExecute(LnztResponse result) {
			super.onPostExecute(result);
			// A null response is treated as a failed load.
			if(result!=null)
			{
				loadLayout.setVisibility(android.view.View.GONE);
				loadFaillayout.setVisibility(android.view.View.GONE);
				mExamGuid=result.getExamguid();
				
				// Each success replaces both adapters with new ones built from the response lists.
				mXcListView.setAdapter(new NewMainMKAdapter(NewMkActivity.this,result.getXclist()));
				mShenLunListView.setAdapter(new NewMainMKAdapter(NewMkActivity.this,result.getSllist()));
				// Heights are set only after the adapters are attached, since the measurement
				// reads rows from them.
				setListViewHeightBasedOnChildren(mXcListView);
				setListViewHeightBasedOnChildren(mShenLunListView);
			    // Returns to the top after the lists have grown.
			    mScrollView.smoothScrollTo(0, 0);
			}
			else
			{
				loadLayout.setVisibility(android.view.View.GONE);
				loadFaillayout.setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	
	  
}
