/*
 * Shows SpecailColummnInfo entries for MemberBuySpecial as rows with a title, cover image, brief,
 * date and article text. Tapping a row opens NewMainCourseInfoActivity with the entry's guid.
 * Cover images load through the activity's imageLoader field, so the activity must set that field
 * before the list binds. Here getItem returns the entry itself, unlike the order and exam
 * adapters, which return the position.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecailColummnInfo;
import com.meldaria.gwy.ui.MemberBuySpecial;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MemberSpecialAdapter extends BaseAdapter {
    private MemberBuySpecial activity;
    private List<SpecailColummnInfo> mList;

    public MemberSpecialAdapter(MemberBuySpecial activity, List<SpecailColummnInfo> inList) {
        this.activity = activity;
        mList = inList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the entry at arg0; an index outside 0 to getCount()-1 throws from List.get.
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * There is a single view type, and every row uses the special_item layout, so any recycled
     * convertView fits any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressLint({"NewApi", "InlinedApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        viewHolder2 holder2;
        // The first bind of a row inflates special_item and caches its five child views in the
        // tag. Later binds read them back without findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.special_item, null);
            holder2 = new viewHolder2();
            holder2.title = (TextView) convertView.findViewById(R.id.xc_special_title);
            holder2.img_thu = (ImageView) convertView.findViewById(R.id.xc_special_cover);
            holder2.brief = (TextView) convertView.findViewById(R.id.xc_special_brief);
            holder2.date = (TextView) convertView.findViewById(R.id.xc_special_update);
            holder2.article = (TextView) convertView.findViewById(R.id.xc_special_article);
            convertView.setTag(holder2);
        } else {
            holder2 = (viewHolder2) convertView.getTag();
        }
        final SpecailColummnInfo item = mList.get(position);

        holder2.title.setText(item.getName());

        // Wrapping the ImageView gives the loader a per-view target, so binding a recycled row
        // replaces that view's earlier request. Passing false means the loader does not check the
        // view's measured size when sizing the image.
        ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageAware);

        holder2.brief.setText(item.getBrief());
        holder2.date.setText(item.getDate());
        holder2.article.setText(item.getArticle());
        // The listener sits on the whole row and is reset on each bind because it captures this
        // position's item.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, NewMainCourseInfoActivity.class);
                intent.putExtra("guid", item.getGuid());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class viewHolder1 {
        CircleImageView headimgView;
        TextView nameTextView;
        TextView nameBrief;
    }


    class viewHolder2 {
        public TextView title;
        public TextView brief;
        public TextView date;
        public TextView article;
        public ImageView img_thu;
    }
}
