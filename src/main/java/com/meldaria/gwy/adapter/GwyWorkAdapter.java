/*
 * Lists job postings for WorkInquireActivity, one row per GwyWorkInfo, showing the job name, unit
 * name and number of people. Row backgrounds alternate by position. Tapping the title area starts
 * WorkInfoActivity with the posting's fields as intent extras. There is a single view type, so
 * every recycled row carries a viewHolder3 tag, and the list is held by reference from the
 * constructor.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.GwyWorkInfo;
import com.meldaria.gwy.ui.WorkInfoActivity;
import com.meldaria.gwy.ui.WorkInquireActivity;
import com.meldaria.gwy.view.AutoImageView;

import java.util.List;

public class GwyWorkAdapter extends BaseAdapter {
	private WorkInquireActivity activity;
	private List<GwyWorkInfo> workList;
	public GwyWorkAdapter(WorkInquireActivity activity, List<GwyWorkInfo> inWorkList){
		this.activity = activity;
		workList = inWorkList;
	}

	@Override
	public int getCount() {
		return workList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * With one layout for all rows, any recycled view can be reused with the same holder class.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		// This is always 0, so the switch runs its single case for every row.
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			// A new row is inflated and tagged once, and the getTag lookup just after this block
			// serves both new and recycled rows.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.workinqueire_foot, null);
				viewHolder3 holder3 = new viewHolder3();
				holder3.title = (TextView) convertView
						.findViewById(R.id.news_title);
				holder3.date = (TextView) convertView
						.findViewById(R.id.news_date);
				holder3.knowname = (TextView) convertView.findViewById(R.id.knowname);
				holder3.knowlauout = (LinearLayout)convertView.findViewById(R.id.knowarea);
				holder3.titlelauout = (LinearLayout)convertView.findViewById(R.id.categorylauout);
				convertView.setTag(holder3);
			}
			viewHolder3 holder3 = (viewHolder3) convertView.getTag();
			
			
			final GwyWorkInfo workInfo = workList.get(position);
			final int count = position;
			// Even positions get viewitemgray and odd ones get viewitemlight, so rows 0, 1 and 2
			// become gray, light and gray. The background is set on every bind so recycled rows
			// take the right shade.
			if(count%2 == 0){
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			}else{
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}
			holder3.title.setText(workInfo.getWorkername());
			holder3.date.setText(workInfo.getUnitname());
			// The view named knowname shows the posting's person count.
			holder3.knowname.setText(workInfo.getPersonnum());
			
			// The listener is replaced on each bind, and workInfo is final, so a click sends the
			// posting now at this row. The extras are keyed by these exact strings, spelled as
			// they stand.
			holder3.titlelauout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("workname", workInfo.getWorkername());
					intent.putExtra("unitname", workInfo.getUnitname());
					intent.putExtra("personnum", workInfo.getPersonnum());
					intent.putExtra("brief", workInfo.getWorkerbrief());
					intent.putExtra("education", workInfo.getEducation());
					intent.putExtra("majr", workInfo.getMajor());
					intent.putExtra("degree", workInfo.getDegree());
					intent.putExtra("ratio", workInfo.getRation());
					intent.putExtra("phoen", workInfo.getPhoen());
					intent.setClass(activity, WorkInfoActivity.class);
					activity.startActivity(intent);
					
				}
			});
			break;
		}
		return convertView;
		
	}
	class viewHolder3 {
		public TextView title;
		public TextView date;
		public TextView knowname;
		public LinearLayout knowlauout;
		public LinearLayout titlelauout;
	}
	class viewHolder2 {
		Button btnYlws;
		Button btnZyjn;
		Button btnSxky;
		Button btnJzgc;
		Button btnGkqz;
		Button btnCkjr;
		
		
	}
	class viewHolder1 {
		AutoImageView channelImage;	
	}

}
