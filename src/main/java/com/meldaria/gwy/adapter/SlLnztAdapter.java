/*
 * Binds LnztInfo exam papers to newxcexam_item rows in a NewShenlunActivity list, reusing rows
 * through a viewHolder2 kept in each row's tag. Each bind fills the title, the time in minutes,
 * the question count and the pass line. It also switches the main button between "继续答题" and the
 * layout's own text according to the item's isSave flag. Three click targets start screens with
 * the item's guid: the button starts PieceExamActivity after a login check, the view icon opens
 * ShowTrueExamActivity, and the other icon opens TruePaperFenxi. Each listener captures the item
 * for that bind, so a recycled row acts on the item it currently shows.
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
import com.meldaria.gwy.ui.NewShenlunActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.TruePaperFenxi;
import com.meldaria.gwy.ui.base.DefineTextView;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class SlLnztAdapter  extends BaseAdapter{
	private NewShenlunActivity activity;
	private List<LnztInfo> mList;
	public SlLnztAdapter(NewShenlunActivity activity, List<LnztInfo> inList) {

		this.activity = activity;
		mList = inList;

	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// There is a single row type, so any convertView handed back carries a viewHolder2 tag.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;
	}
	class viewHolder1{
		TextView nameTextView;
		CircleImageView headimgView;
		TextView nameBrief;
	}
	class viewHolder2 {
		public DefineTextView title;
		public ImageView imgTj;
		public ImageView img_View;
		public TextView time;
		public TextView  txtExam;
		public TextView  txtNum;
		public TextView  txtHg;
		public Button btnShow;
		public Button btnPingce;
	};

	@SuppressLint({"NewApi", "InlinedApi"})
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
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
			// The button's text from the layout is saved in its tag at inflation, before any bind
			// changes it, so a recycled row can restore that text when the item is not saved.
			holder2.btnPingce.setTag(holder2.btnPingce.getText());
			convertView.setTag(holder2);
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final LnztInfo item = mList.get(position);
		holder2.title.setText(item.getTitle());
		// Example: an exam time of 90 is shown as "90分钟".
		holder2.time.setText(item.getExamtime() + "分钟");
		// The button shows "继续答题" when the value is "1" and otherwise goes back to the layout's
		// original text. A null getIsSave throws here.
		if(item.getIsSave().equals("1")){
			holder2.btnPingce.setText("继续答题");
		}else{
			holder2.btnPingce.setText((CharSequence) holder2.btnPingce.getTag());
		}
		holder2.txtNum.setText("题量:" + item.getExamcount());
		// A pass line of "0" means no limit; any other value is shown as given, so "60" becomes
		// "合格线:60". A null hege throws on the equals call.
		String strHg = item.getHege();
		if(strHg.equals("0")){
			holder2.txtHg.setText("合格线:无限制");
		}else{
			holder2.txtHg.setText("合格线:" + strHg);
		}

		holder2.btnPingce.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When isLogin returns 0 the user is sent to LoginActivity and no exam opens. The
				// check runs at tap time, so a later login takes effect without rebinding the row.
				if(activity.isLogin() == 0){
					//如果未登录跳转到登录界面
					Intent intent = new Intent();
					intent.setClass(activity,LoginActivity.class);
					activity.startActivity(intent);
					return;
				}
				// Only "0" opens the paper with type "2"; every other isSave value, "1" included,
				// sends type "3". The label tests for "1" while this tests for "0", so any other
				// value shows the original label and opens with type "3".
				if(item.getIsSave().equals("0")){
					Intent intent = new Intent();
					intent.putExtra("guid",item.getGuid());
					intent.putExtra("title",item.getTitle());
					intent.putExtra("type", "2");
					intent.setClass(activity,PieceExamActivity.class);
					activity.startActivity(intent);
				}
				else{
					Intent intent = new Intent();
					intent.putExtra("guid",item.getGuid());
					intent.putExtra("title",item.getTitle());
					intent.putExtra("type", "3");
					intent.setClass(activity,PieceExamActivity.class);
					activity.startActivity(intent);
				}
			}
		});

		// This opens the paper view without a login check and passes the title both as "title" and
		// as "papername".
		holder2.img_View.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("title",item.getTitle());
				intent.putExtra("type", "2");
				intent.putExtra("papername", item.getTitle());
				intent.setClass(activity,ShowTrueExamActivity.class);
				activity.startActivity(intent);
			}
		});

		// This opens the analysis screen without a login check; the item's title is passed under
		// the "type" key.
		holder2.imgTj.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("type", item.getTitle());
				intent.setClass(activity, TruePaperFenxi.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

}
