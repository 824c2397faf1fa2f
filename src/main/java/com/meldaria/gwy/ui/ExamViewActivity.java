/*
 * Displays one exam question and its analysis in two WebViews. onCreate measures the screen width,
 * reads the question guid, paper name and paper guid from the Intent, and binds the views. It then
 * runs MyTask with a ShowExamDao. On success the task uses the first returned item: its knowledge
 * point goes into a text view, its paper guid replaces the one from the Intent, and its Base64
 * title and analysis are decoded and loaded as HTML. Tapping the select layout opens
 * ShowTrueExamActivity for the current paper guid.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ShowExamDao;
import com.meldaria.gwy.entity.ShowExamResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;

public class ExamViewActivity extends BaseActivity implements View.OnClickListener
{
	public String mExamGuid;	
	private ShowExamDao mShowExamDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;	
	private String mPaperName;
    private String mPaperGuid;
	public ImageView imgBack;
	public TextView titleView;
	public TextView examView;	
	private WebView mTitleWebView;
	private WebView mAnalysisWebView;
	private LinearLayout examLayout;	
	private TextView mKnowPointView;
	/**
	 * Screen width in pixels, read once by initData and converted through px2dip to set the image
	 * width in both HTML pages.
	 */
	private int mScreenWidth;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.examviewlauout);	    
	    
	    initData();
	    // initData runs first so that mScreenWidth is set before the task builds any HTML.
	    InitControl();
	    
	    mShowExamDao = new ShowExamDao(this);
		
		MyTask task = new MyTask();
		// The DAO is passed as the task parameter and read back as params[0] in doInBackground.
		task.execute(mShowExamDao);
    }
	
	private void initData()
    {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels; 
    }

	protected void InitControl() 
	{	
		Intent i = getIntent();
		mExamGuid=i.getStringExtra("guid");
		mPaperName=i.getStringExtra("papername");
		mPaperGuid=i.getStringExtra("paperguid");
		
		titleView = (TextView)findViewById(R.id.commontitle);
		titleView.setText("试题查看");
		
		examView =(TextView)findViewById(R.id.textview_details_title);
		examView.setText(mPaperName);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		
		// Both status views start hidden; MyTask's pre-execute step then makes the loading view
		// visible.
		loadLayout.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.GONE);
		
		imgBack = (ImageView)findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		
		mTitleWebView = (WebView)findViewById(R.id.webview);
		mTitleWebView.setBackgroundColor(Color.TRANSPARENT);
		mTitleWebView.setBackgroundResource(R.color.white);
		// Treats page text as UTF-8, matching the encoding passed to loadDataWithBaseURL.
		mTitleWebView.getSettings().setDefaultTextEncodingName("utf-8");
		
		mAnalysisWebView = (WebView)findViewById(R.id.examwebview);
		mAnalysisWebView.setBackgroundColor(Color.TRANSPARENT);
		mAnalysisWebView.setBackgroundResource(R.color.white);
		mAnalysisWebView.getSettings().setDefaultTextEncodingName("utf-8");
		
		examLayout = (LinearLayout)findViewById(R.id.examselectlay);
		examLayout.setOnClickListener(this);
		
		mKnowPointView = (TextView)findViewById(R.id.work_unitname);
		mKnowPointView.setOnClickListener(this);
    }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.commonreturn:
			{
				defaultFinish(); 
			}
			break;
			
			case R.id.examselectlay:
			{
				Intent intent = new Intent();
				// Carries the paper guid from the loaded item if MyTask has finished, otherwise
				// the value from the Intent.
				intent.putExtra("guid", mPaperGuid);
				intent.putExtra("title", mPaperName);
				intent.putExtra("type", "2");
				intent.putExtra("papername", mPaperName);
				intent.setClass(this, ShowTrueExamActivity.class);
				startActivity(intent);
			}
			break;
			
			default:
			{
				
			}
			break;
		}
	    
	}
	
	public class MyTask extends AsyncTask<ShowExamDao, String, ShowExamResponse>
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
		protected ShowExamResponse doInBackground(ShowExamDao... params)
		{
			ShowExamDao dao = params[0];			
			// Worker-thread fetch keyed by the guid from the Intent; a null return sends
			// onPostExecute to the failure branch.
			ShowExamResponse subResponse = dao.mapperJson(mExamGuid); 	
			return subResponse;
		}

		@Override
		protected void onPostExecute(ShowExamResponse result)
		{
			super.onPostExecute(result);
			
			if (result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
								
				// Every field shown below comes from the first item of the response only.
				mKnowPointView.setText(result.getItems().get(0).getKnow());
				// Overwrites the Intent's paper guid, so the select-layout click opens the paper
				// guid reported by the loaded item.
				mPaperGuid = result.getItems().get(0).getPaperguid();
								
				String strTitle = result.getItems().get(0).getTitle();
				// The title arrives Base64-encoded; the decoded bytes become a String in the
				// platform default charset.
				byte[] b = Base64.decode(strTitle,Base64.DEFAULT);
		        String strContent = new String(b);
		        
				String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
				// Prepends a stylesheet link and an img width rule, built from the screen width
				// converted by px2dip, to the decoded title HTML.
				linkCss += "<style type=\"text/css\">img{width:"+CommonUtil.px2dip(ExamViewActivity.this,mScreenWidth )+";}</style>";
				String content = linkCss + strContent;
				
				// Loaded with a base URL rather than plain data, so relative URLs inside the HTML
				// resolve against it; the null history URL adds no history entry.
				mTitleWebView.loadDataWithBaseURL("http://www.sample-host.example",content, "text/html", "utf-8", null);
				
				String strAnalysis = result.getItems().get(0).getAnalysis();
				byte[] c = Base64.decode(strAnalysis,Base64.DEFAULT);
		        String strContent1 = new String(c);
		        
				// The same stylesheet and image rule are rebuilt and prepended to the decoded
				// analysis HTML.
				linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
				linkCss += "<style type=\"text/css\">img{width:"+CommonUtil.px2dip(ExamViewActivity.this,mScreenWidth )+";}</style>";
				content = linkCss + strContent1;
				
				mAnalysisWebView.loadDataWithBaseURL("http://www.sample-host.example",content, "text/html", "utf-8", null);
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				// A null response swaps the loading view for the failure view, and neither WebView
				// is loaded.
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
