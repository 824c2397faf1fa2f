/*
 * Binds a list of SubjectInfoList entries to rows that show title, date and tag name, with
 * backgrounds that alternate by row parity. A tap on a row's category area opens
 * ShowBeikaoActivity with that entry's guid. Each homepagesubitem view is inflated once and keeps
 * its child views in a holder stored as the view's tag.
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
import com.meldaria.gwy.ui.BeikaoListActivity;
import com.meldaria.gwy.ui.ShowBeikaoActivity;

import java.util.List;

public class BeiKaoListAdapter  extends BaseAdapter {

	private BeikaoListActivity activity;
	private List<SubjectInfoList> mList; 
	
	public BeiKaoListAdapter(BeikaoListActivity activity,List<SubjectInfoList> inList){
		this.activity = activity;
		mList = inList;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself rather than the position.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	// 自定义全实时加载View
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
		holder2 = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.homepagesubitem, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder2.date = (TextView) convertView
					.findViewById(R.id.news_date);
			holder2.knowname = (TextView) convertView.findViewById(R.id.knowname);
			holder2.knowlauout = (LinearLayout) convertView.findViewById(R.id.knowarea);
			holder2.titlelauout = (LinearLayout) convertView.findViewById(R.id.categorylauout);
			convertView.setTag(holder2);
		}else{
			holder2 = (viewHolder2) convertView.getTag();
		}
		
		
		final int p = position;
		final SubjectInfoList tempSubjectInfoList = mList.get(p);
		// Even rows get the light drawable and odd rows the gray one, so rows 0 and 2 are light
		// and row 1 is gray. The background is set on every bind because a recycled view still
		// carries its previous row's background.
		if(p%2 == 0){
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}else{
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}
		holder2.title.setText(tempSubjectInfoList.getTitle());	
		holder2.date.setText(tempSubjectInfoList.getDate());
		holder2.knowname.setText(tempSubjectInfoList.getTagname());
		
		
		// A new listener is set on every bind, so a recycled view opens the entry it now shows,
		// not the one it was built for.
		holder2.titlelauout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Only the guid is passed to the next screen.
				intent.putExtra("guid", tempSubjectInfoList.getGuid());	
				intent.setClass(activity, ShowBeikaoActivity.class);
				activity.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	
	class viewHolder2 {
		public TextView title;
		public TextView date;
		public LinearLayout knowlauout;
		public TextView knowname;
		public LinearLayout titlelauout;
	}

	
}
