/*
 * Lists SubjectInfoList entries in homepagesubitem rows, alternating both the row background and
 * the icon background by position. Each bind sets the title and brief and attaches listeners to
 * the title and the category layout. Both listeners open XtArticleListActivity with the entry's
 * title and guid. Rows are recycled through one holder kept as the view tag.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.XtActivity;
import com.meldaria.gwy.ui.XtArticleListActivity;

import java.util.List;

public class XtListAdapter extends BaseAdapter {
	/**
	 * Must be non-null; getCount and getView use it directly.
	 */
	private List<SubjectInfoList> subjectItemList;
	private XtActivity activity;
	public XtListAdapter(XtActivity activity,List<SubjectInfoList> inSubjectList) {
		this.activity = activity;
		this.subjectItemList=inSubjectList;
	}

	public int getCount() {

		return subjectItemList.size();
	}

	public Object getItem(int position) {

		// Returns the position, not the entry.
		return position;
	}

	public long getItemId(int position) {

		return position;
	}



	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder1 holder1 = null;
		getItemViewType(position);
			// There is a single layout, so a recycled view's tag is always this adapter's holder.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.homepagesubitem, null);
				holder1 = new viewHolder1();
				holder1.title = (TextView) convertView
						.findViewById(R.id.news_title);
				holder1.brief = (TextView) convertView
						.findViewById(R.id.news_short_content);
				holder1.imgIcon = (ImageView) convertView
						.findViewById(R.id.newsitemicon);
				holder1.xtlayout = (LinearLayout) convertView
						.findViewById(R.id.categorylauout);
				convertView.setTag(holder1);
			} else {
				holder1 = (viewHolder1) convertView.getTag();
			}
			// Final so both listeners capture the entry for this position.
			final SubjectInfoList tempSubjectInfoList = subjectItemList.get(position);
			// 设置背景
			if (position % 2 == 0) {
				// Even positions get a gray row with the red icon background; odd positions get a
				// light row with the plain icon background. For example, position 0 is gray with
				// red and position 1 is light with plain.
				convertView.setBackgroundResource(R.drawable.viewitemgray);
				holder1.imgIcon.setBackgroundResource(R.drawable.viewitemlefticonred);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
				holder1.imgIcon.setBackgroundResource(R.drawable.viewitemlefticon);
			}
			holder1.title.setText(tempSubjectInfoList.getTitle());
			holder1.brief.setText(tempSubjectInfoList.getBrief());
			
			// The listeners are rebound on every call, so a recycled row navigates to its current
			// entry.
			holder1.title.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("title",tempSubjectInfoList.getTitle());
					intent.putExtra("guid", tempSubjectInfoList.getGuid());
					intent.setClass(activity,
							XtArticleListActivity.class);
					activity.startActivity(intent);
				}
			});
			holder1.xtlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("title",tempSubjectInfoList.getTitle());
					intent.putExtra("guid", tempSubjectInfoList.getGuid());
					intent.setClass(activity,
							XtArticleListActivity.class);
					activity.startActivity(intent);
				}
			});

		return convertView;
	}

	class viewHolder1 {

		public TextView title;

		public TextView brief;

		public ImageView imgIcon;
		
		
		public LinearLayout xtlayout;
	}

}
