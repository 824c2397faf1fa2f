/*
 * Binds PxjgCommentInfo comments for CourseCommentActivity. Each comment's content is rendered as
 * HTML in a WebView, and the avatar loads through the activity's imageLoader and options fields.
 * Unlike CommentAdapter, this adapter passes the content to the WebView as it is, with no Base64
 * decoding.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.ui.CourseCommentActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

/**
 * 课程服务详述 留言Adapter
 * 
 */
public class CourseCommentAdapter extends BaseAdapter {
	private CourseCommentActivity activity;
	private List<PxjgCommentInfo> mlist;

	public CourseCommentAdapter(CourseCommentActivity activity,
			List<PxjgCommentInfo> inList) {
		this.activity = activity;
		// Holds the caller's list object rather than a copy of it.
		this.mlist = inList; 
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the comment.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.details_discuss_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView.findViewById(R.id.details_textview_name);
			viewHolder.imgView = (CircleImageView) convertView.findViewById(R.id.details_imageview_head);
			viewHolder.textContent = (WebView) convertView.findViewById(R.id.details_textview_content);
			viewHolder.textTime = (TextView) convertView.findViewById(R.id.details_textview_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PxjgCommentInfo item = mlist.get(position);
		viewHolder.textName.setText(item.getName());
		// Colour 0 is fully transparent, so whatever lies behind the WebView shows through the
		// HTML.
		viewHolder.textContent.setBackgroundColor(0); 
		viewHolder.textContent.getSettings().setDefaultTextEncodingName("utf-8");
		viewHolder.textContent.setFocusable(false); 
		viewHolder.textContent.setClickable(false);
		// Content loads as UTF-8 HTML against a fixed base URL, with no history URL.
		viewHolder.textContent.loadDataWithBaseURL("http://www.sample-portal.example", item.getContent(), "text/html", "utf-8",null);
		
		
		viewHolder.textTime.setText(item.getDate());
		// Uses the activity's shared loader and display options, so the avatar's placeholders and
		// caching follow the options that activity built.
		activity.imageLoader.displayImage(item.getHeadimg(), viewHolder.imgView, activity.options,null);
		return convertView;
	}

	class ViewHolder {
		public TextView textName;
		public TextView textTime;
		public CircleImageView imgView;
		public WebView textContent;
	}
	
}
