/*
 * Lists exam papers, one row per LnztInfo, each showing title, duration in minutes, question
 * count, pass mark and an answer button whose label and target depend on whether the paper has a
 * saved attempt. Clicks lead three ways: the answer button sends a logged-out user to the login
 * screen and otherwise opens the exam screen in new or resume mode. The view image opens the paper
 * display, and the stats image opens the paper analysis screen. The hosting activity supplies the
 * inflater, the login state and the context for every Intent.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.LnztInfo;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMkActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.TruePaperFenxi;
import com.meldaria.gwy.ui.base.DefineTextView;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class NewMainMKAdapter extends BaseAdapter {
    private List<LnztInfo> mList;
    private NewMkActivity activity;

    public NewMainMKAdapter(NewMkActivity activity, List<LnztInfo> inList) {
        this.activity = activity;
        mList = inList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same layout, so a single view type lets the list hand any recycled row
     * back to getView.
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
        // Fetched before the recycling branch because the click listeners set further down capture
        // it.
        final LnztInfo item = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newxcexam_item, null);
            holder2 = new viewHolder2();
            holder2.title = (DefineTextView) convertView.findViewById(R.id.true_exam_title);
            holder2.time = (TextView) convertView.findViewById(R.id.newxcexamtime);
            holder2.imgTj = (ImageView) convertView.findViewById(R.id.newexam_tj);
            holder2.img_View = (ImageView) convertView.findViewById(R.id.newexam_view);
            holder2.txtNum = (TextView) convertView.findViewById(R.id.newexam_num);
            holder2.txtHg = (TextView) convertView.findViewById(R.id.newexam_hg);
            holder2.btnPingce = (Button) convertView.findViewById(R.id.true_exam_pingce);
            // Stores the button's label as inflated from the layout, before any item changes it,
            // so a row can restore it later.
            holder2.btnPingce.setTag(holder2.btnPingce.getText());
            convertView.setTag(holder2);
        } else {
            holder2 = (viewHolder2) convertView.getTag();
        }
        holder2.title.setText(item.getTitle());
        holder2.time.setText(item.getExamtime() + "分钟");
        // An isSave of "1" marks a saved attempt, and the label becomes "continue answering".
        // Otherwise the stored original label is put back, which matters when a recycled row last
        // showed a saved paper. getIsSave must not return null here, or equals throws.
        if (item.getIsSave().equals("1"))
            holder2.btnPingce.setText("继续答题");
        else
            holder2.btnPingce.setText((CharSequence) holder2.btnPingce.getTag());
        holder2.txtNum.setText("题量:" + item.getExamcount());
        String strHg = item.getHege();
        // A pass mark of "0" is shown as no limit; any other string is shown as given, so "60"
        // becomes "合格线:60".
        if (strHg.equals("0"))
            holder2.txtHg.setText("合格线:无限制");
        else
            holder2.txtHg.setText("合格线:" + strHg);

        // Listeners are set on every bind, not only at inflation, so a recycled row's buttons act
        // on the item it now shows.
        holder2.btnPingce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An isLogin of 0 means no user is signed in, and the exam screen is not opened.
                if (activity.isLogin() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Both branches open the same exam screen with the same guid and title; only
                    // the type extra differs. It is "2" when isSave is "0" and "3" otherwise, so a
                    // value that is neither "0" nor "1" keeps the original label but opens with
                    // type "3".
                    if (item.getIsSave().equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("guid", item.getGuid());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("type", "2");
                        intent.setClass(activity, PieceExamActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("guid", item.getGuid());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("type", "3");
                        intent.setClass(activity, PieceExamActivity.class);
                        activity.startActivity(intent);
                    }

                }
            }
        });
        holder2.img_View.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getGuid());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("type", "2");
                intent.putExtra("papername", item.getTitle());
                intent.setClass(activity, ShowTrueExamActivity.class);
                activity.startActivity(intent);
            }
        });
        // Sends the guid, and sends the paper title under the extra named "type".
        holder2.imgTj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("guid", item.getGuid());
                intent.putExtra("type", item.getTitle());
                intent.setClass(activity, TruePaperFenxi.class);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class viewHolder2 {
        public Button btnShow;
        public Button btnPingce;
        public DefineTextView title;
        public ImageView img_View;
        public TextView time;
        public TextView txtExam;
        public TextView txtNum;
        public TextView txtHg;
        public ImageView imgTj;
    }

    class viewHolder1 {
        CircleImageView headimgView;
        TextView nameTextView;
        TextView nameBrief;
    }
}
