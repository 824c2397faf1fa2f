/*
 * Lists ExamAreaInfo units for NewKonwInfoUnitSelectActivity, using the same examareaitem row
 * layout as the exam-area list. Each row shows the unit's name on a background striped by
 * position. A tap on the row's inner layout reports the unit's name and guid to the activity's
 * onUnitSelect.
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
import com.meldaria.gwy.ui.NewKonwInfoUnitSelectActivity;

import java.util.List;

public class KonwUnitSelectAdapter extends BaseAdapter {

	private NewKonwInfoUnitSelectActivity activity;
	/**
	 * The list is kept by reference and must be non-null; its size drives getCount.
	 */
	private List<ExamAreaInfo> unitList;

	public KonwUnitSelectAdapter(NewKonwInfoUnitSelectActivity activity,
			 List<ExamAreaInfo> inUnitList) {
		this.activity = activity;
		unitList = inUnitList;
	}
	@Override
	public int getCount() {
		return unitList.size();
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
		 
		final ExamAreaInfo item = unitList.get(position);
		viewHolder.textName.setText(item.getName());
		int count = position;
		// Even positions are light and odd ones gray, e.g. row 0 is light and row 1 gray. Both are
		// set so a recycled row does not keep an old stripe.
		if (count % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemlight);

		} else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);

		}

		// A fresh listener on every bind ties the tap to the current item, since a recycled row
		// may have shown another unit before.
		viewHolder.lauout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.onUnitSelect(item.getName(),item.getGuid());
			}
		});
		
		return convertView;
	}

}
