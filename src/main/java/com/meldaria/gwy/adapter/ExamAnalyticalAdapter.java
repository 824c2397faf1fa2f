/*
 * Renders user analyses of an exam question in ExamAnalyticalActivity. Each row shows the author's
 * name and a Base64-encoded HTML answer in a WebView. The HTML is styled with an asset stylesheet
 * and an image width rule derived from the screen width, and rows alternate light and gray
 * backgrounds.
 */
package com.meldaria.gwy.adapter;

import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamAnalyticalInfo;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.utils.CommonUtil;

import java.util.List;

public class ExamAnalyticalAdapter extends BaseAdapter
{

	private ExamAnalyticalActivity activity;
	private List<ExamAnalyticalInfo> analyticalList;
	/**
	 * Screen width in pixels, read once in initData and reused for every row's image rule.
	 */
	private int mScreenWidth;

	public ExamAnalyticalAdapter(ExamAnalyticalActivity activity,
			List<ExamAnalyticalInfo> inAnalyticalList) {
		this.activity = activity;
		this.analyticalList = inAnalyticalList;
		initData();
	}
	
	private void initData()
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}
	
	/**
	 * Inserts at index 0 so the newest analysis is listed first. The caller's list is changed, and
	 * the caller must call notifyDataSetChanged.
	 */
	public void appendItem(ExamAnalyticalInfo inResolveInfo)
	{
		this.analyticalList.add(0,inResolveInfo);
	}

	@Override
	public int getCount() 
	{
		return analyticalList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater mInflater = activity.getLayoutInflater();

		ViewHolder viewHolder = null;
		// Inflates and caches the name and WebView only for a new row; recycled rows reuse the
		// tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.examanalytical, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView.findViewById(R.id.news_title);
			viewHolder.webview = (WebView) convertView.findViewById(R.id.webview);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ExamAnalyticalInfo item = analyticalList.get(position);
		viewHolder.textName.setText(item.getUsername());
		
		// Decodes the Base64 answer and builds a String with the platform default charset.
		// Malformed input throws IllegalArgumentException.
		byte[] b = Base64.decode(item.getAnswer(), Base64.DEFAULT); 
		String strContent = new String(b); 
		String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
		// Order matters: the stylesheet link and the img width rule come before the answer HTML so
		// they apply to it.
		String content = linkCss + "<style type=\"text/css\">img{width:"+String.valueOf(CommonUtil.px2dip(activity, mScreenWidth))+";}</style>" +strContent;
		viewHolder.webview.loadDataWithBaseURL("http://www.exam-portal.example",
				content, "text/html", "utf-8", null);
		
		// Even positions are light and odd ones gray, reset on every bind for recycled rows.
		if (position % 2 == 0)
		{
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		} else
		{
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}

		return convertView;
	}

	class ViewHolder
	{
		public TextView textName;
		public WebView webview;
	}
}
