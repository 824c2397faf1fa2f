/*
 * Shows an exam paper and its comments in one list. The header renders the paper's text fields and
 * its HTML body, and each comment row renders an author, a date, an avatar and an HTML body. Both
 * HTML bodies arrive Base64-encoded, are decoded, prefixed with a stylesheet link from the app's
 * assets and loaded into a WebView. The constructor reads the comment list and the screen width
 * once, so the response and its list must be non-null when the adapter is built. Avatars go
 * through the activity's shared imageLoader and options, and the header can open ShowZliaoActivity
 * with the paper's material text.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.NewMainExamViewInfo;
import com.meldaria.gwy.entity.NewMainExamViewResponse;
import com.meldaria.gwy.ui.ShowZliaoActivity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

/**
 * Header row 0 shows the paper from examViewResponse; rows 1..n show examViewInfoList entries.
 */
public class NewMainExamViewAdapter extends BaseAdapter {

	private BaseActivity activity = null;
	private int mScreenWidth;
	private NewMainExamViewResponse examViewResponse = null;
	private List<NewMainExamViewInfo> examViewInfoList;

	public NewMainExamViewAdapter(BaseActivity activity,
			NewMainExamViewResponse inResponse) {

		this.activity = activity;
		examViewResponse = inResponse;
		// Stored once; getCount and the comment rows read this list, so the count is its size plus
		// one for the header.
		examViewInfoList = inResponse.getInfolist();
		initData();
	}

	private void initData() {
		// Fills the metrics from the default display; mScreenWidth keeps the width in pixels as
		// measured at construction.
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 窗口的宽度
		mScreenWidth = dm.widthPixels;

	}

	@Override
	public int getCount() {
		return examViewInfoList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not a response or comment object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep the header and comment views in separate recycling pools, so the
		// getTag casts below always find the matching holder.
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		int type = getItemViewType(position);
		if (convertView == null) {

			switch (type) {

			case 0:
				convertView = mInflater.inflate(
						R.layout.newmainexamviewheaditem, null);
				holder1 = new viewHolder1();
				holder1.textPaperName = (TextView) convertView
						.findViewById(R.id.resource_title);
				holder1.tagName = (TextView) convertView
						.findViewById(R.id.examtagname);
				holder1.unitName = (TextView) convertView
						.findViewById(R.id.examunitname);
				holder1.content = (WebView) convertView
						.findViewById(R.id.piece_exam_webview);
				
				holder1.layoutzl=(LinearLayout)convertView.findViewById(R.id.openziliao);
				
				convertView.setTag(holder1);

				break;

			case 1:
				convertView = mInflater.inflate(
						R.layout.newmainexamview_item, null);

				holder2 = new viewHolder2();
				holder2.photo = (CircleImageView) convertView
						.findViewById(R.id.xc_special_cover);
				holder2.author = (TextView) convertView
						.findViewById(R.id.commentname);
				holder2.date = (TextView) convertView
						.findViewById(R.id.commentdate);
				holder2.content = (WebView) convertView
						.findViewById(R.id.commentcontent);

				convertView.setTag(holder2);

				break;

			}
		} else {

			switch (type) {

			case 0:
				holder1 = (viewHolder1) convertView.getTag();
				break;

			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;

			}
		}

		switch (type) {

		case 0:
			holder1.textPaperName.setText(examViewResponse.getPapername());
			holder1.tagName.setText(examViewResponse.getTagname());
			holder1.unitName.setText(examViewResponse.getUnitname());

			// setBackgroundResource runs after setBackgroundColor and sets the final background;
			// images load automatically and zoom controls stay off.
			holder1.content.setBackgroundColor(0x00000000);
			holder1.content.setBackgroundResource(R.color.detail_bgColor);
			holder1.content.getSettings().setLoadsImagesAutomatically(true);
			holder1.content.getSettings().setBuiltInZoomControls(false);
			holder1.content.getSettings().setDefaultTextEncodingName("utf-8");
			
			// An empty material string hides the link area with INVISIBLE, which keeps its space;
			// any other value wires a click that passes the text to ShowZliaoActivity. A null
			// value throws at equals.
			final String strZl=examViewResponse.getZiliao();
			if (strZl.equals("")){
				holder1.layoutzl.setVisibility(LinearLayout.INVISIBLE);
			}else{
				holder1.layoutzl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.putExtra("content",strZl);
						intent.setClass(activity, ShowZliaoActivity.class);
						activity.startActivity(intent);
					}
				});
			}
			// The title field holds Base64 text; it is decoded with Base64.DEFAULT and turned into
			// a String with the platform default charset, which on Android is UTF-8.
			byte[] data = Base64.decode(examViewResponse.getTitle(), Base64.DEFAULT);
			final String strContent = new String(data);
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			linkCss = linkCss + strContent;
			// Loading with a base URL lets relative links in the HTML resolve against it; the null
			// last argument leaves no history URL.
			holder1.content.loadDataWithBaseURL(
					"http://www.studysite.example", linkCss, "text/html", "utf-8", null);
			break;
		case 1:
			final NewMainExamViewInfo examViewInfo = examViewInfoList
					.get(position - 1);

			holder2.author.setText(examViewInfo.getName());
			holder2.date.setText(examViewInfo.getDate());
			
			// Uses the activity's shared loader and display options; the null listener means no
			// load callbacks are made.
			activity.imageLoader.displayImage(examViewInfo.getPhoto(),
					holder2.photo, activity.options, null);

			holder2.content.setBackgroundColor(0x00000000);
			holder2.content.getSettings().setLoadsImagesAutomatically(true);
			holder2.content.getSettings().setBuiltInZoomControls(false);
			holder2.content.getSettings().setDefaultTextEncodingName("utf-8");
			byte[] data1 = Base64.decode(examViewInfo.getContent(), Base64.DEFAULT);
			final String strContent1 = new String(data1);
			String linkCss1 = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			linkCss1 = linkCss1 + strContent1;
			holder2.content.loadDataWithBaseURL(
					"http://www.studysite.example", linkCss1, "text/html", "utf-8", null);
			
			break;
		}

		return convertView;
	}

	class viewHolder1 {
		public TextView textPaperName;
		public TextView tagName;
		public TextView unitName;
		public WebView content;
		LinearLayout layoutzl;

	}

	class viewHolder2 {

		public CircleImageView photo;
		public TextView author;
		public TextView date;
		public WebView content;

	}

}
