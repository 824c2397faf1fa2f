/*
 * Backs the discussion list of DetailsDiscussActivity, binding each DetailsDiscussItem to a row
 * with a name, a time, an avatar and an HTML body in a WebView. Unlike
 * CourseQuestionAnswerViewAdapter, the body is handed to the WebView as stored, without Base64
 * decoding. New single items also go to the end of the list rather than the front.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.ui.DetailsDiscussActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class DetailDiscussAdapter extends BaseAdapter
{

	private DetailsDiscussActivity activity;
	private List<DetailsDiscussItem> mlist;

	public DetailDiscussAdapter(DetailsDiscussActivity activity,
			List<DetailsDiscussItem> inList)
	{
		this.activity = activity;
		this.mlist = inList;
	}

	/**
	 * Replaces the backing list reference rather than adding to it.
	 */
	public void AppendList(List<DetailsDiscussItem> inList)
	{
		this.mlist = inList;
	}
	/**
	 * Appends at the end, so the newest entry shows last. The list changed is the caller's own
	 * object.
	 */
	public void AppendDisscusItem(DetailsDiscussItem inItem)
	{
		mlist.add(inItem);
	}
	@Override
	public int getCount()
	{
		return mlist.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the item.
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

		// Inflates and caches the child views only for a new row, and reuses the tagged holder for
		// a recycled one.
		if (convertView == null)
		{

			convertView = mInflater.inflate(
					R.layout.details_discuss_item, null);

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

		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DetailsDiscussItem item = mlist.get(position);

		viewHolder.textName.setText(item.getUname());
		// Transparent background, so the row shows through the HTML.
		viewHolder.textContent.setBackgroundColor(0);
		viewHolder.textContent.getSettings().setDefaultTextEncodingName(
				"utf-8");
		viewHolder.textContent.setFocusable(false);
		viewHolder.textContent.setClickable(false);
		// The body is used directly as HTML text.
		String content = item.getBody();
		viewHolder.textContent.loadDataWithBaseURL("http://www.exam-portal.example",
				content, "text/html", "utf-8", null);
		
		viewHolder.textTime.setText(item.getTime());
		// The avatar uses the activity's shared loader and display options, and passes no
		// listener.
		activity.imageLoader.displayImage(item.getHead_image_url(),
				viewHolder.imgView, activity.options,
				null);

		return convertView;
	}

	class ViewHolder
	{
		public WebView textContent;
		public TextView textName;
		public CircleImageView imgView;
		public TextView textTime;
	}
}
