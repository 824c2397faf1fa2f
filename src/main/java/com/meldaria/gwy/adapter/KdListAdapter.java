/*
 * Feeds a list of ExamAreaInfo entries into a ListView, one examareaitem row per entry, showing
 * the entry's name on a light or gray background chosen by position. Tapping a row's inner layout
 * sends that entry's name and guid back to the owning KdListActivity through setExamAreaType.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamAreaInfo;
import com.meldaria.gwy.ui.KdListActivity;

import java.util.List;

public class KdListAdapter extends BaseAdapter {

	private KdListActivity activity;
	/**
	 * The list is held by reference, so getCount and getView read whatever the caller's list holds
	 * at the time they run. It must be non-null.
	 */
	private List<ExamAreaInfo> areaList;

	public KdListAdapter(KdListActivity activity,
			 List<ExamAreaInfo> inAreaList) {
		this.activity = activity;
		areaList = inAreaList;
	}
	@Override
	public int getCount() {
		return areaList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	class ViewHolder {
		public TextView textName;
		public LinearLayout lauout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.examareaitem, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.lauout = (LinearLayout) convertView
					.findViewById(R.id.categorylauout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		 
		// The listener below is reattached on every call because rows are recycled. Each tap must
		// report the entry bound now, not the one the view first showed.
		final ExamAreaInfo item = areaList.get(position);
		viewHolder.textName.setText(item.getName());
		int count = position;
		// Even positions get the light drawable and odd ones the gray, e.g. position 4 is light
		// and position 5 is gray. Both branches set a drawable so a recycled row never keeps its
		// previous stripe.
		if (count % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemlight);

		} else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);

		}

		viewHolder.lauout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.setExamAreaType(item.getName(),item.getGuid());
				
			}
		});
		
		return convertView;
	}

}
