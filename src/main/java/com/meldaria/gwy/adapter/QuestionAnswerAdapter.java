/*
 * Shows the answers to a question as rows with a name, an avatar, an HTML body and a time. Each
 * body arrives Base64-encoded and is decoded to text before a WebView renders it. The list can be
 * replaced wholesale with AppendList, or grown with AppendDisscusItem, which puts a new item at
 * the top. Neither method refreshes the view, so the caller has to notify the list afterwards.
 */
package com.meldaria.gwy.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.ui.KnowQuestionActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {
	private KnowQuestionActivity activity;
	private List<DetailsDiscussItem> mlist;

	public QuestionAnswerAdapter(KnowQuestionActivity activity,
			List<DetailsDiscussItem> inList) {
		this.activity = activity;
		mlist = inList;
	}
	
	/**
	 * Despite its name, this swaps in the given list instead of adding to the current one.
	 */
	public void AppendList(List<DetailsDiscussItem> inList) {
		mlist = inList;
	}

	public void AppendDisscusItem(DetailsDiscussItem inItem) {
		// Inserts at index 0 so the newest answer shows first. The list must accept additions; a
		// fixed-size list would throw here.
		mlist.add(0,inItem);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the answer item.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.details_discuss_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView
					.findViewById(R.id.details_textview_name);
			viewHolder.imgView = (CircleImageView) convertView
					.findViewById(R.id.details_imageview_head);
			viewHolder.textContent = (WebView) convertView
					.findViewById(R.id.details_textview_content);
			viewHolder.textTime = (TextView) convertView
					.findViewById(R.id.details_textview_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DetailsDiscussItem item = mlist.get(position);
		viewHolder.textName.setText(item.getUname());
		// A transparent WebView background, with focus and clicks turned off, leaves the row's
		// look and its taps to the list row.
		viewHolder.textContent.setBackgroundColor(0); 
		viewHolder.textContent.getSettings().setDefaultTextEncodingName("utf-8");
		viewHolder.textContent.setFocusable(false);
		viewHolder.textContent.setClickable(false);
		// The answer body arrives Base64-encoded HTML
		byte[] b = Base64.decode(item.getBody(), Base64.DEFAULT);
		String strContent = new String(b);
		viewHolder.textContent.loadDataWithBaseURL("http://www.coursehub.example",
				strContent, "text/html", "utf-8", null);
		viewHolder.textTime.setText(item.getTime());
		// The avatar image loads asynchronously through the activity's loader and options.
		activity.imageLoader.displayImage(item.getHead_image_url(),
				viewHolder.imgView, activity.options, null);
		return convertView;

	}

	class ViewHolder {
		public CircleImageView imgView;
		public TextView textName;
		public TextView textTime;

		public WebView textContent;

	}

}
