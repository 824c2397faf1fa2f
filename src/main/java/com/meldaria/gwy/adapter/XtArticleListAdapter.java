/*
 * Shows SubjectInfoList entries, one row each, with a title, a brief and an icon loaded through
 * the hosting activity's imageLoader and options. Rows use a single layout and are recycled
 * through a holder kept as the view tag. Tapping the title, the brief or the icon opens
 * ShowXtArticle with that entry's title and guid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.ShowXtArticle;
import com.meldaria.gwy.ui.XtArticleListActivity;

import java.util.List;

public class XtArticleListAdapter extends BaseAdapter {
	/**
	 * Held by reference and must be non-null, since getCount calls size() and getView indexes it
	 * directly.
	 */
	private List<SubjectInfoList> subjectItemList;
	private XtArticleListActivity activity;

	public XtArticleListAdapter(XtArticleListActivity activity,
			List<SubjectInfoList> inSubjectList) {
		this.activity = activity;
		this.subjectItemList = inSubjectList;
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
		// A new row inflates milicourseinfoitem and caches its child views. A recycled row reuses
		// the holder from its tag, which is sound because this adapter uses only one layout.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.milicourseinfoitem,null);
			holder1 = new viewHolder1();
			holder1.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder1.brief = (TextView) convertView
					.findViewById(R.id.news_title_brief);
			holder1.imgIcon = (ImageView) convertView
					.findViewById(R.id.newsitemicon);
			convertView.setTag(holder1);
		} else {
			holder1 = (viewHolder1) convertView.getTag();
		}
		// Final so the click listeners capture this row's entry. The listeners are set again on
		// every bind, so a recycled view opens the entry now shown rather than the earlier one.
		final SubjectInfoList tempSubjectInfoList = subjectItemList.get(position);
		// 设置背景
		if (position % 2 == 0) {
			// Even positions are gray and odd positions light: position 0 is gray, position 1 is
			// light.
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemlight);

		}
		holder1.title.setText(tempSubjectInfoList.getTitle());
		holder1.brief.setText(tempSubjectInfoList.getBrief());
		// The icon view is reused across rows, so each bind requests the current entry's image,
		// using the activity's shared loader and options and no listener.
		activity.imageLoader.displayImage(
				tempSubjectInfoList.getHeadimg(), holder1.imgIcon, activity.options,
				null);
		// The title, icon and brief share one action: each starts ShowXtArticle with the extras
		// title and guid.
		holder1.title.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("title",tempSubjectInfoList.getTitle());
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.setClass(activity,
						ShowXtArticle.class);
				activity.startActivity(intent);
			}
		});
		holder1.imgIcon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("title",tempSubjectInfoList.getTitle());
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.setClass(activity,
						ShowXtArticle.class);
				activity.startActivity(intent);
			}
		});

		holder1.brief.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("title",tempSubjectInfoList.getTitle());
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.setClass(activity,
						ShowXtArticle.class);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class viewHolder1 {

		public TextView title;

		public TextView brief;

		public ImageView imgIcon;
	}

}
