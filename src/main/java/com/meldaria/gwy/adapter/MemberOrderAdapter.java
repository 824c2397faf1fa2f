/*
 * Lists MemberCourseInfo orders for MembereOrdeActivity, one recycled row per entry. Each row
 * shows the order's name, date, account, status and order number. Its two buttons either open
 * AlipayActivity with the order's name and guid or call back into the owning activity's
 * deleteOrder. The adapter holds the list reference it was given and reads it on each call, so
 * entries added or removed there appear once the list view re-queries it, for example after
 * notifyDataSetChanged.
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
import com.meldaria.gwy.ui.MembereOrdeActivity;

import java.util.List;

public class MemberOrderAdapter extends BaseAdapter {
    private MembereOrdeActivity activity;
    private List<MemberCourseInfo> courselist;

    public MemberOrderAdapter(MembereOrdeActivity activity, List<MemberCourseInfo> incourselist) {
        this.activity = activity;
        courselist = incourselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the MemberCourseInfo stored at it.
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
        // With no row to reuse, one is inflated and all seven child views are cached in a
        // ViewHolder in the tag. Later binds then skip findViewById.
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

        // Name, status and order number get a fixed label prefix; date and account are shown as
        // returned by the entry.
        viewHolder.textName.setText("订单名称:" + item.getName());
        viewHolder.textDate.setText(item.getDate());
        viewHolder.textAccount.setText(item.getAccount());
        viewHolder.textOrderStatus.setText("订单状态:" + item.getStatus());
        viewHolder.textOrderNum.setText("订单编号:" + item.getOrder());
        // Both button listeners are reset on every bind because each one captures this position's
        // item. A recycled row that kept an old listener would act on a different order.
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
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The key handed to deleteOrder is the item's getImg() value, not its guid.
                activity.deleteOrder(item.getImg());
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
