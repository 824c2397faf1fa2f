/*
 * Feeds a list whose first row shows an exam's analysis and whose later rows show answer posts
 * from an AnalyticalExamResponse. Both kinds hold Base64-encoded HTML that is decoded and rendered
 * in WebViews, and avatars load through the shared ImageLoader. Positions are offset by one: the
 * count is the item list size plus one, and row p shows item p - 1. appendItem puts a new post at
 * the head of the response's item list, directly below the analysis row.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.AnalyticalExamResponse;
import com.meldaria.gwy.entity.ResolveInfo;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AnalyticalExamAdapter extends BaseAdapter {
	// ImageLoader图片加载器
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private ExamAnalyticalActivity activity;
	private AnalyticalExamResponse mAnalyticalExamResponse;
	public DisplayImageOptions options;
	/**
	 * Screen width in pixels, read once at construction and used to size images in the analysis
	 * HTML.
	 */
	private int mScreenWidth;

	public AnalyticalExamAdapter(ExamAnalyticalActivity activity,
			AnalyticalExamResponse inResponse) {
		this.activity = activity;
		mAnalyticalExamResponse = inResponse;
		initData();
		InitDisplayImage();
	}

	// 初始化options
	protected void InitDisplayImage() {
		// Stub, empty and error drawables cover loading, an empty URI and failure. RGB_565 stores
		// 2 bytes per pixel instead of the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}
	
	public void appendItem(ResolveInfo inResolveInfo)
	{
		// Item 0 is shown in row 1, so the new post appears first under the analysis. The list
		// redraws only after the adapter is notified.
		mAnalyticalExamResponse.getResolve_items().add(0, inResolveInfo);
	}

	@Override
	public int getCount() {
		// The extra 1 is the analysis row. For example, with 3 posts the count is 4 and rows 1–3
		// show items 0–2. With no posts, only the analysis row remains.
		return mAnalyticalExamResponse.getResolve_items().size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a ResolveInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the analysis layout and the post layout in separate recycling pools.
		// As a result, the getTag casts below receive the holder class that matches the type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	// 自定义全实时加载View
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		viewHolder1 holder;
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
		holder = null;
		holder2 = null;
		int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.exam_resolve, null);
				holder = new viewHolder1();
				holder.content = (WebView) convertView
						.findViewById(R.id.piece_exam_resolve_webview);
				holder.source = (TextView) convertView
						.findViewById(R.id.analy_knowexam_count);
				convertView.setTag(holder);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.analytical_item, null);
				holder2 = new viewHolder2();
				holder2.headImg = (CircleImageView) convertView.findViewById(R.id.analytical_resolve_answer_headimg);
				holder2.name = (TextView) convertView.findViewById(R.id.analytical_resolve_answer_headname);
				holder2.date = (TextView) convertView.findViewById(R.id.analetical_answer_time);
				holder2.answer = (WebView) convertView.findViewById(R.id.analytical_resolve_answer_content);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case 0:
				holder = (viewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case 0:
			// Colour 0 is fully transparent, and the resource background applied next is then set
			// on top of it.
			holder.content.setBackgroundColor(0); 
			holder.content.setBackgroundResource(R.color.detail_bgColor); 	
			holder.content.getSettings().setLoadsImagesAutomatically(true);
			holder.content.getSettings().setBuiltInZoomControls(true);
			holder.content.getSettings().setDefaultTextEncodingName("utf-8");
			holder.content.setFocusable(false); 
			holder.content.setClickable(false);
			// The content is Base64 text. new String turns the decoded bytes into HTML using the
			// platform default charset.
			byte[] b = Base64.decode(mAnalyticalExamResponse.getContent(), Base64.DEFAULT);
			String strContent = new String(b);
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			// A stylesheet from the app assets and a rule giving img a width from
			// CommonUtil.px2dip of the screen width are placed before the HTML.
			linkCss += "<style type=\"text/css\">img{width:"+CommonUtil.px2dip(activity,mScreenWidth)+";}</style>";
			strContent = linkCss + strContent; 
			// Loads with a fixed base URL so that relative references in the HTML resolve against
			// it.
			holder.content.loadDataWithBaseURL("http://www.sample-portal.example", strContent, "text/html", "utf-8", null);
			holder.source.setText(mAnalyticalExamResponse.getSource());
			break;

		case 1:
			// Rows for posts start at 1, so position - 1 picks the item; for example, position 1
			// shows item 0.
			final ResolveInfo item = mAnalyticalExamResponse.getResolve_items().get(position - 1);
			imageLoader.displayImage(item.getHead_img(), holder2.headImg, options, null);
			holder2.name.setText(item.getHead_name());
			holder2.date.setText(item.getDate());
			holder2.answer.setBackgroundColor(0); 
			holder2.answer.getSettings().setLoadsImagesAutomatically(true);
			holder2.answer.getSettings().setDefaultTextEncodingName("utf-8");
			holder2.answer.setFocusable(false); 
			holder2.answer.setClickable(false);
			// Reuses b and strContent declared in case 0. Answers are decoded the same way but get
			// no stylesheet or image-width rule.
			b = Base64.decode(item.getAnswer(), Base64.DEFAULT);
			strContent = new String(b);
			holder2.answer.loadDataWithBaseURL("http://www.sample-portal.example", strContent, "text/html", "utf-8", null);
			break;
		}
		return convertView;
	}

	class viewHolder1 {
		WebView content;
		TextView source;
	}

	class viewHolder2 {
		public CircleImageView headImg;
		public TextView name;
		public TextView date;
		public WebView answer;
	}

}
