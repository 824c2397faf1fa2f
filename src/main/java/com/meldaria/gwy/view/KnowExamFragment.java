/*
 * Lists the exams linked to a knowledge item. A header row shows the exam count, and each
 * following row shows one exam: its Base64-decoded HTML question and answer in web views, its
 * source, and its analysis and comment counts. InitPieceArticleFragment must run first, because it
 * stores the response and the activity and measures the screen width that the question HTML uses
 * to size images. onCreateView then fills MyAdapter with the exam list. Tapping a row's analysis
 * count calls startAnalyticalExamActivity with that exam's guid, get and subment values.
 */
package com.meldaria.gwy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamShowInfoList;
import com.meldaria.gwy.entity.KnowInfoResponse;
import com.meldaria.gwy.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowExamFragment extends BaseListFragment {
	private FragmentActivity mActivity;
	private MyAdapter mAdapter;
	private KnowInfoResponse mKnowInfoResponse;
	private Context mContext;
	// 下发过来的试题列表
	private List<ExamShowInfoList> items_list = new ArrayList<ExamShowInfoList>();
	private FragmentManager mFragmentManager;
	private int mScreenWidth;

	/**
	 * Reads the display's width in pixels through mActivity, so mActivity must already be set.
	 */
	private void initData() {
		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}

	public void InitPieceArticleFragment(KnowInfoResponse knowInfoResponse,
			FragmentActivity activity) {
		mActivity = activity;
		mKnowInfoResponse = knowInfoResponse;
		items_list = knowInfoResponse.getExamlist();
		// Runs after mActivity is assigned because initData reads the display through it.
		initData();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = inflater.getContext();
		listview.setXListViewListener(this);
		mAdapter = new MyAdapter();
		// A null exam list is skipped by appendToList, which leaves only the header row.
		mAdapter.appendToList(items_list);
		listview.setAdapter(mAdapter);
		listview.setDividerHeight(10);
		listview.setBackgroundColor(Color.parseColor("#e8e8e8"));
		listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		return view;
	}

	/**
	 * A non-static inner class, so getView can read the fragment's mActivity, mKnowInfoResponse
	 * and mScreenWidth directly.
	 */
	class MyAdapter extends BaseAdapter {

		List<ExamShowInfoList> mList = new ArrayList<ExamShowInfoList>();

		public void appendToList(List<ExamShowInfoList> lists) {//添加数据
			if (lists != null) {
				// Adds to the existing rows rather than replacing them, so repeated calls add up.
				this.mList.addAll(lists);
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getViewTypeCount() {
			// Two view types let the ListView recycle header and exam rows separately, so a
			// convertView always has the layout for its own type.
			return 2;
		}

		// 第0项为标题，其余为试题
		@Override
		public int getItemViewType(int position) {
			return position == 0 ? 0 : 1;
		}
		// 返回count值，多出的一项为标题
		@Override
		public int getCount() {
			return mList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Row 0 is the header and has no data item; getView does not use this.
			return position == 0 ? null : mList.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the id, with the header counted as row 0.
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final LayoutInflater mInflater = mActivity.getLayoutInflater();
			ViewHolder1 holder1 = null;
			viewHolder2 holder2 = null;
			int type = getItemViewType(position);
			// A holder is created only when a layout is inflated; a recycled view brings its
			// holder back through its tag.
			if (convertView == null) {
				switch (type) {
				case 0: // position为0时，显示相关试题数量
		             convertView = mInflater.inflate(R.layout.know_exam_title,null);
		             holder1 = new ViewHolder1();
		             holder1.txtExamCount = (TextView) convertView.findViewById(R.id.knowexam_count);
		             convertView.setTag(holder1);
		             break;
		        case 1: // 试题内容
		             convertView = mInflater.inflate(R.layout.knowexaminfo, null);
		             holder2 = new viewHolder2();
		             holder2.titleView = (SelfWebView) convertView.findViewById(R.id.know_exam_webview);	//题目
		             holder2.source=(TextView)convertView.findViewById(R.id.knowexam_source);				//题目来源
		             holder2.type=(TextView)convertView.findViewById(R.id.knowexam_exam_type);				//题目类型
		             holder2.answer=(SelfWebView)convertView.findViewById(R.id.know_exam_answer);
		             holder2.pinglun=(TextView)convertView.findViewById(R.id.knowexam_analytical_title);
		             holder2.answercount=(TextView)convertView.findViewById(R.id.knowexam_pinglun_count);
		             convertView.setTag(holder2);
		             break;
				}
			} else {
				switch (type) {
		        case 0:
		             holder1 = (ViewHolder1) convertView.getTag();
		             break;
		        case 1:
		             holder2 = (viewHolder2) convertView.getTag();
		             break;
				}
			}
			switch (type) {
	        case 0: // position为0时，显示相关试题数量
	        	// The count comes from the response's examcount, not from mList, so it can differ
	        	// from the number of exam rows.
	        	holder1.txtExamCount.setText("相关试题(" + mKnowInfoResponse.getExamcount() +")个");
	             break;
	        case 1: // 试题内容
	        	// Rows are shifted by one for the header: with three exams the count is 4, and
	        	// positions 1 to 3 read mList indexes 0 to 2.
	        	final ExamShowInfoList item = mList.get(position-1);
				// Colour 0 is fully transparent, so the row background shows through the web view.
				holder2.titleView.setBackgroundColor(0);
				holder2.titleView.getSettings().setLoadsImagesAutomatically(true);
				holder2.titleView.getSettings().setBuiltInZoomControls(true);
				holder2.titleView.getSettings().setDefaultTextEncodingName("utf-8");
				holder2.titleView.setFocusable(false);
				holder2.titleView.setClickable(false);
				// Flag 0 is Base64.DEFAULT; new String uses the platform default charset to turn
				// the decoded bytes into text.
				byte[] bytes = Base64.decode(item.getTitle(), 0);
				String strContent = new String(bytes);
				//按屏幕宽度设置图片宽度
				String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
				// A stylesheet link and an img width rule are placed before the question HTML; the
				// width comes from CommonUtil.px2dip applied to the screen width measured in
				// initData.
				linkCss += "<style type=\"text/css\">img{width:" + CommonUtil.px2dip(mActivity,mScreenWidth)+ ";}</style>";
				strContent = linkCss + strContent;
				// Relative links in the HTML resolve against the given base URL, while the
				// stylesheet uses an absolute asset URL.
				holder2.titleView.loadDataWithBaseURL("http://www.quizhost.example",strContent, "text/html", "utf-8", null);
				holder2.source.setText(item.getSource());
				byte[] bytes_ = Base64.decode(item.getAnswer(), 0);
				String strAnswer = new String(bytes_);
				holder2.answer.getSettings().setDefaultTextEncodingName("utf-8");
				holder2.answer.setFocusable(false);
				holder2.answer.setClickable(false);
				holder2.answer.setBackgroundColor(Color.parseColor("#f8f8f8"));
				// The answer HTML is loaded as decoded, without the stylesheet and image-width
				// rule added to the question.
				holder2.answer.loadDataWithBaseURL("http://www.quizhost.example",strAnswer, "text/html", "utf-8", null);
				// getExamcount must not return null here because toString is called on it, while
				// the comment count is simply joined into the string.
				holder2.answercount.setText("更多解析("+item.getExamcount().toString()+")");
				holder2.pinglun.setText("评论("+item.getPingluncount()+")");
				// The listener is set again on every bind, so a recycled row opens the exam now
				// shown in it, which is captured in the final item.
				holder2.answercount.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startAnalyticalExamActivity(mActivity, item.getGuid(),item.getGet(),item.getSubment());	//传递原始题目的内容
					}
				});
	             break;
			}
			return convertView;
		}
	}
	static class ViewHolder1 { // 第一个界面（相关试题N个）
        public TextView txtExamCount; // 相关试题有多少个

	}
	class viewHolder2{ // 第二个界面
		public SelfWebView titleView;	//题目
		public TextView source;	//题目来源
		public TextView type; //题目类型
		public SelfWebView answer;	//答案
		public TextView answercount;	//解析个数标题
		public TextView pinglun;	//评论个数
		
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
