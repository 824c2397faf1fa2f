/*
 * Lists exam papers (LnztInfo) for LnztActivity, one newxcexam_item row each, showing the title,
 * duration in minutes, question count and pass line. The main button starts or resumes a paper in
 * PieceExamActivity, or sends a logged-out user to LoginActivity. One image opens
 * ShowTrueExamActivity and another opens TruePaperFenxi for the paper's guid. The button's layout
 * label is saved in its tag when the row is first inflated, so later binds can switch between that
 * label and the resume label.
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
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.TruePaperFenxi;
import com.meldaria.gwy.ui.base.DefineTextView;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class LnztAdapter extends BaseAdapter {

	private LnztActivity activity;
	/**
	 * The list is held by reference, so getCount and getView read the caller's list as it is at
	 * that moment.
	 */
	private List<LnztInfo> mList;

	public LnztAdapter(LnztActivity activity, List<LnztInfo> inList) {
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

	/**
	 * A single row type guarantees that every recycled view carries a viewHolder2 tag, which the
	 * cast in getView relies on.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	 

	class viewHolder2 {
		public DefineTextView title;
		public TextView time;
		public TextView txtNum;
		public TextView txtExam;
		public TextView txtHg;
		public ImageView img_View;
		public ImageView imgTj;
		public Button btnPingce;
		public Button btnShow;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newxcexam_item, null);

			holder2 = new viewHolder2();
			holder2.title = (DefineTextView) convertView
					.findViewById(R.id.true_exam_title);
			holder2.time = (TextView) convertView
					.findViewById(R.id.newxcexamtime);
			holder2.imgTj = (ImageView) convertView
					.findViewById(R.id.newexam_tj);
			holder2.img_View = (ImageView) convertView
					.findViewById(R.id.newexam_view);
			holder2.txtNum = (TextView) convertView
					.findViewById(R.id.newexam_num);
			holder2.txtHg = (TextView) convertView.findViewById(R.id.newexam_hg);
			holder2.btnPingce = (Button) convertView
					.findViewById(R.id.true_exam_pingce);
			// The tag keeps the text from the layout before any bind changes it. Without it, a
			// recycled row that once showed the resume label could not get the original label
			// back.
			holder2.btnPingce.setTag(holder2.btnPingce.getText());

			convertView.setTag(holder2);

		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final LnztInfo item = mList.get(position);
		holder2.title.setText(item.getTitle());
		// The duration gets a fixed unit suffix; the value itself is shown as returned.
		holder2.time.setText(item.getExamtime() + "分钟");
		
		// Sets the label to "继续答题" when the saved flag is "1" and restores the layout's
		// label otherwise. getIsSave must be non-null or this throws.
		if(item.getIsSave().equals("1"))
		  holder2.btnPingce.setText("继续答题");
		else
		  holder2.btnPingce.setText((CharSequence) holder2.btnPingce.getTag());
		
		holder2.txtNum.setText("题量:"+item.getExamcount());
		// A pass line of "0" is shown as the no-limit text, and any other value is appended to the
		// label as is. strHg must be non-null.
		String strHg=item.getHege();
		if(strHg.equals("0"))
		  holder2.txtHg.setText("合格线:无限制");
		else
		  holder2.txtHg.setText("合格线:"+strHg);

		 
		holder2.btnPingce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An isLogin() result of 0 sends the user to LoginActivity and nothing else
				// happens. Any other value goes on to launch the exam.
				if (activity.isLogin() == 0) {
					Intent intent = new Intent();

					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {

					// A saved flag of "0" starts the paper with type "2", and any other value
					// resumes it with type "3". The label above checks only for "1", so a flag of
					// "2" shows the layout label yet launches with type "3".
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

			// Opens the paper in ShowTrueExamActivity with type "2", passing the title both as
			// title and as papername.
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

			// Opens TruePaperFenxi for this paper's guid; the title travels under the "type" key.
			holder2.imgTj.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 
							Intent intent = new Intent();
							intent.putExtra("guid", item.getGuid());
							intent.putExtra("type", item.getTitle());
							intent.setClass(activity,
									TruePaperFenxi.class);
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
}
