/*
 * Lists exam search results, with one row per item showing its title and its select value, striped
 * by position. There is one view type, so any recycled view is a result row carrying a holder in
 * its tag. Tapping a row's category layout starts ExamViewActivity with the item's guid, its
 * select value as the paper name, and an empty paper guid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.ui.ExamViewActivity;
import com.meldaria.gwy.ui.SearchExamActivity;

import java.util.List;

public class SearchExamAdapter extends BaseAdapter {
	private  SearchExamActivity activity;
	private List<ExamInfoItem> examItemList;


	public SearchExamAdapter(SearchExamActivity activity,
			List<ExamInfoItem> inExamItemList) {
		this.activity = activity;
		examItemList = inExamItemList;
	}

	@Override
	public int getCount() {
		return examItemList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position rather than the exam item.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// With a single type, every recycled view has this adapter's row layout and holder.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		getItemViewType(position);

		// The holder is stored as the tag only when the row is inflated, and is read back from the
		// tag in both cases below.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.searchexam_item, null);
			viewHolder3 holder3 = new viewHolder3();
			holder3.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder3.date = (TextView) convertView
					.findViewById(R.id.news_date);
			holder3.knowname = (TextView) convertView
					.findViewById(R.id.knowname);
			holder3.titlelauout = (LinearLayout) convertView
					.findViewById(R.id.categorylauout);
			convertView.setTag(holder3);
		}
		viewHolder3 holder3 = (viewHolder3) convertView.getTag();

		final ExamInfoItem examItem = examItemList
				.get(position);

		// Alternate row backgrounds
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}

		holder3.title.setText(examItem.getTitle());

		// The date view shows getSelect(), the same value that is passed on as "papername" when
		// the row is tapped.
		holder3.date.setText(examItem.getSelect());

		// The listener is set on the category layout, not the whole row, and is replaced on each
		// bind so a recycled row opens the item it now shows.
		holder3.titlelauout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("guid", examItem.getGuid());
				intent.putExtra("papername", examItem.getSelect());
				intent.putExtra("paperguid", "");
				intent.setClass(activity, ExamViewActivity.class);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}


	/**
	 * Holds the row's looked-up child views; getView sets only title and date and attaches the
	 * click listener to titlelauout.
	 */
	class viewHolder3 {
		public LinearLayout knowlauout;
		public TextView title;
		public TextView date;
		public TextView knowname;
		public LinearLayout titlelauout;
	}
}
