/*
 * Feeds a ListView with exam-paper rows from an internal list that only grows. appendToList adds
 * items and triggers a redraw. getView inflates or recycles a row, fills in the title, exam time
 * and question count, stripes the row by position, and wires two buttons. Both buttons start
 * activities on the hosting Activity with the row's guid, title and type "2": one opens
 * PieceExamActivity and the other ShowTrueExamActivity. The image display options are built once
 * in the constructor.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.NewsContentItem;
import com.meldaria.gwy.entity.TrueExamCategoryListEntity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TrueExamAdapter  extends BaseAdapter {
	private List<NewsContentItem> mList;
	private Activity activity;
	private TrueExamCategoryListEntity category;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;
	public TrueExamAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<NewsContentItem>();
		InitDisplayImage();
	}
	
	/**
	 * 初始化图片处理组件
	 */
	protected void InitDisplayImage() {
		// Image options: a stub drawable while loading, another for an empty URI and another on
		// failure, with caching in memory and on disk; RGB_565 stores 2 bytes per pixel instead of
		// the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	/**
	 * 追加项目
	 */
	public void appendToList(List<NewsContentItem> lists) {
		// A null list is ignored and no redraw is requested. Otherwise the items go after the
		// existing ones, so repeated calls add up pages instead of replacing them.
		if (lists != null) {
			mList.addAll(lists);
			notifyDataSetChanged();
		}
	}
	/**
	 * 增加数据
	 */
	public void appendToList(List<NewsContentItem> lists,TrueExamCategoryListEntity incat) {
		if (lists != null) {
			// The category is replaced only when lists is non-null, so a null list leaves both the
			// data and the category as they were.
			this.category=incat;
			mList.addAll(lists);
			notifyDataSetChanged();
		}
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
		// Ids are positions, so an id stays tied to the same item only while items are appended at
		// the end and none are inserted before it.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
			viewHolder2 holder2;
			// Inflation and the findViewById lookups run only for a new row. A recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.true_exam_item, null);
				holder2 = new viewHolder2();
				holder2.title= (TextView) convertView
						.findViewById(R.id.true_exam_title);
				holder2.time = (TextView) convertView
						.findViewById(R.id.true_exam_time);
				holder2.imgIcon=(ImageView)convertView.findViewById(R.id.newsitemicon);
				// txtComment looks up the same id as time, so both fields point to the one view
				// that receives the exam-time text below.
				holder2.txtComment=(TextView)convertView.findViewById(R.id.true_exam_time);
				holder2.txtQestion=(TextView) convertView.findViewById(R.id.true_exam_comment);
				holder2.btnPingce=(Button) convertView.findViewById(R.id.true_exam_pingce);
				holder2.btnShow=(Button) convertView.findViewById(R.id.true_exam_show);
				
				convertView.setTag(holder2);
			} else {
				holder2=(viewHolder2)convertView.getTag();
			}
			final NewsContentItem item = mList.get(position);
			holder2.title.setText(item.getTitle());
			// Even positions (0, 2, …) get the light background and plain icon, odd ones the gray
			// background and red icon. Both branches set both values, so a recycled row never
			// keeps the previous row's stripe.
			if(position%2==0){
				convertView.setBackgroundResource(R.drawable.viewitemlight);
				
				holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticon);
			}else{
				convertView.setBackgroundResource(R.drawable.viewitemgray);
				holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticonred);
			}
			
			holder2.txtComment.setText("考试时间:"+item.getExamtime()+"分钟");
			holder2.txtQestion.setText("试题数:"+item.getExamcount());
			
			// The listeners are set on every bind, not only at inflation, so that a recycled row's
			// buttons capture the current final item instead of the one it showed before.
			holder2.btnPingce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid",item.getGuid());
					intent.putExtra("title",item.getTitle());
					intent.putExtra("type", "2");
					intent.setClass(activity, PieceExamActivity.class);
					activity.startActivity(intent);
				}
			});
			holder2.btnShow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid",item.getGuid());
					intent.putExtra("title",item.getTitle());
					intent.putExtra("type", "2");
					intent.setClass(activity, ShowTrueExamActivity.class);
					activity.startActivity(intent);
				}
			});
		return convertView;
	}

	class viewHolder1 {
		CircleImageView headimgView;
		TextView nameBrief;
		TextView nameTextView;
	}

	class viewHolder2 {
		public TextView title;
		public TextView time;
		public ImageView img_thu;
		public ImageView imgIcon;
		public TextView txtComment;
		public TextView txtExam;
		public TextView txtQestion;
		public Button btnPingce;
		public Button btnShow;
	}
}
