/*
 * Shows per-unit exercise results in a ListView. Each knowexcrise_item row gives a name, a
 * percentage, and counts of wrong and right answers, each count prefixed with a fixed label, on a
 * background striped by position. The list is supplied whole through AppendList rather than built
 * up row by row.
 */
package com.meldaria.gwy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowExerciseInfoList;

import java.util.ArrayList;
import java.util.List;

public class KnowExcriseAdapter extends BaseAdapter {

	public Activity activity;
	private List<KnowExerciseInfoList> mKnowExerciseInfoList;

	public KnowExcriseAdapter(Activity inActivity) {
		activity = inActivity;
		mKnowExerciseInfoList = new ArrayList<KnowExerciseInfoList>();
	}

	/**
	 * Replaces the backing list with the caller's own list object instead of adding to it.
	 * getCount and getView then read that list, and inList must be non-null or getCount throws.
	 */
	public void AppendList(List<KnowExerciseInfoList> inList) {
		mKnowExerciseInfoList = inList;
	}

	@Override
	public int getCount() {
		return mKnowExerciseInfoList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mKnowExerciseInfoList.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView title;
		public TextView percent;
		public TextView error;
		public TextView secess;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.knowexcrise_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.excrise_piece_article_title);
			viewHolder.percent = (TextView) convertView
					.findViewById(R.id.excrise_piece_article_percent);
			viewHolder.error = (TextView) convertView
					.findViewById(R.id.excrise_error);
			viewHolder.secess = (TextView) convertView
					.findViewById(R.id.excrise_secess);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each call reads the item at position afresh, so a recycled row shows the current entry's
		// name, percent and counts.
		final KnowExerciseInfoList item = mKnowExerciseInfoList.get(position);
		viewHolder.title.setText(item.getName());
		viewHolder.percent.setText(item.getPercent());
		viewHolder.error.setText("答题错误："+item.getErrorcount());
		viewHolder.secess.setText("答题正确：" + item.getSucesscount());

		// Even positions are light and odd positions gray. Setting a drawable in both cases keeps
		// recycled rows from carrying the previous stripe.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemlight);

		} else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);

		}

		return convertView;
	}

}
