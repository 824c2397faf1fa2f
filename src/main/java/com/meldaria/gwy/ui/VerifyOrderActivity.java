/*
 * Shows an order confirmation screen for one purchase. InitControl reads the guid, type, price and
 * buy values from the intent extras and the user key from shared preferences, so onCreate must
 * call it before starting MyTask, which reads those fields and the dao it creates. MyTask calls
 * VerifyOrderDao.mapperJson off the main thread, then fills the order number, account and course
 * name views, or shows the failure layout when the result is null. The refresh button runs a new
 * task, and the pay button opens AlipayActivity with the shown course name and the guid.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.VerifyOrderDao;
import com.meldaria.gwy.entity.VerifyOrderResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class VerifyOrderActivity extends BaseActivity implements OnClickListener{
	private VerifyOrderDao mVerifyOrderDao;
	private TextView mTitleView;
	private TextView mOrderNumView;
	private TextView mAccountView;
	private TextView mCourseNameView;
	private TextView mBuyNameView;
	private ImageView llGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private String mUserKey = "";
	private String mstrGuid;
	private String mType="";
	private String mPrice="";
	private String mBuy="";
	private Button mPayBtn;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyorder);
        InitControl();
        new MyTask().execute(mVerifyOrderDao);
    }
    /**
     * Each getStringExtra gives null for a missing key, and mType must be non-null here because
     * equals is called on it below. Only the type 课程 changes the caption of the name row; every
     * other type keeps the layout's caption.
     */
    protected void InitControl() {
    	Intent i = getIntent();
		mstrGuid = i.getStringExtra("guid");
		mType = i.getStringExtra("type");
		mPrice = i.getStringExtra("price");
		mBuy = i.getStringExtra("buy");
    	//返回
    	llGoHome=(ImageView) findViewById(R.id.commonreturn);
        llGoHome.setOnClickListener(this);
        //loading
        loadLayout = (LinearLayout)findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
        
        bn_refresh = (Button)findViewById(R.id.bn_refresh);
        bn_refresh.setOnClickListener(this);
        
        mPayBtn=(Button)findViewById(R.id.alipaybtn);
        mPayBtn.setOnClickListener(this);
        //title
        mTitleView=(TextView) findViewById(R.id.commontitle);
        mTitleView.setText("订单确认");
        
        mOrderNumView=(TextView) findViewById(R.id.ordernumber);
        mAccountView=(TextView) findViewById(R.id.orderaccount);
        mCourseNameView=(TextView) findViewById(R.id.ordername);
        mBuyNameView=(TextView) findViewById(R.id.buyname);
        
        //得到本地帐号
  		SharedPreferences share=getSharedPreferences(UserLoginUidActivity.SharedName, 0);
  		// With no saved key the value is an empty string, and that empty key is passed unchanged
  		// to mapperJson.
  		String Key = share.getString(UserLoginUidActivity.KEY, "");
  		mUserKey = Key;
    	// The dao is created last, after the fields it is queried with, and onCreate passes this
    	// same instance to the first MyTask.
    	mVerifyOrderDao=new VerifyOrderDao(this);
    	if(mType.equals("课程"))
    	{
    		mBuyNameView.setText("教程名称:");
    	}
	}
	
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.commonreturn:	
			defaultFinish();
			break;
		case R.id.bn_refresh:
			// A new MyTask is built for each retry because an AsyncTask instance can be executed
			// only once.
			new MyTask().execute(mVerifyOrderDao);
			break;
		case R.id.alipaybtn:
			Intent intent = new Intent();
			intent.setClass(this, AlipayActivity.class);
			// The title is read from the view text, so it carries whatever the view shows at the
			// moment of the click, filled in only after a task has succeeded.
			intent.putExtra("title",mCourseNameView.getText().toString());
			intent.putExtra("guid",mstrGuid);
			startActivity(intent);
			break;
		}
	}
	
	public class MyTask extends AsyncTask<VerifyOrderDao,String,VerifyOrderResponse>
    {
		private boolean mUseCache;
		
		public MyTask() {
			this(false);
		}
		
		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}
		
		protected void onPreExecute() {
	        // 网络访问前一般需要做些初始化工作
			loadLayout.setVisibility(View.VISIBLE);
	        super.onPreExecute();
	    }
		
		@SuppressWarnings("unchecked")
		@Override
		protected VerifyOrderResponse doInBackground(VerifyOrderDao... params) {
			// Only the first argument is read; both execute calls pass the single dao built in
			// InitControl.
			VerifyOrderDao dao = (VerifyOrderDao)params[0];
			
			 VerifyOrderResponse subResponse = dao.mapperJson(mstrGuid,mUserKey,mType,mPrice,mBuy);
			 return subResponse;
		}
		
		@Override
        protected void onPostExecute(VerifyOrderResponse result) {
            // 后台设置前端参数
            super.onPostExecute(result);
            // On a null result the spinner is hidden and the failure layout shown, whose refresh
            // button starts another task.
            if(result!=null)
            {
            	loadLayout.setVisibility(View.GONE);
            	loadFaillayout.setVisibility(View.GONE);
            	
            	mOrderNumView.setText(result.getOrdernum());
            	mAccountView.setText(result.getAccount());
            	mCourseNameView.setText(result.getCoursename());
            }
            else
            {
            	loadLayout.setVisibility(View.GONE);
            	loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
