/*
 * Lists ExamAreaInfo items by name in examareaitem rows with alternating backgrounds. Tapping a
 * row's category layout does not start a screen. Instead it passes the item's name and guid back
 * to the hosting ZengCeTagListActivity through setExamAreaType. Rows are recycled through a holder
 * stored on the view tag.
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
import com.meldaria.gwy.ui.ZengCeTagListActivity;

import java.util.List;

public class ZhengCeTagListAdapter extends BaseAdapter {
	/**
	 * Must be non-null, since getCount calls size() on it.
	 */
	private List<ExamAreaInfo> areaList ;
	private ZengCeTagListActivity activity;

	public ZhengCeTagListAdapter(ZengCeTagListActivity activity, List<ExamAreaInfo> inAreaList) {
		this.activity = activity;
		this.areaList = inAreaList;
	}

	public int getCount() {

		return areaList.size();
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder = null;
			// There is one layout, so a recycled view always carries this ViewHolder as its tag.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.examareaitem, null);
				viewHolder = new ViewHolder();
				viewHolder.textName = (TextView) convertView
						.findViewById(R.id.news_title);
				viewHolder.lauout=(LinearLayout)convertView.findViewById(R.id.categorylauout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final ExamAreaInfo item=areaList.get(position);
			viewHolder.textName.setText(item.getName());
			// 设置背景
			if (position % 2 == 0) {
				// Even positions are light and odd positions gray.
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			}
			// The listener is replaced on every bind, so a recycled row reports the name and guid
			// of the item it currently shows.
			viewHolder.lauout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					activity.setExamAreaType(item.getName(),item.getGuid());
				}
			});

		return convertView;
	}

	class ViewHolder {

		public TextView textName;
		public LinearLayout lauout;
		
	}

}
