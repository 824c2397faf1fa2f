/*
 * Shows the member's spending records, fetched in the background and laid out with
 * MemberCostAdapter. It reuses the purchased-course layout and MemberCourseDao, differing in the
 * service template and the adapter. InitControl binds the panels and navigation controls, reads
 * the stored key and creates the dao, then onCreate runs MyTask. The task toggles the loading,
 * failure and empty-state panels around the dao call. Each refresh click builds a new task.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MemberCostAdapter;
import com.meldaria.gwy.biz.MemberCourseDao;
import com.meldaria.gwy.entity.MemberCourseResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

//消费记录
public class MemberCostActivity extends BaseActivity  implements View.OnClickListener{

	
	/**
	 * Login key from shared preferences, falling back to an empty string when none is stored;
	 * MyTask hands it to the dao.
	 */
	private String mKey; 
	public MemberCourseDao mMemberCourseDao;
	public ListView mListView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private LinearLayout llAboueMe;
	private LinearLayout llGoHome;
	private Button bn_Pxjg;
	private Button bn_Member;
	private LinearLayout layErrorcontent;
	private Button bn_Home;
	private SharedPreferences share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares R.layout.membercourse with the purchased-course screen, and the ids looked up in
		// InitControl are the same set that screen uses.
		setContentView(R.layout.membercourse);
		InitControl();		
		// InitControl must run first, since it assigns mMemberCourseDao and the panels the task
		// touches.
		new MyTask().execute(mMemberCourseDao);
	}


	private void InitControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		
		layErrorcontent = (LinearLayout) findViewById(R.id.errorcontent);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this); 
		
		llAboueMe = (LinearLayout) findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);
		
		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);
		
		bn_Home = (Button) findViewById(R.id.btnknowarticle);
		bn_Home.setOnClickListener(this);
		
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);	
		mKey = share.getString(UserLoginUidActivity.KEY, ""); 
		
		mMemberCourseDao = new MemberCourseDao(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId())
		{
		case R.id.Linear_above_toHome:
			
			finish();
			
			break;
		case R.id.imageview_above_more:
			intent = new Intent();
			intent.setClass(MemberCostActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
			
		case R.id.btnknowarticle:
			
			Intent intenthome = new Intent();
			intenthome.setClass(MemberCostActivity.this, MiliActivity.class);
			startActivity(intenthome);
			
			break;
			
		case R.id.btnknowexam:
			
			 Intent intentpxjg = new Intent();
			 intentpxjg.putExtra("area", "all");
			 // ShowPxjgActivity is opened with "all" for both the area and the subject extras.
			 intentpxjg.putExtra("subject", "all");
			 intentpxjg.setClass(this, ShowPxjgActivity.class);
			 startActivity(intentpxjg);
			 
			
			break;
			
		case R.id.bn_refresh:
			// Hides the failure panel so only the loading panel shows during the retry; a fresh
			// MyTask is needed because an AsyncTask instance runs once.
			loadFaillayout.setVisibility(View.GONE);
			new MyTask().execute(mMemberCourseDao);
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Fetches the spending records on a worker thread and updates the panels on the UI thread.
	 */
	public class MyTask extends AsyncTask<MemberCourseDao, String, MemberCourseResponse> {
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
	       protected MemberCourseResponse doInBackground(MemberCourseDao... params) {                        
	    	   MemberCourseDao dao = params[0];           
	    	   // The cost service template, with its %s placeholder, is passed with the key to the
	    	   // same dao the course screens use.
	    	   MemberCourseResponse subResponse = dao.mapperJson(mKey, "http://www.study-service.example/service/getmembercost.aspx?key=%s");
	               return subResponse;
	       }
	 
	       @Override
	       protected void onPostExecute(final MemberCourseResponse result) {
	    	 
	               super.onPostExecute(result);
	              
	               if (result != null) 
	               { 
	            	   loadLayout.setVisibility(View.GONE);
	            	   loadFaillayout.setVisibility(View.GONE);
	            	   
			             // An empty list shows the errorcontent panel and hides the list; one or
			             // more records are shown through MemberCostAdapter.
			             if(result.getCourselist().size()>0)
			           {
			           		mListView.setVisibility(View.VISIBLE);		           		 			           			
			           		mListView.setAdapter(new MemberCostAdapter(MemberCostActivity.this, result.getCourselist()));
			           }
			           else
			           {
			           layErrorcontent.setVisibility(View.VISIBLE);
			           mListView.setVisibility(View.GONE);
			           }
               } 
	               else 
	               {
	            	   // A null result shows the failure panel, whose refresh button starts
	            	   // another load.
	            	   loadLayout.setVisibility(View.GONE);
	            	   loadFaillayout.setVisibility(View.VISIBLE); 
	               }
               
	       }
	}

	
	
	
}
