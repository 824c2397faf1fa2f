/*
 * Lists already-paid MemberCourseInfo orders for MemberPayedOrderActivity, using the same
 * memberorderitem layout and holder fields as the unpaid order list. Each row shows the order's
 * name, date, account, status and order number. Both buttons in that layout are hidden on every
 * bind. The adapter reads the list it was handed on each call, so entries changed there appear
 * once the list view re-queries it.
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
import com.meldaria.gwy.ui.AlipayActivity;
import com.meldaria.gwy.ui.MemberPayedOrderActivity;

import java.util.List;

public class MemberpayedOrderAdapter extends BaseAdapter {
    private MemberPayedOrderActivity activity;
    private List<MemberCourseInfo> courselist;

    public MemberpayedOrderAdapter(MemberPayedOrderActivity activity, List<MemberCourseInfo> incourselist) {
        this.activity = activity;
        courselist = incourselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position rather than the MemberCourseInfo at it.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        ViewHolder viewHolder;
        // The first bind of a row inflates the shared order layout and caches its seven views,
        // including the two buttons, in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.memberorderitem, null);
            viewHolder = new ViewHolder();
            viewHolder.textName = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.textDate = (TextView) convertView.findViewById(R.id.orderdate);
            viewHolder.textAccount = (TextView) convertView.findViewById(R.id.orderaccount);
            viewHolder.textOrderNum = (TextView) convertView.findViewById(R.id.ordernum);
            viewHolder.textOrderStatus = (TextView) convertView.findViewById(R.id.orderstatus);
            viewHolder.btnCourse = (Button) convertView.findViewById(R.id.btncharge);
            viewHolder.btnDelete = (Button) convertView.findViewById(R.id.btndelete);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MemberCourseInfo item = courselist.get(position);
        // The buttons are hidden with INVISIBLE rather than GONE, so they keep their space. The
        // text fields then sit where they do in the unpaid order rows that share this layout.
        viewHolder.btnDelete.setVisibility(View.INVISIBLE);
        viewHolder.btnCourse.setVisibility(View.INVISIBLE);
        // Name, status and order number carry fixed label prefixes; date and account are shown as
        // returned.
        viewHolder.textName.setText("订单名称:" + item.getName());
        viewHolder.textDate.setText(item.getDate());
        viewHolder.textAccount.setText(item.getAccount());
        viewHolder.textOrderStatus.setText("订单状态:" + item.getStatus());
        viewHolder.textOrderNum.setText("订单编号:" + item.getOrder());
        viewHolder.btnCourse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, AlipayActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("guid", item.getGuid());
                activity.startActivity(intent);

            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView textName;

        public TextView textDate;

        public TextView textAccount;

        public TextView textOrderNum;

        public TextView textOrderStatus;

        public Button btnCourse;

        public Button btnDelete;
    }
}
