/*
 * Renders a MemberChargeActivity's MemberCourseInfo records, one row each, showing order, account,
 * payment method, date and status, with pay and delete buttons. A ViewHolder tagged on each
 * inflated row keeps the seven child views, so reuse skips the lookups. The pay button starts
 * AlipayChargeActivity with the record's name as the order number. The delete button passes the
 * record's guid back to the activity's delCharge, and whatever follows is left to that method.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.MemberCourseInfo;
import com.meldaria.gwy.ui.AlipayChargeActivity;
import com.meldaria.gwy.ui.MemberChargeActivity;

import java.util.List;

public class MemberChargeAdapter extends BaseAdapter {

	private List<MemberCourseInfo> courselist;
	private MemberChargeActivity activity;
	
	public MemberChargeAdapter(MemberChargeActivity activity2,List<MemberCourseInfo> incourselist){
		activity=activity2;
		courselist=incourselist;
	}
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers get the position boxed as an Integer, not the record; getView reads the record
		// from courselist directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) { 
			convertView = mInflater.inflate(R.layout.memberchargeitem,
					 null);
			viewHolder = new ViewHolder();
			
			viewHolder.textLiushui = (TextView)convertView.findViewById(
					R.id.chargeliushui);
			viewHolder.textAccount = (TextView)convertView.findViewById(
					R.id.chargeaccount);
			viewHolder.textPayType = (TextView)convertView.findViewById(
					R.id.chargepaytype);
			viewHolder.textPayDate = (TextView)convertView.findViewById(
					R.id.chargdate);
			viewHolder.textStatus = (TextView)convertView.findViewById(
					R.id.chargepaystatus);
			viewHolder.btnCourse = (Button)convertView.findViewById(
					R.id.btncharge);
			viewHolder.btnDel = (Button)convertView.findViewById(
					R.id.btndel);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MemberCourseInfo item = courselist.get(position);
		viewHolder.textLiushui.setText(item.getOrder());
		viewHolder.textAccount.setText(item.getAccount());
		// The payment method text comes from the record's img field, placed after a fixed label.
		viewHolder.textPayType.setText("支付方式:"+item.getImg());
		viewHolder.textPayDate.setText(item.getDate());
		// Status must be non-null, because the check below calls equals on it.
		viewHolder.textStatus.setText(item.getStatus());
		// Paid orders need no pay button; recycled rows get it back otherwise
		if(item.getStatus().equals("已支付"))viewHolder.btnCourse.setVisibility(View.GONE);
		else viewHolder.btnCourse.setVisibility(View.VISIBLE);
		// Both handlers are reattached on each bind, since a recycled row would otherwise act on
		// the record it showed before.
		viewHolder.btnCourse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(activity, AlipayChargeActivity.class);
				intent.putExtra("ordernum", item.getName());
				intent.putExtra("account", "账户充值");
				activity.startActivity(intent);
			}
		});
		// Delete passes only the guid; this adapter does not change courselist itself.
		viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.delCharge(item.getGuid());
			}
		});
		return convertView;
	}
	class ViewHolder {
		 public TextView textLiushui;
		 public TextView textAccount;
		 public TextView textPayType;
		 public TextView textPayDate;
		 public TextView textStatus;
		 public Button btnCourse;
		 public Button btnDel;
	}

}
