/*
 * Binds each ExcriseInfo from a MemberExcriseResponse to a recycled list row. The row shows the
 * item's name and its paper guid, and tapping the row's inner layout opens KdPxInfoActivity for
 * that entry. getCount and getView read getItems() on every call, so the response must keep a
 * non-null list while the adapter is attached. Every bind rewrites the text, the background and
 * the click listener, so nothing from an earlier position survives on a reused row.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExcriseInfo;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.MemberExceriseActivity;

public class MemberExcriseAdapter extends BaseAdapter {
    private MemberExceriseActivity activity;
    private MemberExcriseResponse mMemberExcriseResponse;

    public MemberExcriseAdapter(MemberExceriseActivity activity, MemberExcriseResponse inResponse) {
        this.activity = activity;
        mMemberExcriseResponse = inResponse;
    }

    @Override
    public int getCount() {
        return mMemberExcriseResponse.getItems().size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the entry; a caller that needs the ExcriseInfo
        // must read it from the response.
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
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in the tag. Later binds of that row then skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.unitknowexcrise_item, null);
            viewHolder = new ViewHolder();

            viewHolder.textName = (TextView) convertView.findViewById(R.id.examname);
            viewHolder.textDate = (TextView) convertView.findViewById(R.id.examdtdate);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.unitknowlay);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExcriseInfo item = mMemberExcriseResponse.getItems().get(position);
        int count = position;
        // Stripes by position: 0 and 2 get the gray background, and 1 and 3 get the light one.
        // Both branches assign a drawable, so a recycled row never keeps its old stripe.
        if (count % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.viewitemgray);
        } else {
            convertView.setBackgroundResource(R.drawable.viewitemlight);
        }
        viewHolder.textName.setText(item.getName());
        viewHolder.textDate.setText(item.getPaperguid());
        // The listener is replaced on every bind because it captures this position's item. A
        // recycled row that kept its old listener would open the earlier entry.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getGuid());
                intent.putExtra("name", item.getName());
                intent.putExtra("type", "0");
                intent.putExtra("kdtype", "1");
                intent.setClass(activity, KdPxInfoActivity.class);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView textName;

        public TextView textDate;

        LinearLayout layout;
    }
}
