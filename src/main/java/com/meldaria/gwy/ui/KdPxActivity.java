/*
 * Shows units for one guid as an expandable list and links to two related screens. onCreate reads
 * guid and name from the Intent, binds the views and runs MyTask. MyTask fetches through
 * UnitKnowDao off the main thread, fills an UnitKnowExpandAdapter and expands the first group.
 * Both buttons pass the same guid and name on: one to BeikaoListActivity with type "0", the other
 * to KdxxActivity, which also closes this screen.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.UnitKnowExpandAdapter;
import com.meldaria.gwy.biz.UnitKnowDao;
import com.meldaria.gwy.entity.UnitKnowResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class KdPxActivity extends BaseActivity implements View.OnClickListener
{
	public String mKdGuid;
	public UnitKnowDao mUnitKnowDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;	
	private String mkdName;
	private Button btnKdxx;
	private Button btnKdziliao;
	public ImageView imgBack;
	public TextView mTitleView;	
	public ExpandableListView mKdList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.kdpxlayout);
		
		Intent i = getIntent();
		mKdGuid = i.getStringExtra("guid");
		mkdName = i.getStringExtra("name");
		
		mUnitKnowDao = new UnitKnowDao(this);
		
		initControl();		
		MyTask task = new MyTask();
		task.execute(mUnitKnowDao);
		
	}
	
	private void initControl()
	{		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView)findViewById(R.id.commontitle);
		mTitleView.setText("考点训练");
	
		btnKdxx = (Button)findViewById(R.id.btnxuexi);
		btnKdxx.setOnClickListener(this);
		btnKdziliao = (Button)findViewById(R.id.btnziliao);
		btnKdziliao.setOnClickListener(this);
		imgBack = (ImageView)findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		
		mKdList = (ExpandableListView) findViewById(R.id.unitknow);
		// A transparent cache hint stops the list from painting a solid colour behind rows while
		// it scrolls.
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		// Passing null removes the default expand indicator from the group rows.
		mKdList.setGroupIndicator(null);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.commonreturn:
			{
				finish();
			}
			break;
				
			case R.id.btnziliao:
			{
				Intent intent = new Intent();	
				intent.putExtra("name",mkdName);
				intent.putExtra("guid", mKdGuid);
				intent.putExtra("type","0");
		        intent.setClass(this, BeikaoListActivity.class);		       
		        startActivity(intent); 		       
			}
			break;
		
			case R.id.btnxuexi:
			{
				Intent intent = new Intent();			
				intent.putExtra("guid", mKdGuid);	
				intent.putExtra("name", mkdName);		
		        intent.setClass(this, KdxxActivity.class);
		        
		        startActivity(intent); 		        
		        // Finishing removes this screen from the back stack, so going back from
		        // KdxxActivity skips it; the materials button leaves it in place.
		        finish();
			} 
			break;
			
			default:
			{
				
			}
			break;
		}
	}
	
	public class MyTask extends AsyncTask<UnitKnowDao, String, UnitKnowResponse>
	{
		private boolean mUseCache;

		public MyTask() 
		{
			mUseCache = false;
		}

		public MyTask(boolean useCache) 
		{
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() 
		{
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected UnitKnowResponse doInBackground(UnitKnowDao... params)
		{
			UnitKnowDao dao = params[0];			
			// Only the guid is sent; the other two arguments are empty strings.
			UnitKnowResponse subResponse = dao.mapperJson(mKdGuid,"","");

			return subResponse;
		}

		@Override
		protected void onPostExecute(UnitKnowResponse result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);			
								
				mKdList.setAdapter(new UnitKnowExpandAdapter(KdPxActivity.this,result.getUnitlist()));
				// Expands group 0 as soon as the adapter is set, so the first unit's entries show
				// without a tap.
				mKdList.expandGroup(0); 
			}
			else {
				// A null response swaps the loading view for the failure view and leaves the list
				// without an adapter.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
