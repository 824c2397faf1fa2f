/*
 * Lists exercises, one row per NewCourseExcriseListInfo, with alternating backgrounds and the
 * entry's name, time and ratio. The status string picks which of two buttons is shown. Only
 * btnDtyl gets a click handler, and it starts EvaluateAllExamActivity with the entry's guid and
 * name plus fixed type and examguid extras. changetime formats a count of seconds as hours,
 * minutes and seconds with a "用时：" prefix.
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
import com.meldaria.gwy.entity.NewCourseExcriseListInfo;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class NewCourseExcriseAdapter extends BaseAdapter {

	private BaseActivity activity;

	/**
	 * The list is held by reference, and getCount reads its size on every call.
	 */
	private List<NewCourseExcriseListInfo> excriseList;
	private TextView mTextView;

	public NewCourseExcriseAdapter(BaseActivity activity,
			List<NewCourseExcriseListInfo> inExcriseList) {
		this.activity = activity;
		this.excriseList = inExcriseList;
	}

	@Override
	public int getCount() {
		return excriseList.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class viewHolder2 {
		TextView textLoadView;
		WebView webView;
		Button btnTry10;
		Button btnTry20;
		Button btnTry30;
	}

	class viewHolder3 {
		public TextView title;
		public TextView useTime;
		public TextView useRatio;
		public Button  btnJxdt;
		public Button  btnDtyl;
		public LinearLayout testfenxi;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater=activity.getLayoutInflater();

		viewHolder3 holder3=null;
		
		// The row is inflated once and its holder stored in the tag; recycled rows fetch that
		// holder back.
		if (convertView == null) {
			convertView=mInflater.inflate(R.layout.kdinfo_foot_item,null);
			holder3 = new viewHolder3();
			holder3.title = (TextView) convertView
							.findViewById(R.id.news_title);
			holder3.useTime=(TextView) convertView
							.findViewById(R.id.havetime);
			holder3.useRatio=(TextView) convertView
							.findViewById(R.id.textration);
			holder3.btnJxdt=(Button) convertView.findViewById(R.id.examjxdt);
			holder3.btnDtyl=(Button) convertView.findViewById(R.id.examyldt);
			
			convertView.setTag(holder3);
		} else {
		    holder3 = (viewHolder3) convertView.getTag();
		}
		
		final NewCourseExcriseListInfo excriseInfo = excriseList.get(position);

		final int count = position;
		// Even positions get the gray background and odd positions the light one, so rows 0, 2, 4…
		// are gray.
		if (count % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}

		holder3.title.setText(excriseInfo.getName());
		holder3.useTime.setText(excriseInfo.getUsetime());
		holder3.useRatio.setText(excriseInfo.getRation());
		// Both buttons have their visibility set on every bind because a recycled row still
		// carries the previous entry's state. Status "0" shows btnJxdt, and any other value shows
		// btnDtyl.
		if(excriseInfo.getStatus().equals("0"))
		{
			holder3.btnDtyl.setVisibility(View.GONE);
			holder3.btnJxdt.setVisibility(View.VISIBLE);
		}else
		{
			holder3.btnJxdt.setVisibility(View.GONE);
			holder3.btnDtyl.setVisibility(View.VISIBLE);
		}
		
		// The listener captures this bind's excriseInfo and replaces the earlier listener, so a
		// recycled row opens the entry it now shows.
		holder3.btnDtyl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", excriseInfo.getGuid());
				intent.putExtra("title", excriseInfo.getName());
				intent.putExtra("type", "0");
				intent.putExtra("examguid","3");
				intent.setClass(activity, EvaluateAllExamActivity.class);
				activity.startActivity(intent);
			}
		});
		
		return convertView;
	}

	
	//自定义继承WebViewClient
		private class HelloWebViewClient extends WebViewClient {
			   @Override
			   public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
			    mTextView.setVisibility(View.INVISIBLE);
			   }
			  }

/**
 * Whole hours come first, then minutes and seconds of the remainder. For example, 3725 gives h=1,
 * d=125/60=2, s=5, which is "用时：1时2分5秒". 125 gives "用时：2分5秒" and 45 gives "用时：45秒". Lower units
 * are kept even when zero, so 3605 gives "1时0分5秒".
 */
public String changetime(int second)
{
	  int h=0,d=0,s=0;
	  String strTime="";
	  h=second/3600;
	  d=second%3600/60;
	  s=second%3600%60;
	  
	  if(h>0)
	  {
		  strTime=h+"时"+d+"分"+s+"秒";
	  }else
	  if(d>0)
	  {
		  strTime=d+"分"+s+"秒";
	  }else
	  {
		  strTime=s+"秒";
	  }
	  
		String str = "用时："+strTime;
	    return str;
}

}
