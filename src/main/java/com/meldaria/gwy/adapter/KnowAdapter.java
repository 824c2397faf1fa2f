/*
 * Backs a ListView of knowledge topics (NewsContentItem) that grows as pages arrive through
 * appendToList, and each call adds to the end and refreshes the list. Each row shows a title, a
 * brief and three counts, and stripes its background and icon by position. It also has three
 * tappable areas that open KnowledgeInfoActivity for the same title and guid, each with a
 * different type value. Every row uses the one know_item_layout, so one viewHolder2 is tagged on
 * each inflated view and reused when the view is recycled.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.NewsCategoryListEntity;
import com.meldaria.gwy.entity.NewsContentItem;
import com.meldaria.gwy.ui.KnowledgeInfoActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KnowAdapter extends BaseAdapter {

	private Activity activity;
    public ImageLoader imageLoader =ImageLoader.getInstance() ;
    
    private List<NewsContentItem> mList;
    private NewsCategoryListEntity category;
	public DisplayImageOptions options;
    
	public KnowAdapter(Activity activity) {
		this.activity = activity;
		mList=new ArrayList<NewsContentItem>();
		InitDisplayImage();
	}
	
	/**
	 * Called from the constructor so options exists before any row is drawn. RGB_565 stores 2
	 * bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap memory at the cost
	 * of alpha. Images are cached in memory and on disk and rotated according to their EXIF data.
	 */
	protected void InitDisplayImage(){
    	 options = new DisplayImageOptions.Builder()
    	            .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
    	            .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
    	            .showImageOnFail(R.drawable.ic_error) // resource or drawable
    	            .cacheInMemory(true)
    	            .cacheOnDisc(true)
    	            .considerExifParams(true)
    	           .bitmapConfig(Bitmap.Config.RGB_565)
    	            .build();
    }
	
	/**
	 * Adds the page to the end of the current rows and refreshes the view. A null page is ignored
	 * and triggers no refresh. Duplicates are not filtered.
	 */
	public void appendToList(List<NewsContentItem> lists)
	{
		if(lists!=null)
		{
			mList.addAll(lists);
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same as the one-argument version, but it also records the category. A null list leaves the
	 * category unchanged as well.
	 */
	public void appendToList(List<NewsContentItem> lists,NewsCategoryListEntity inCategory)
	{
		if(lists!=null)
		{
			category=inCategory;
			mList.addAll(lists);
			this.notifyDataSetChanged();
		}
	}
 
	@Override
	public int getCount() {
		return  mList.size();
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
	 * One row type means every recycled convertView came from know_item_layout, which makes the
	 * viewHolder2 cast in getView hold.
	 */
	@Override 
	   public int getViewTypeCount() { 
	    return 1; 
	} 
	
	@Override
	   public int getItemViewType(int position) { 
	    return 0; 
	}
	
	class viewHolder1 {
		CircleImageView headimgView;
		TextView nameTextView;
		TextView nameBrief;
	
	} 
	
	class viewHolder2 {
		public TextView title;
		public TextView brief;
		public LinearLayout linearArticle;
		public LinearLayout linearQuestion;
		public LinearLayout linearExam;
		public TextView txtArticel;
		public TextView txtQestion;
		public TextView txtExam;
		public ImageView img_thu;
		public ImageView imgIcon;
	}

	@SuppressLint({ "NewApi", "InlinedApi" }) @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 ;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.know_item_layout, null); 

			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder2.brief = (TextView) convertView
					.findViewById(R.id.news_short_content);
			holder2.imgIcon=(ImageView)convertView.findViewById(R.id.newsitemicon);
			holder2.txtArticel = (TextView) convertView
					.findViewById(R.id.article_count);
			holder2.txtQestion = (TextView) convertView
					.findViewById(R.id.question_count);
			holder2.txtExam = (TextView) convertView
					.findViewById(R.id.exam_count);
			
			holder2.linearArticle=(LinearLayout)convertView
					.findViewById(R.id.idknowarticle);
			holder2.linearQuestion=(LinearLayout)convertView
					.findViewById(R.id.idknowquestion);
			holder2.linearExam=(LinearLayout)convertView
					.findViewById(R.id.idknowexam);
			
			convertView.setTag(holder2);

	 
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}
		 

		// Even positions get the light background with the default icon, and odd ones the gray
		// background with the red icon; position 3 is odd, so it gets gray and red. Both branches
		// set both drawables so recycled rows do not keep their old look.
		int count=position;
		final NewsContentItem item = mList.get(position);
		holder2.title.setText(item.getTitle());
		holder2.brief.setText(item.getBrief());
		if (count % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemlight);
			holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticon);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
			 holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticonred);
		}
	 
		
		// Each count is wrapped in parentheses, e.g. a count of 12 shows as "(12)".
		holder2.txtArticel.setText("("+item.getIsarticle()+")");
		holder2.txtQestion.setText("("+item.getIsvido()+")");
		holder2.txtExam.setText("("+item.getIsaudio()+")");
		
		// Listeners are replaced on each bind so taps act on the item now at this position. The
		// article area sends type "0", the question area "2" and the exam area "1". The receiving
		// activity tells them apart only by that string.
		holder2.linearArticle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("title", item.getTitle());
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("type","0");
				intent.setClass(activity, KnowledgeInfoActivity.class);
				activity.startActivity(intent);
			}});
		
		holder2.linearQuestion.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("title", item.getTitle());
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("type","2");
				intent.setClass(activity, KnowledgeInfoActivity.class);
				activity.startActivity(intent);
			}});
		holder2.linearExam.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("title", item.getTitle());
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("type","1");
				intent.setClass(activity, KnowledgeInfoActivity.class);
				activity.startActivity(intent);
			}});
		
 
		return convertView;
	}

}
