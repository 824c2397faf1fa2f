/*
 * Shows a member's header (avatar, name, VIP text) and a course list fetched in the background.
 * onCreate binds the views, reads the stored login key from shared preferences and builds the dao,
 * then starts MyTask. The task's worker step hands the key to the dao. Its UI step then fills the
 * header and list, or shows the failure panel. The refresh button reruns the load with a fresh
 * task instance, while the back and about controls finish the screen or open AboutActivity.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MemberSpecialAdapter;
import com.meldaria.gwy.biz.MemberSpecialDao;
import com.meldaria.gwy.entity.MemeberSpecialResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;

//会员专区
public class MemberBuySpecial extends BaseActivity  implements View.OnClickListener {
	
	
	/**
	 * Login key read once in InitControl, falling back to an empty string when none is stored;
	 * MyTask reads it on its worker thread.
	 */
	private String mKey; 
	private String mHeadImg;
	private String mUserName; 
	public MemberSpecialDao mMemberSpecialDao;
	public ListView mListView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private LinearLayout llAboueMe;
	private ImageView imgBack;
	private CircleImageView mHeadimgView; 
	private TextView mUserNameView; 
	private TextView mVipView;
	
	private SharedPreferences share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memberspecial);
		  InitControl();
          // InitControl must run first, because it assigns mMemberSpecialDao and the loading views
          // that the task touches.
          new MyTask().execute(mMemberSpecialDao);
	}

	private void InitControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail); 
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this); 
		llAboueMe = (LinearLayout) findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);
		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mVipView = (TextView) findViewById(R.id.useraccount);
		
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);	
		mKey = share.getString(UserLoginUidActivity.KEY, ""); 
						
		
		mMemberSpecialDao = new MemberSpecialDao(this);
	}


  

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId())
		{
		case R.id.imageview_above_more:
			intent = new Intent();
			intent.setClass(MemberBuySpecial.this, AboutActivity.class);
			startActivity(intent);
			break;
			
		case R.id.commonreturn: 
			
				finish();
				
				break;
			
		case R.id.bn_refresh:
			// An AsyncTask instance can execute only once, so each refresh builds a new MyTask.
			new MyTask().execute(mMemberSpecialDao); 
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Receives the avatar bitmap from ImageUtil and puts it into the round head view.
	 */
	class myImageCallBack implements ImageUtil.ImageCallback {
		@Override
		public void loadImage(Bitmap bitmap, String imagePath) { 
			mHeadimgView.setImageBitmap(bitmap); 
		}
	}
	
	/**
	 * Loads the member area data off the UI thread; the dao passed to execute arrives as
	 * params[0].
	 */
	public class MyTask extends AsyncTask<MemberSpecialDao, String, MemeberSpecialResponse> {
	       private boolean mUseCache = false;
	 
	       public MyTask() {  
	    	   
	       }
	
	       public MyTask(boolean useCache) {
	               this.mUseCache = useCache;
	       }
	 
	       @Override
	       protected void onPreExecute() {
	        
	    	   // Shows the loading panel on the UI thread before the worker step starts.
	    	   loadLayout.setVisibility(View.VISIBLE);
	    	   
	               super.onPreExecute();
	       }
	 
	       @Override
	       protected MemeberSpecialResponse doInBackground(MemberSpecialDao... params) {                        
	    	   MemberSpecialDao dao = params[0];           
	    	   // Runs on a worker thread, so it may block; a null return is treated as a load
	    	   // failure in onPostExecute.
	    	   MemeberSpecialResponse subResponse = dao.mapperJson(mKey);
	               return subResponse;
	       }
	 
	       @Override
	       protected void onPostExecute(final MemeberSpecialResponse result) {
	    	 
	               super.onPostExecute(result);
	              
	               // A non-null result means data arrived, so both status panels are hidden before
	               // the views are filled.
	               if (result != null) 
	               { 
	            	   loadLayout.setVisibility(View.GONE);
	            	   loadFaillayout.setVisibility(View.GONE);
	            	   
	            	   mHeadImg=result.getHeadimg();
	            	   mUserName=result.getUsername();   
	            	   
	            	   // The avatar is delivered through myImageCallBack, while the name and VIP
	            	   // text are set directly.
	            	   ImageUtil.setThumbnailView( mHeadImg, mHeadimgView, MemberBuySpecial.this,new myImageCallBack(), true);	            	   
	            	   mUserNameView.setText(mUserName);  
	            	   mVipView.setText(result.getVip());
	            	   
            		   // With three courses, for example, the list shows three adapter rows; with
            		   // none the list is hidden and no other panel marks the empty case.
            		   if(result.getCourselist().size()>0)
			           {
			           		mListView.setVisibility(View.VISIBLE);		           		 			           			
			           		mListView.setAdapter(new MemberSpecialAdapter(MemberBuySpecial.this, result.getCourselist()));
			           }
			           else
			           {
			           mListView.setVisibility(View.GONE);
			           }
               } 
	               else 
	               {
	            	   // Null result: the loading panel is swapped for the failure panel, whose
	            	   // refresh button reruns the task.
	            	   loadLayout.setVisibility(View.GONE);
	            	   loadFaillayout.setVisibility(View.VISIBLE); 
	               }
               
	       }
	} 

}
