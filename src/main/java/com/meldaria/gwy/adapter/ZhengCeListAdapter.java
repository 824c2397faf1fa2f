/*
 * Lists SubjectInfoList entries as rows showing a title and a date. The knowname label is filled
 * from the brief and then hidden. Unlike the sibling adapters, getItem returns the list entry
 * itself, and the single view type is declared explicitly. Tapping the title layout opens
 * ShowBkznActivity with the entry's guid and a fixed type string.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.ShowBkznActivity;
import com.meldaria.gwy.ui.ZhengCeListActivity;

import java.util.List;

public class ZhengCeListAdapter extends BaseAdapter {
	private List<SubjectInfoList> mList;
	private ZhengCeListActivity activity;

	public ZhengCeListAdapter(ZhengCeListActivity activity, List<SubjectInfoList> inList) {
		this.activity = activity;
		this.mList = inList;
	}



	public int getCount() {

		return mList.size();
	}

	public Object getItem(int position) {

		// Returns the entry itself; a position outside the list throws from List.get.
		return mList.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	/**
	 * With a single view type, every recycled view carries a viewHolder2 tag.
	 */
	public int getViewTypeCount() {

		return 1;
	}

	public int getItemViewType(int position) {

		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 = null;
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.zengcelistitem, null);
				holder2 = new viewHolder2();
				holder2.title = (TextView) convertView
						.findViewById(R.id.news_title);
				holder2.date = (TextView) convertView
						.findViewById(R.id.news_date);
				holder2.knowname = (TextView) convertView
						.findViewById(R.id.knowname);
				holder2.knowlauout=(LinearLayout)convertView.findViewById(R.id.knowarea);
				holder2.titlelauout=(LinearLayout)convertView.findViewById(R.id.categorylauout);
				convertView.setTag(holder2);
			} else {
				holder2 = (viewHolder2) convertView.getTag();
			}
			// Final so the click listener captures this row's entry.
			final SubjectInfoList tempSubjectInfoList = mList.get(position);
			// 设置背景
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
				
			}
			holder2.title.setText(tempSubjectInfoList.getTitle());
			holder2.date.setText(tempSubjectInfoList.getDate());
			// getBrief must be non-null, since toString is called on it even though the label is
			// hidden on the next line.
			holder2.knowname.setText("浏览"+tempSubjectInfoList.getBrief().toString());
			// INVISIBLE keeps the label's space in the layout, unlike GONE, so the row keeps its
			// height.
			holder2.knowname.setVisibility(View.INVISIBLE);
			// The listener is rebound on each call so a recycled row opens the entry it now shows.
			holder2.titlelauout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", tempSubjectInfoList.getGuid());
					// The type extra is a fixed label, not taken from the entry.
					intent.putExtra("type", "大纲指南");
					intent.setClass(activity,
							ShowBkznActivity.class);
					activity.startActivity(intent);
				}
			});

		return convertView;
	}

	class viewHolder2 {

		public TextView title;

		public TextView date;

		public TextView knowname;
		
		public LinearLayout knowlauout;

		public LinearLayout titlelauout;
		
	}

}
