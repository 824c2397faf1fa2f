/*
 * Displays a MemberCostActivity's MemberCourseInfo records as read-only rows showing name, date
 * and account. The status field appears as a reason and the guid as a number, each after a fixed
 * label. Rows are inflated once from membercostitem and their views are cached in a ViewHolder
 * tag, and no click handling is attached.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.MemberCourseInfo;
import com.meldaria.gwy.ui.MemberCostActivity;

import java.util.List;

public class MemberCostAdapter extends BaseAdapter {

	private List<MemberCourseInfo> courselist;
	private MemberCostActivity activity;
	
	public MemberCostAdapter(MemberCostActivity activity2,List<MemberCourseInfo> incourselist){
		activity=activity2;
		courselist=incourselist;
	}
	@Override
	public int getCount() {
		// The row count follows the list's current size on each call.
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView requires courselist to be non-null and position to be within its size, because
		// get throws otherwise.
		ViewHolder viewHolder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) { 
			convertView = mInflater.inflate(R.layout.membercostitem,
					 null);
			viewHolder = new ViewHolder();
			
			viewHolder.textName = (TextView)convertView.findViewById(
					R.id.costnum);
			viewHolder.textOrderNum = (TextView)convertView.findViewById(
					R.id.costbianhao);
			viewHolder.textOrderStatus = (TextView)convertView.findViewById(
					R.id.costxiaofeishiyou);
			viewHolder.textDate = (TextView)convertView.findViewById(
					R.id.orderdate);
			viewHolder.textAccount = (TextView)convertView.findViewById(
					R.id.orderaccount);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every text is rewritten on each bind, so a recycled row carries nothing over from its
		// previous record.
		final MemberCourseInfo item = courselist.get(position);
		viewHolder.textName.setText(item.getName());
		viewHolder.textDate.setText(item.getDate());
		viewHolder.textAccount.setText(item.getAccount());
		viewHolder.textOrderStatus.setText("消费事由:"+item.getStatus());
		viewHolder.textOrderNum.setText("消费编号:"+item.getGuid());
		return convertView;
	}
	class ViewHolder {
		 public TextView textName;
		 public TextView textOrderNum;
		 public TextView textOrderStatus;
		 public TextView textDate;
		 public TextView textAccount;
		 public Button btnCourse;
	}

}
