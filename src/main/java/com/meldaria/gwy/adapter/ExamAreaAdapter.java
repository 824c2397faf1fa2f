/*
 * Lists exam areas for ExamAreaActivity, with rows alternating light and gray backgrounds. A
 * tapped row reports its area back to the activity through setExamAreaType, passing the area's
 * name and guid.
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
import com.meldaria.gwy.ui.ExamAreaActivity;

import java.util.List;

public class ExamAreaAdapter extends BaseAdapter
{

	private ExamAreaActivity activity;
	private List<ExamAreaInfo> areaList;

	public ExamAreaAdapter(ExamAreaActivity activity,
			List<ExamAreaInfo> inAreaList) {
		this.activity = activity;
		this.areaList = inAreaList;
	}


	@Override
	public int getCount()
	{
		return areaList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the ExamAreaInfo.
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
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.examareaitem, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.lauout = (LinearLayout) convertView.findViewById(R.id.categorylauout);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener can capture the area for this position.
		final ExamAreaInfo item = areaList.get(position);
		viewHolder.textName.setText(item.getName());

		// Position 0 is light, 1 gray, 2 light, and so on.
		if (position % 2 == 0)
		{
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		} else
		{
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}
		// The listener sits on the inner LinearLayout, not the whole row. It is replaced on each
		// bind, so a recycled row reports the area that is now at its position.
		viewHolder.lauout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExamAreaAdapter.this.activity.setExamAreaType(item.getName(), item.getGuid());
			}
		});
		return convertView;
	}

	class ViewHolder
	{
		public TextView textName;
		public LinearLayout lauout;
	}
}
