/*
 * Lists TeachingInfo entries in a single row layout that shows the name, author, press, a cover
 * image and an HTML brief. The brief arrives Base64 encoded. getView decodes it, puts a stylesheet
 * link and an img width rule in front of it, and loads the result into a WebView. The width rule
 * uses the screen width measured once in the constructor. Tapping either the name area or the info
 * area opens TeachingInfoActivity for that entry's guid.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.TeachingInfo;
import com.meldaria.gwy.ui.TeachingActivity;
import com.meldaria.gwy.ui.TeachingInfoActivity;
import com.meldaria.gwy.utils.CommonUtil;

import java.util.List;

public class TeachingAdapter extends BaseAdapter {

	private TeachingActivity activity;
	private List<TeachingInfo> teachingList;
	/**
	 * Display width in pixels, set only by initData at construction.
	 */
	private int mScreenWidth;

	public TeachingAdapter(TeachingActivity activity,
			List<TeachingInfo> inTeachingList) {
		this.activity = activity;
		teachingList = inTeachingList;
		// Must run after activity is assigned, because initData reaches the window manager through
		// it.
		initData();
	}

	private void initData() {

		// Fills the metrics from the default display; only widthPixels is kept.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;

	}

	@Override
	public int getCount() {
		return teachingList.size();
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
	 * One layout for every row, so any recycled view can be reused for any position.
	 */
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ItemHolder itemHolder = null;
		int type = getItemViewType(position);
		if (convertView == null) {

			// Child views are looked up once per inflated row and kept in the tag.
			convertView = mInflater.inflate(R.layout.teachingitem, null);
			itemHolder = new ItemHolder();
			itemHolder.name = (TextView) convertView
					.findViewById(R.id.teachingname);
			itemHolder.press = (TextView) convertView
					.findViewById(R.id.teachingpress);
			itemHolder.author = (TextView) convertView
					.findViewById(R.id.teachingauthor);
			itemHolder.img = (ImageView) convertView
					.findViewById(R.id.teachingcover);
			itemHolder.webvie = (WebView) convertView.findViewById(R.id.teachingbrief);
			itemHolder.namelay=(LinearLayout) convertView
					.findViewById(R.id.teachingnamelay);
			itemHolder.infolay=(LinearLayout) convertView
					.findViewById(R.id.teachinginfolay);
			convertView.setTag(itemHolder);

		} else {
			itemHolder = (ItemHolder) convertView.getTag();

		}
		final TeachingInfo teachingInfo = teachingList
				.get(position);
	
		itemHolder.name.setText(teachingInfo.getName());
		itemHolder.author.setText(teachingInfo.getAuthor());
		itemHolder.press.setText(teachingInfo.getPress());
		// The cover is fetched by the activity's loader with its shared display options.
		activity.imageLoader.displayImage(teachingInfo.getCover(),
				itemHolder.img,
				activity.options, null);
		// Decoded on every bind. getBrief must hold valid Base64, or android.util.Base64.decode
		// throws IllegalArgumentException.
		byte[] b=android.util.Base64.decode(teachingInfo.getBrief(), Base64.DEFAULT); 
		 
		String strContent=new String(b);
		String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
		
		// Caps images in the brief with a width taken from CommonUtil.px2dip applied to the screen
		// width.
		linkCss+="<style type=\"text/css\">img{width:"+CommonUtil.px2dip(activity, mScreenWidth)+";}</style>";
		 String content=linkCss+strContent;
		// A fixed base URL lets relative links in the brief resolve against it; the final null
		// means no history URL is set.
		itemHolder.webvie.loadDataWithBaseURL("http://www.studyportal.example", content, "text/html", "utf-8",
				null);
		// Both click areas are rebound on each bind, so a recycled row opens the entry it now
		// shows.
		itemHolder.namelay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(activity, TeachingInfoActivity.class);
				intent.putExtra("guid", teachingInfo.getGuid());
				activity.startActivity(intent);
			}
		});
		itemHolder.infolay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(activity, TeachingInfoActivity.class);
				intent.putExtra("guid", teachingInfo.getGuid());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Cached child views of a row, stored as the view's tag.
	 */
	class ItemHolder {
		public TextView name;
		public TextView press;
		public TextView author;
		public ImageView img;
		public WebView webvie;
		public LinearLayout namelay;
		public LinearLayout infolay;

	}

	class ButtonHolder {
		Button btnCategory;
		Button btnPlace;
		Button btnArea;

	}

}
