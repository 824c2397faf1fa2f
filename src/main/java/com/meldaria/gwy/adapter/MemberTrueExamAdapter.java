/*
 * Lists exam papers from a MemberExcriseResponse for MemberTrueExamActivity. Each row shows a
 * name, a test date and three buttons whose visibility depends on the item's status. With status
 * "0" only one button shows, and it starts the paper in PieceExamActivity. Any other status hides
 * that button and shows the two that open PaperAnalyticalActity and EvaluateAllExamActivity. Rows
 * are recycled through a ViewHolder, and every bind rewrites visibility, text, background and all
 * three listeners so nothing from an earlier position carries over.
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
import com.meldaria.gwy.entity.ExcriseInfo;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.MemberTrueExamActivity;
import com.meldaria.gwy.ui.PaperAnalyticalActity;
import com.meldaria.gwy.ui.PieceExamActivity;

public class MemberTrueExamAdapter extends BaseAdapter {
    private MemberTrueExamActivity activity;
    private MemberExcriseResponse mMemberExcriseResponse;

    public MemberTrueExamAdapter(MemberTrueExamActivity activity, MemberExcriseResponse inResponse) {
        this.activity = activity;
        mMemberExcriseResponse = inResponse;
    }

    @Override
    public int getCount() {
        return mMemberExcriseResponse.getItems().size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the ExcriseInfo; callers read the entry from the response's
        // items.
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
        // The first bind of a row inflates memberexricse_item and caches the two text views and
        // three buttons in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.memberexricse_item, null);
            viewHolder = new ViewHolder();

            viewHolder.textName = (TextView) convertView.findViewById(R.id.examname);
            viewHolder.textDate = (TextView) convertView.findViewById(R.id.examdtdate);
            viewHolder.btnJxdt = (Button) convertView.findViewById(R.id.examjxdt);
            viewHolder.btnYldt = (Button) convertView.findViewById(R.id.examyldt);
            viewHolder.btnStjx = (Button) convertView.findViewById(R.id.examstjx);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExcriseInfo item = mMemberExcriseResponse.getItems().get(position);
        int count = position;
        // Even positions are gray and odd positions light. Both branches assign a drawable, so a
        // reused row never keeps another position's stripe.
        if (count % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.viewitemgray);
        } else {
            convertView.setBackgroundResource(R.drawable.viewitemlight);
        }
        // Each branch sets all three buttons because a recycled row may still carry the other
        // state's visibility. For example, status "0" makes Jxdt visible and Yldt and Stjx
        // invisible, while "1" gives the reverse. INVISIBLE keeps the hidden buttons' space, so
        // the row does not shift between states. getSatus() must not be null, since equals is
        // called on it.
        if (item.getSatus().equals("0")) {
            viewHolder.btnYldt.setVisibility(Button.INVISIBLE);
            viewHolder.btnStjx.setVisibility(Button.INVISIBLE);
            viewHolder.btnJxdt.setVisibility(Button.VISIBLE);
        } else {
            viewHolder.btnJxdt.setVisibility(Button.INVISIBLE);
            viewHolder.btnYldt.setVisibility(Button.VISIBLE);
            viewHolder.btnStjx.setVisibility(Button.VISIBLE);
        }
        viewHolder.textName.setText(item.getName());
        viewHolder.textDate.setText("测试时间:" + item.getDate());
        // This button sends the paper guid, while the other two send the item guid. All three
        // listeners are replaced on each bind because they capture this position's item.
        viewHolder.btnJxdt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getPaperguid());
                intent.putExtra("title", item.getName());
                intent.putExtra("type", "3");
                intent.setClass(activity, PieceExamActivity.class);
                activity.startActivity(intent);
            }
        });
        viewHolder.btnStjx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getGuid());

                intent.setClass(activity, PaperAnalyticalActity.class);
                activity.startActivity(intent);
            }
        });
        // Sends the item guid with the same type "3" that the start button uses, plus the title
        // and an examguid extra.
        viewHolder.btnYldt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getGuid());
                intent.putExtra("title", item.getName());
                intent.putExtra("type", "3");
                intent.putExtra("examguid", "");
                intent.setClass(activity, EvaluateAllExamActivity.class);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView textName;

        public TextView textDate;

        public Button btnJxdt;

        public Button btnYldt;

        public Button btnStjx;
    }
}
