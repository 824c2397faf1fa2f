/*
 * Feeds a news list that grows by appending. The adapter owns its item list, which starts empty,
 * and appendToList adds each batch of NewsContentItem results and refreshes the list. Each row
 * shows a title and brief, alternates its background and left icon, and shows up to three icons
 * for read, audio and video. Each of those icons opens the same piece screen with a different type
 * extra.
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
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.NewsCategoryListEntity;
import com.meldaria.gwy.entity.NewsContentItem;
import com.meldaria.gwy.ui.PieceActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PieceAdapter extends BaseAdapter {
	private List<NewsContentItem> mList;
	private Activity activity;
	private NewsCategoryListEntity category;
	/**
	 * The Universal Image Loader singleton; it is public, together with options, so callers can
	 * load images with the adapter's display settings.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance(); 
	public DisplayImageOptions options;
	
	public PieceAdapter(Activity activity)
	{
		this.activity = activity;
		mList = new ArrayList<NewsContentItem>();
		InitDisplayImage();
	}
	
	/**
	 * Sets placeholders for loading, for empty URIs and for failures, turns on memory and disk
	 * caching, and applies EXIF rotation. It decodes to RGB_565, which uses two bytes per pixel
	 * instead of four.
	 */
	protected void InitDisplayImage()
	{
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub) // 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.ic_empty) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_error) // 设置图片加载或解码过程中发生错误显示的图片	
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
			.build();
	}
	
	/**
	 * A null list changes nothing, the category included. Otherwise the items are appended after
	 * those already held and the latest category replaces the earlier one, so passing the same
	 * batch twice shows its items twice.
	 */
	public void appendToList(List<NewsContentItem> lists, NewsCategoryListEntity inCategory) {
		if ( lists != null )  {
			category = inCategory;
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
	
	class viewHolder1 {
		CircleImageView headimgView;
		TextView nameTextView;
		TextView nameBrief;
	}
	
	class viewHolder2 {
		public ImageView img_thu;
		public TextView title;
		public TextView brief;
		public ImageView imgIcon;
		public ImageView classreadicon;
		public ImageView classvideoicon;
		public ImageView classaudioicon;
	}
	
	@SuppressLint({"NewApi", "InlinedApi"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 = null;
		// Row parity is taken from position minus 1. Position 1 gives 0 and a light row, position
		// 2 gives 1 and a gray row, and position 0 gives -1, whose remainder in Java is -1, so it
		// is gray as well.
		int pos = position - 1;		
		// Read before the recycling branch because the icon listeners below capture it.
		final NewsContentItem item = mList.get(position);
			 
			if(convertView == null)
			{
				convertView = mInflater.inflate(R.layout.news_item_layout, null);
				holder2 = new viewHolder2();
				holder2.title = (TextView) convertView.findViewById(R.id.news_title);
				holder2.brief = (TextView) convertView.findViewById(R.id.news_short_content);
				holder2.imgIcon = (ImageView) convertView.findViewById(R.id.newsitemicon);
				holder2.classreadicon = (ImageView) convertView.findViewById(R.id.readicon);
				holder2.classvideoicon = (ImageView) convertView.findViewById(R.id.videoicon);
				holder2.classaudioicon = (ImageView) convertView.findViewById(R.id.audioicon);
				convertView.setTag(holder2);
			} else {
				holder2 = (viewHolder2) convertView.getTag();
			}
			 
			holder2.title.setText(item.getTitle());
			holder2.brief.setText(item.getBrief());
			// alternate row backgrounds
			if ( pos % 2 == 0)  {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
				holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticon);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
				holder2.imgIcon.setBackgroundResource(R.drawable.viewitemlefticonred);
			}
			 
			// Each flag hides its icon when it equals "0" and shows it for any other value. The
			// image and listener are set again on every bind, so a recycled row opens the piece
			// for the item it now shows.
			if ( item.getIsarticle().equals("0")) {
				holder2.classreadicon.setVisibility(View.GONE);
			} else {
				holder2.classreadicon.setVisibility(View.VISIBLE);
				holder2.classreadicon.setImageResource(R.drawable.album_item_read);
				holder2.classreadicon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.putExtra("title", item.getTitle());
						intent.putExtra("guid", item.getGuid());
						intent.putExtra("type", "1");
						intent.setClass(activity, PieceActivity.class);
						activity.startActivity(intent);
					}
				});
			}
			// The audio icon opens the piece screen with type "2", the read icon with "1" and the
			// video icon with "0"; the title and guid are the same for all three.
			if ( item.getIsaudio().equals("0")) {
				holder2.classaudioicon.setVisibility(View.GONE);
			} else {
				holder2.classaudioicon.setVisibility(View.VISIBLE);
				holder2.classaudioicon.setImageResource(R.drawable.album_item_audio);
				holder2.classaudioicon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.putExtra("title", item.getTitle());
						intent.putExtra("guid", item.getGuid());
						intent.putExtra("type", "2");
						intent.setClass(activity, PieceActivity.class);
						activity.startActivity(intent);
					}
				});
			}
			if ( item.getIsvido().equals("0")) {
				holder2.classvideoicon.setVisibility(View.GONE);
			} else {
				holder2.classvideoicon.setVisibility(View.VISIBLE);
				holder2.classvideoicon.setImageResource(R.drawable.album_item_video);
				holder2.classvideoicon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.putExtra("title", item.getTitle());
						intent.putExtra("guid", item.getGuid());
						intent.putExtra("type", "0");
						intent.setClass(activity, PieceActivity.class);
						activity.startActivity(intent);
					}
				});
			}
		return convertView;
	}
}
