/*
 * Feeds a ListView for one institution. Position 0 is a header showing the institution's logo,
 * name, phone, address and brief from the home response, and later positions are comments from the
 * response's comment list. Two view types keep recycled headers and comment rows apart. getView
 * inflates and tags a holder on first use, reads it back from the tag on reuse, then binds. Images
 * go through the activity's imageLoader and options, which must be ready before the list draws.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.entity.PxjgHomeResponse;
import com.meldaria.gwy.ui.PxjgInfoActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class PxjgHomeAdapter extends BaseAdapter {
	private PxjgInfoActivity activity;
	private  List<PxjgCommentInfo> commentList;
	private PxjgHomeResponse homeResponse;
	public PxjgHomeAdapter(PxjgInfoActivity activity,
			PxjgHomeResponse inResponse) {
		this.activity = activity;
		homeResponse = inResponse;
		// Taken once from the response and never replaced; it must be non-null, and when it is
		// empty the list still shows the header row.
		commentList = inResponse.getPxjglist();
	}

	// One extra row for the institution header
	@Override
	public int getCount() {
		return commentList.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		// Gives back the position, not a comment object.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns; the list's recycler needs these counts
		// to agree.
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
		// The type picks both the layout to inflate and the holder class to cast; because recycled
		// views come back per type, the tag always matches.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				// The header layout is inflated without a parent, so its root layout params are
				// not taken from the list.
				convertView = mInflater.inflate(R.layout.pxjghomeone,null);
				holder1 = new viewHolder1();
				holder1.logImg = (ImageView) convertView.findViewById(R.id.newsitemicon);
				holder1.textViewName = (TextView) convertView.findViewById(R.id.news_short_content);
				holder1.textViewPhone = (TextView) convertView.findViewById(R.id.pxjgphone);
				holder1.textViewAddress = (TextView) convertView.findViewById(R.id.pxjaddress);
				holder1.textBrief = (TextView) convertView.findViewById(R.id.pxjgbrief);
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
			// Header fields come straight from the response; the logo image loads asynchronously
			// through the activity's loader.
			activity.imageLoader.displayImage(homeResponse.getLogimg(),holder1.logImg, activity.options, null);
			holder1.textViewName.setText(homeResponse.getName());
			holder1.textViewPhone.setText(homeResponse.getPhone());
			holder1.textViewAddress.setText(homeResponse.getAddress());
			holder1.textBrief.setText(homeResponse.getBrief());

			break;
		case 1:
			// The header shifts comments by one, so position 1 shows commentList.get(0).
			final PxjgCommentInfo commentInfo = commentList.get(position - 1);
			// Stripes start from the first comment: even comment indexes are gray, odd ones light.
			if ((position - 1) % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}

			holder2.textName.setText(commentInfo.getName());
			// Color 0 is fully transparent, so the striped row background shows behind the HTML.
			// Turning off focus and clicks keeps list taps on the row.
			holder2.textContent.setBackgroundColor(0);
			holder2.textContent.getSettings().setDefaultTextEncodingName("utf-8");
			holder2.textContent.setFocusable(false);
			holder2.textContent.setClickable(false);
			// The comment body is HTML, rendered as UTF-8 against a fixed base URL, which relative
			// links resolve against.
			holder2.textContent
					.loadDataWithBaseURL(
							"http://www.coursehub.example",
							commentInfo.getContent(),
							"text/html", "utf-8", null);

			holder2.textTime.setText(commentInfo.getDate());

			// The avatar image loads asynchronously into the round image view.
			activity.imageLoader.displayImage(commentInfo.getHeadimg(),holder2.imgView, activity.options, null);
			break;

		}

		return convertView;
	}
	
	/**
	 * Caches the header's child views so they are looked up only when the header is first
	 * inflated.
	 */
	class viewHolder1 {
		ImageView logImg;
		TextView textViewName;
		TextView textViewPhone;
		TextView textViewAddress;
		TextView textBrief;
	}
	
	class viewHolder2 {
		public CircleImageView imgView;
		public TextView textName;
		public TextView textTime;
		public WebView textContent;

	}

}
