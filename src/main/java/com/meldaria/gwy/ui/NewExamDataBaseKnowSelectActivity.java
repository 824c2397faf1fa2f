/*
 * Lets the user pick a unit from a grouped list and hands the pick back to the calling activity.
 * onCreate wires the views, builds the DAO and starts MyTask. MyTask fetches the unit tree through
 * mapperJson off the main thread and shows it with every group expanded, or shows the failure
 * layout. The result goes back through setResult with "name" and "guid" extras. onUnitSelect sends
 * the chosen unit with code 0, while the back button and the back key both send "no" and an empty
 * guid, with codes 1 and 0.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainExamDataBaseKnowExapandAdapter;
import com.meldaria.gwy.biz.NewExamDataBaseKnowSelectDao;
import com.meldaria.gwy.entity.NewMainExamDataBaseKnowResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class NewExamDataBaseKnowSelectActivity extends BaseActivity implements OnClickListener {
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	public ImageView imgBack;
	public ExpandableListView mKdList; //科目列表弹出列表
	public TextView mTitleView;//抬头
	private NewExamDataBaseKnowSelectDao mUnitKnowDao;
	private String mGuid;
	private String mExamType = "";
	private TextView mBarTextView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.newmainexamknowselect);
		//控件初始
	    initControl();
		// The DAO is created before the execute call below, and the refresh button reuses this
		// same instance.
		mUnitKnowDao = new NewExamDataBaseKnowSelectDao(this);
		//异步获取数据
		new MyTask().execute(mUnitKnowDao);
	}
	//异步线程
	public class MyTask extends AsyncTask<NewExamDataBaseKnowSelectDao, String, NewMainExamDataBaseKnowResponse> {
		private boolean mUseCache = false;
		public MyTask(){
			mUseCache = false;
		}
		public MyTask(boolean useCache){
			mUseCache = useCache;
		}
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
		@Override 
		protected NewMainExamDataBaseKnowResponse doInBackground(NewExamDataBaseKnowSelectDao... params) {
			NewExamDataBaseKnowSelectDao dao = params[0];
			
			NewMainExamDataBaseKnowResponse subResponse = dao.mapperJson(mGuid);
			
			return subResponse;

		}
		@Override
		protected void onPostExecute(NewMainExamDataBaseKnowResponse result) {
			super.onPostExecute(result);
			//获取成功则显示列表并展开所有分组
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				NewMainExamDataBaseKnowExapandAdapter adapter = new NewMainExamDataBaseKnowExapandAdapter(
						NewExamDataBaseKnowSelectActivity.this,
						result.getUnitlist());
				mKdList.setAdapter(adapter);
				// Group indexes run from 0 to getGroupCount() - 1, so with three groups the loop
				// expands 0, 1 and 2.
				for (int i = 0; i < adapter.getGroupCount(); i++)
					mKdList.expandGroup(i);  
				
			}else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		
		}
	}
	public void onClick(View v) {
		//返回
		switch (v.getId()) {
		case R.id.backbtn:
			Intent intent = new Intent();
			intent.putExtra("name", "no");
			//加入对应的ID
			intent.putExtra("guid", "");
			// The back button sends result code 1, unlike the back key, which sends 0 with the
			// same extras.
			setResult(1, intent);
			finish();
			break;
		case R.id.bn_refresh:
			// A fresh task is needed because an AsyncTask instance can run execute only once.
			new MyTask().execute(mUnitKnowDao);
			break;
		default:
			break;
		}
	
	}
	//初始化对应控件
	 private void initControl(){
		 loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		 loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		 imgBack = (ImageView)findViewById(R.id.backbtn);
		 imgBack.setOnClickListener(this);
		
		 mTitleView =(TextView)findViewById(R.id.commontitle);
		 mTitleView.setText("试题筛选");
		 mKdList = (ExpandableListView)findViewById(R.id.examkonw_list);
		 mKdList.setCacheColorHint(Color.TRANSPARENT);  //设置拖动列表的时候防止页面出现闪动
		 mKdList.setGroupIndicator(null); //去除二级列表的自带箭头
		 bn_refresh = (Button) findViewById(R.id.bn_refresh);
		 bn_refresh.setOnClickListener(this);
	  }
	 //由一级列表调用 获取并返回对应的章节名称以及ID
	 public void onUnitSelect(String instrUnitName,String instrUnitGuid){
 		 
 		 Intent intent = new Intent();
 		 intent.putExtra("name",instrUnitName);
 		 //加入对应的ID
 		 intent.putExtra("guid",instrUnitGuid);
 		 // The back key also sends code 0; there the name "no" and the empty guid mark that
 		 // nothing was picked.
 		 setResult(0, intent);
 	   	    finish();
	   }
	 //重写返回键的响应方法 将ID与名称置空 返回主页面
	 @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Only the first press is handled here; auto-repeat events and other keys go to the
	        // default handling.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { 
	        	Intent intent = new Intent();
	        	intent.putExtra("name","no");
  		        //加入对应的ID
  		        intent.putExtra("guid","");
  		        setResult(0, intent);
  		       finish();
	            // Returning true consumes the key, so the default back action does not also run.
	            return true;  
	        } else {  
	            return super.onKeyDown(keyCode, event);  
	        } 
	 }
}
