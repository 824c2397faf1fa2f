/*
 * Renders one TeachingInfoResponse as a list. Position 0 is a header with the cover, press,
 * author, an HTML brief and a content link. Each later position shows one TeachingInfoObj from the
 * response's teachlist. HTML fields arrive Base64 encoded; they are decoded, given a stylesheet
 * link and an image width rule derived from the screen width, then loaded into WebViews. The
 * content link opens ShowWebPageActivity with the response's content and type "1", and each item's
 * enter link opens it with that item's url and type "0".
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.TeachingInfoObj;
import com.meldaria.gwy.entity.TeachingInfoResponse;
import com.meldaria.gwy.ui.ShowWebPageActivity;
import com.meldaria.gwy.ui.TeachingInfoActivity;
import com.meldaria.gwy.utils.CommonUtil;

import java.util.List;

public class TeachingInfoAdapter extends BaseAdapter {

	private TeachingInfoActivity activity;
	private List<TeachingInfoObj> teachList;
	/**
	 * Kept whole because the header row reads the cover, press, author, brief and content from it.
	 */
	private TeachingInfoResponse teachingInfoResponse;
	private int mScreenWidth;

	public TeachingInfoAdapter(TeachingInfoActivity activity,
			TeachingInfoResponse inResponse) {
		this.activity = activity;
		teachingInfoResponse = inResponse;
		// getTeachlist must return a non-null list. An empty list still leaves the header row.
		teachList = inResponse.getTeachlist();
		// Runs after activity is set, because it reads the display through it.
		initData();
	}

	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		 
	}

	@Override
	public int getCount() {
		// Header plus items: two items give a count of 3.
		return teachList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two layouts, header and item, so each keeps its own recycle pool.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; getView relies on this when it shifts item positions by
		// one.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();

		HeadHolder headHolder = null;
		SealHolder sealHolder = null;
		int type = getItemViewType(position);
		// A new view inflates the layout for its type and caches its children in a holder tag; a
		// recycled view from the same pool gives back that holder.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.teachinfohead, null);
				headHolder = new HeadHolder();
				headHolder.logImg = (ImageView) convertView
						.findViewById(R.id.teachingcover);
				headHolder.textViewContent = (TextView) convertView
						.findViewById(R.id.teachingdir);
				headHolder.textViewPress = (TextView) convertView
						.findViewById(R.id.teachingpress);
				headHolder.textViewAuthor = (TextView) convertView
						.findViewById(R.id.teachingauthor);
				headHolder.brief = (WebView) convertView
						.findViewById(R.id.teachingbrief);
				convertView.setTag(headHolder);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.teachsealitem, null);
				sealHolder = new SealHolder();
				sealHolder.title = (TextView) convertView
						.findViewById(R.id.sealname);
				sealHolder.textPrice = (TextView) convertView
						.findViewById(R.id.sealprice);
				sealHolder.textURL = (TextView) convertView
						.findViewById(R.id.sealenter);
				sealHolder.webSealInfo = (WebView) convertView
						.findViewById(R.id.sealinfo);
				convertView.setTag(sealHolder);
				break;
			}
		} else {
			// has a initialized item view

			switch (type) {
			case 0:
				headHolder = (HeadHolder) convertView.getTag();
				break;
			case 1:
				sealHolder = (SealHolder) convertView.getTag();
				break;
			}

		}
		// Binding runs on every call, whether the view is new or recycled.
		switch (type) {
		case 0:
			activity.imageLoader.displayImage(teachingInfoResponse.getCover(),
					headHolder.logImg,
					activity.options, null);
			headHolder.textViewPress.setText(teachingInfoResponse.getPress());
			headHolder.textViewAuthor.setText(teachingInfoResponse.getAuthor());
			// The brief must be valid Base64, or decode throws IllegalArgumentException.
			byte[] b=android.util.Base64.decode(teachingInfoResponse.getBrief(), Base64.DEFAULT); 
			 
			String strContent=new String(b);
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			// The image width comes from CommonUtil.px2dip applied to the screen width measured in
			// initData.
			linkCss+="<style type=\"text/css\">img{width:"+CommonUtil.px2dip(activity, mScreenWidth)+";}</style>";
			 String content=linkCss+strContent;
			// Color 0 is fully transparent, so the row background shows behind the brief.
			headHolder.brief.setBackgroundColor(0); 
			headHolder.brief.loadDataWithBaseURL("http://www.studyportal.example", content, "text/html", "utf-8",
					null);
			// Rebound on each bind so the link always carries the current response's content.
			headHolder.textViewContent.setOnClickListener(new View.OnClickListener() {  
				 
			    @Override  
			    public void onClick(View v) {  
			     Intent intent=new Intent();
			     intent.putExtra("url", teachingInfoResponse.getContent());  
			     intent.putExtra("type", "1"); 
			     intent.setClass(activity, ShowWebPageActivity.class);    
			      activity.startActivity(intent);
			    }  
			  
			});
			break;
		case 1:
			// Shifts past the header: position 1 reads item 0.
			final TeachingInfoObj teachingInfoObj = teachList
					.get(position - 1);
			sealHolder.title.setText(teachingInfoObj.getName());
			sealHolder.textPrice.setText(teachingInfoObj.getPrice());
		
			// Each item's sale info is also Base64 encoded HTML, decoded and styled the same way
			// as the header brief.
			byte[] bs=android.util.Base64.decode(teachingInfoObj.getSealinfo(), Base64.DEFAULT); 
			 
			String strseal=new String(bs);
			
			String seallinkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			
			seallinkCss+="<style type=\"text/css\">img{width:"+CommonUtil.px2dip(activity, mScreenWidth)+";}</style>";
			 
			 
			 
			String contentseal=seallinkCss+strseal;
			sealHolder.webSealInfo.loadDataWithBaseURL("http://www.studyportal.example", contentseal, "text/html", "utf-8",null);
			// Set on every bind so a recycled row opens the url of the item it now shows.
			sealHolder.textURL.setOnClickListener(new View.OnClickListener() {  
				 
			    @Override  
			    public void onClick(View v) {  
			     Intent intent=new Intent();
			     intent.putExtra("url", teachingInfoObj.getUrl());  
			     intent.putExtra("type", "0"); 
			     intent.setClass(activity, ShowWebPageActivity.class);    
			      activity.startActivity(intent);
			    }  
			  
			});
			break;
		}
		return convertView;
	}

	/**
	 * Cached child views of the header row.
	 */
	class HeadHolder {
		public ImageView logImg;
		public TextView textViewPress;
		public TextView textViewAuthor;
		public TextView textViewContent;
		public WebView brief;

	}

	/**
	 * Cached child views of an item row.
	 */
	class SealHolder {

		public TextView title;
		public TextView textPrice;
		public TextView textURL;
		public WebView webSealInfo;

	}
}
