/*
 * Drives a list whose row 0 is a header and whose later rows each show one ExcriseInfo. The header
 * shows a WebView loading an evaluation page built from the activity's mKnowGuid and mKey, plus
 * three buttons that start KnowExciseActivity with counts of 10, 20 or 30. Each exercise row shows
 * the name, the elapsed time formatted by changetime and the correctness value. Status "0" shows
 * one button that opens KnowExciseActivity with type "4"; any other status shows the analysis area
 * and a button that opens EvaluateAllExamActivity with the paper guid. getView and
 * HelloWebViewClient share mTextView, which the client hides when the page finishes loading.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExcriseInfo;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;

import java.util.List;

public class kdinfoActivityAdapter extends BaseAdapter {
	private KdPxInfoActivity activity;
	private List<ExcriseInfo> excriseList;
	/**
	 * Holds the loading label of the most recently inflated header. It is assigned in getView and
	 * hidden in HelloWebViewClient.onPageFinished.
	 */
	private TextView mTextView;
		
	public kdinfoActivityAdapter(KdPxInfoActivity activity,List<ExcriseInfo> inExcriseList) {
		this.activity =activity;
		excriseList=inExcriseList;
	}
	// one extra row for the header at position 0
	@Override
	public int getCount() {
		// For example, 3 exercises give 4 rows, and positions 1 to 3 map to list indexes 0 to 2.
		return excriseList.size()+1;
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the ExcriseInfo.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// Two types let the list recycle header views only for the header and row views only for
		// exercise rows, so the tag casts below hold.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {		
		return position==0?0:1;
	}
	
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = activity.getLayoutInflater(); 

		viewHolder2 viewHolder2=null;
		viewHolder3 viewHolder3=null;
		int type = getItemViewType(position);
		if(convertView==null){
			
			switch(type){
			case 1:				
				convertView =mInflater.inflate(R.layout.kdinfo_foot_item,null);		
				viewHolder3=new viewHolder3();
				viewHolder3.title=(TextView)convertView.findViewById(R.id.news_title);
				viewHolder3.useTime=(TextView)convertView.findViewById(R.id.havetime);
				viewHolder3.useRatio=(TextView)convertView.findViewById(R.id.textration);
				viewHolder3.testfenxi=(LinearLayout)convertView.findViewById(R.id.testfenxi);
				viewHolder3.btnJxdt=(Button)convertView.findViewById(R.id.examjxdt);
				viewHolder3.btnDtyl=(Button)convertView.findViewById(R.id.examyldt);
				convertView.setTag(viewHolder3);
				break;		
				
			case 0:
				convertView =mInflater.inflate(R.layout.kdpxinfo_head_item,null);
				viewHolder2=new viewHolder2();		
				viewHolder2.webView=(WebView)convertView.findViewById(R.id.chartview);
				viewHolder2.textLoadView=(TextView)convertView.findViewById(R.id.textviewload);
				// Assigned only when a header is inflated, not when a header view is recycled.
				mTextView = viewHolder2.textLoadView; 			
				viewHolder2.btnTry10=(Button)convertView.findViewById(R.id.trybtn10);
				viewHolder2.btnTry20=(Button)convertView.findViewById(R.id.trybtn20);
				viewHolder2.btnTry30=(Button)convertView.findViewById(R.id.trybtn30);
				convertView.setTag(viewHolder2);
				break;
			}
		}else{
			switch(type){
			case 1:
				viewHolder3=(viewHolder3)convertView.getTag();
				break;	
				
			case 0:
				viewHolder2=(viewHolder2)convertView.getTag();
				break;
			}
		}
		switch(type){
		case 1:	
			// Subtracts one to skip the header row.
			final ExcriseInfo excriseInfo=excriseList.get(position-1);	
			
			// Alternates the background by list index: even indexes such as 0 get the gray
			// drawable, odd ones the light drawable.
			if((position-1)%2==0){
        		convertView.setBackgroundResource(R.drawable.viewitemgray);
        	}else{
        		convertView.setBackgroundResource(R.drawable.viewitemlight);
        	}
			viewHolder3.title.setText(excriseInfo.getName());
			// usetime must parse as an int count of seconds, or NumberFormatException is thrown.
			viewHolder3.useTime.setText(changetime(Integer.parseInt(excriseInfo.getUsetime())));
			viewHolder3.useRatio.setText("正确率："+excriseInfo.getCorrect());
			// Only the exact string "0" selects the first layout. A null status throws
			// NullPointerException.
			if(excriseInfo.getSatus().equals("0")){		
				viewHolder3.btnDtyl.setVisibility(View.GONE);	
				viewHolder3.testfenxi.setVisibility(View.GONE);	
				viewHolder3.btnJxdt.setVisibility(View.VISIBLE);	
			}else{
				viewHolder3.btnJxdt.setVisibility(View.GONE);		
				viewHolder3.btnDtyl.setVisibility(View.VISIBLE);
				viewHolder3.testfenxi.setVisibility(View.VISIBLE);	
			}


	        

			// Both listeners are reattached on every bind and capture the final excriseInfo, so a
			// recycled row acts on its current exercise.
			viewHolder3.btnJxdt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", excriseInfo.getGuid());
					intent.putExtra("status",excriseInfo.getSatus());
					intent.putExtra("usetime",excriseInfo.getUsetime());
					// The "ration" extra carries getAllitem.
					intent.putExtra("ration", excriseInfo.getAllitem());
					intent.putExtra("type","4");
					intent.setClass(activity, KnowExciseActivity.class);
					activity.startActivity(intent);	
				}
			});
			viewHolder3.btnDtyl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", excriseInfo.getPaperguid());
					intent.putExtra("title", excriseInfo.getName());
					intent.putExtra("type", "0");
					intent.putExtra("examguid","3");
					intent.setClass(activity, EvaluateAllExamActivity.class);
					activity.startActivity(intent);	
				}
			});
			break;		
			
		case 0:
		
			// A zero color is set first and then replaced by the white resource as the background.
			viewHolder2.webView.setBackgroundColor(0);
			viewHolder2.webView.setBackgroundResource(R.color.white);
            viewHolder2.webView.getSettings().setLoadsImagesAutomatically(true);
            viewHolder2.webView.getSettings().setDefaultTextEncodingName("utf-8");  
            // The guid and key are placed into the query string exactly as given, with no
            // encoding.
            String url= String.format("http://www.exampracticehub.example/evaluation/mobiknowana.aspx?guid=%s&key=%s",activity.mKnowGuid,activity.mKey);
            viewHolder2.webView.loadUrl(url);
            // The client is set after loadUrl is called. It keeps later navigations inside this
            // WebView and hides the loading label when a page finishes.
            viewHolder2.webView.setWebViewClient(new HelloWebViewClient());
            
            // The three buttons differ only in the "count" extra. Each reads the guid and type
            // from the activity at click time.
            viewHolder2.btnTry10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					Intent intent = new Intent();
					intent.putExtra("count", "10");
					intent.putExtra("guid",activity.getmKnowGuid());
					intent.putExtra("type", activity.mKdType);
					intent.setClass(activity, KnowExciseActivity.class);
			       	activity.startActivity(intent);					
				}
			});
            
            viewHolder2.btnTry20.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					Intent intent = new Intent();
					intent.putExtra("count", "20");
					intent.putExtra("guid",activity.getmKnowGuid());
					intent.putExtra("type", activity.mKdType);
					intent.setClass(activity, KnowExciseActivity.class);
			       	activity.startActivity(intent);					
				}
			});
            
            viewHolder2.btnTry30.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					Intent intent = new Intent();
					intent.putExtra("count", "30");
					intent.putExtra("guid",activity.getmKnowGuid());
					intent.putExtra("type", activity.mKdType);
					intent.setClass(activity, KnowExciseActivity.class);
			       	activity.startActivity(intent);					
				}
			});
            
			break;
		}
		return convertView;
	}
		
	
		/**
		 * Splits a number of seconds into hours, minutes and seconds and adds unit suffixes and a
		 * prefix. For example, 3725 gives 1, 2 and 5; 125 gives 2 and 5 with no hour part; 45
		 * gives seconds only.
		 */
		public String changetime(int time){
			int hours=time/3600;
			int minutes=(time-(3600*hours))/60;
			int second=(time-(3600*hours))-(60*minutes);
			String strtime="";
			// Only a zero leading unit is dropped: 3605 still prints 0 minutes between the hour
			// and the seconds.
			if(hours>0){
				strtime=hours+"时"+minutes+"分"+second+"秒";
			}else if(minutes>0){
				strtime=minutes+"分"+second+"秒";
			}else{
				strtime=second+"秒";
			}
			strtime="用时："+strtime;
			return strtime;
		}
		private class HelloWebViewClient extends WebViewClient {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        // Loads the requested address in this same view and returns true, so navigation is
		        // not handed to another app.
		        view.loadUrl(url);
		        return true;
		    }
		 @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {

	            super.onPageStarted(view, url, favicon);
	        }  
		        @Override
		        public void onPageFinished(WebView view, String url) {
		            super.onPageFinished(view, url);
		            // Hides the label held in mTextView, which is the label of the last header
		            // inflated.
		            mTextView.setVisibility(View.INVISIBLE);
		 }
		}
		
	/**
	 * Holder for the header row, used only for view type 0.
	 */
	class viewHolder2{
		WebView webView;
		TextView textLoadView;
		Button btnTry10;
		Button btnTry20;
		Button btnTry30;
	}	
	
	/**
	 * Holder for an exercise row, used only for view type 1.
	 */
	class viewHolder3{
		public TextView title;
		public TextView useTime;
		public Button btnJxdt;
		public Button btnDtyl;
		public TextView useRatio;
		public LinearLayout testfenxi;
	}

}
