/*
 * Binds pxjgcourse entries to rows for MicroCourseActivity, showing each course's name, cover
 * image, brief and getKeshi value. Tapping either the name layout or the cover image opens
 * MicroCourseInfoActivity with the course guid. Images load through the activity's imageLoader and
 * options fields, so both must be set before the list binds. getItem returns the course entry
 * itself, and the list is read on each call, so changes to it show once the list view re-queries
 * the adapter.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.pxjgcourse;
import com.meldaria.gwy.ui.MicroCourseActivity;
import com.meldaria.gwy.ui.MicroCourseInfoActivity;

import java.util.List;

public class MicroCourseAdapter extends BaseAdapter {
    private MicroCourseActivity activity;
    private List<pxjgcourse> mPxjgCourseList;

    public MicroCourseAdapter(MicroCourseActivity inActivity, List<pxjgcourse> inPxjgList) {
        activity = inActivity;
        mPxjgCourseList = inPxjgList;
    }

    @Override
    public int getCount() {

        return mPxjgCourseList.size();
    }

    @Override
    public Object getItem(int arg0) {

        // Returns the course at arg0; an index outside 0 to getCount()-1 throws from List.get.
        return mPxjgCourseList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        ViewHolder viewHolder;
        // The first bind of a row inflates microcourseitem and caches the five child views in the
        // tag. Later binds reuse them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.microcourseitem, null);
            viewHolder = new ViewHolder();
            viewHolder.textName = (TextView) convertView.findViewById(R.id.coursename);
            viewHolder.iconImg = (ImageView) convertView.findViewById(R.id.coursecover);
            viewHolder.txtBrief = (TextView) convertView.findViewById(R.id.coursebrief);
            viewHolder.txtCourseTime = (TextView) convertView.findViewById(R.id.coursetime);
            viewHolder.courseLayout = (LinearLayout) convertView.findViewById(R.id.laycoursename);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final pxjgcourse courseItem = mPxjgCourseList.get(position);
        viewHolder.textName.setText(courseItem.getName());

        // Uses the activity's shared display options and passes null for the loading listener, so
        // no progress or completion callback runs for this image.
        activity.imageLoader.displayImage(courseItem.getImg(), viewHolder.iconImg,
                activity.options, null);
        viewHolder.txtBrief.setText(courseItem.getBrief());

        // The getKeshi value is shown as is, with no label prefix.
        viewHolder.txtCourseTime.setText(courseItem.getKeshi());

        // Two tap targets open the same screen with the same guid. Both listeners are reset on
        // every bind because they capture this position's courseItem.
        viewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", courseItem.getGuid());
                intent.setClass(activity, MicroCourseInfoActivity.class);
                activity.startActivity(intent);
            }
        });

        viewHolder.iconImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", courseItem.getGuid());
                intent.setClass(activity, MicroCourseInfoActivity.class);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView textName;

        public ImageView iconImg;

        public TextView txtBrief;

        public TextView txtCourseTime;

        public LinearLayout courseLayout;
    }

}
