/*
 * Feeds a ListView for one course. Position 0 is a header built from the course response, and the
 * positions after it are comments taken from the response's comment list. getItemViewType splits
 * positions into these two kinds. On first use, getView inflates the layout for a row's kind and
 * tags it with a matching holder; when it gets back a recycled view, it reads the holder from the
 * tag, then binds the row's data. Images load through the activity's imageLoader and options, so
 * the activity must have set both up before the list is drawn.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.entity.PxjgCourseInfoResponse;
import com.meldaria.gwy.ui.MicroCourseInfoActivity;
import com.meldaria.gwy.ui.PxjgCourseInfoActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class PxjgCourseInfoAdapter extends BaseAdapter {
	private PxjgCourseInfoActivity activity;
	private  List<PxjgCommentInfo> commentList;
	private PxjgCourseInfoResponse courseInfoResponse;
	public PxjgCourseInfoAdapter(PxjgCourseInfoActivity activity,
			PxjgCourseInfoResponse inResponse) {
		this.activity = activity;
		courseInfoResponse = inResponse;
		// The comment list is read once, here; getCount and getView index into it, so it must be
		// non-null, and an empty list still yields one row, the header.
		commentList = inResponse.getPxjglist();
	}

	// One extra row for the course header
	@Override
	public int getCount() {
		return commentList.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not a comment; a caller that wants the comment has to read
		// commentList at position - 1.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1), because the
		// list keeps a pool of recycled views for each type and a type outside that range is
		// rejected.
		return 2;
	}

	// Row 0 is the header, the remaining rows are comments
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		// Recycling is per view type, so a convertView passed in for position 0 was inflated from
		// the header layout; that keeps the holder casts in the else branch matched to the layout.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.pxjgcourseinfohead,null);
				holder1 = new viewHolder1();
				holder1.logImg = (ImageView) convertView.findViewById(R.id.newsitemicon);
				holder1.textViewName = (TextView) convertView.findViewById(R.id.news_short_content);
				holder1.textViewPhone = (TextView) convertView.findViewById(R.id.news_short_content_phone);
				holder1.textViewAddress = (TextView) convertView.findViewById(R.id.news_short_content_brief);
				holder1.courseBtn = (Button)convertView.findViewById(R.id.coursebtn);
				holder1.textType = (TextView) convertView.findViewById(R.id.pxjgcoursetypea);
				convertView.setTag(holder1);// 绑定ViewHolder对象
				break;
			case 1:
				convertView = mInflater.inflate(
						R.layout.details_discuss_item, null);
				holder2 = new viewHolder2();
				holder2.textName = (TextView) convertView
						.findViewById(R.id.details_textview_name);
				holder2.imgView = (CircleImageView) convertView
						.findViewById(R.id.details_imageview_head);
				holder2.textContent = (WebView) convertView
						.findViewById(R.id.details_textview_content);
				holder2.textTime = (TextView) convertView
						.findViewById(R.id.details_textview_time);
				convertView.setTag(holder2);// 绑定ViewHolder对象
				break;
			default:
				break;
			}
		} else { // 取出ViewHolder对象
			switch (type) {
			case 0:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		case 0:
			// The logo is loaded asynchronously by the activity's loader into the header image
			// view, using the activity's display options.
			activity.imageLoader.displayImage(courseInfoResponse.getImg(),holder1.logImg, activity.options, null);
			holder1.textViewName.setText(courseInfoResponse.getName());
			holder1.textViewPhone.setText(courseInfoResponse.getPhone());
			holder1.textViewAddress.setText(courseInfoResponse.getBrief());
			// Type "0" is a video course that can be opened directly
			if(courseInfoResponse.getType().equals("0"))
			{
				holder1.textType.setText("课程类型：视频课程");
				holder1.courseBtn.setText("进入课程");
				// A new listener is set on each bind; it captures the response and passes its guid
				// as the "guid" extra to MicroCourseInfoActivity.
				holder1.courseBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("guid", courseInfoResponse.getGuid());
						intent.setClass(activity, MicroCourseInfoActivity.class);
						activity.startActivity(intent);
					}
				});
				
			}
			else
			{
				// Any type value other than "0" gets the face-to-face label and button text; this
				// branch only sets text.
				holder1.textType.setText("课程类型：面授课程");
				holder1.courseBtn.setText("咨询课程");
			}

			break;
		case 1:
			// Row 0 is taken by the header, so comments are offset by one: position 3 binds
			// commentList.get(2).
			final PxjgCommentInfo commentInfo = commentList.get(position - 1);
			// Stripes count from the first comment: position 1 (index 0) is gray and position 2
			// (index 1) is light.
			if ((position - 1) % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}

			holder2.textName.setText(commentInfo.getName());
			// A transparent background lets the row's striped drawable show through the WebView.
			// Making the WebView non-focusable and non-clickable leaves focus and taps to the list
			// row.
			holder2.textContent.setBackgroundColor(0);
			holder2.textContent.getSettings().setDefaultTextEncodingName("utf-8");
			holder2.textContent.setFocusable(false);
			holder2.textContent.setClickable(false);
			// The comment is HTML, loaded as UTF-8 so non-ASCII text renders; relative links
			// resolve against the fixed base URL, and no history URL is kept.
			holder2.textContent
					.loadDataWithBaseURL(
							"http://www.coursehub.example",
							commentInfo.getContent(),
							"text/html", "utf-8", null);

			holder2.textTime.setText(commentInfo.getDate());

			activity.imageLoader.displayImage(commentInfo.getHeadimg(),holder2.imgView, activity.options, null);
			break;

		}

		return convertView;
	}
	
	/**
	 * Holds the header's child views so findViewById runs once per inflated header, not on every
	 * bind.
	 */
	class viewHolder1 {
		ImageView logImg;
		Button courseBtn;
		TextView textViewName;
		TextView textViewPhone;
		TextView textViewAddress;
		TextView textType;
	}
	
	/**
	 * Holds a comment row's child views, reused across binds of recycled comment rows.
	 */
	class viewHolder2 {
		public CircleImageView imgView;
		public TextView textName;
		public TextView textTime;
		public WebView textContent;

	}

}
