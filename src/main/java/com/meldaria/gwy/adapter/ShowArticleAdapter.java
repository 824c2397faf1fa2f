/*
 * Lists SpecialArticleInfo items for the ShowArticle screen, with one row per list element and a
 * single row layout. Each row shows the title, read count and comment count, and loads the cover
 * through the activity's imageLoader. Tapping a row asks the activity to open that article by
 * guid. The list passed to the constructor is used directly, and the text block's width is set
 * from the screen width only when a row is first inflated.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ShowArticleAdapter extends BaseAdapter{
	private ShowArticle activity;
    /**
     * Backing list as given; getCount, getItem and getView all index into it.
     */
    private  List<SpecialArticleInfo> mList;
       
	public ShowArticleAdapter(ShowArticle activity,List<SpecialArticleInfo> inList){	
		this.activity=activity;
		mList=inList;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the element itself, unlike getItemId, which returns the position.
		return mList.get(i);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
	    viewHolder2 holder2 =null;
		LayoutInflater mInflater = activity.getLayoutInflater();
	    if (convertView==null){
	    	    convertView = mInflater.inflate(R.layout.mainarticle_item, null);  
	    	    holder2 = new viewHolder2(); 
	    	    holder2.title=(TextView)convertView.findViewById(R.id.xc_special_title);
	    	    holder2.img_thu=(ImageView)convertView.findViewById(R.id.xc_special_cover);
	    	    holder2.date=(TextView)convertView.findViewById(R.id.xc_special_read);
	    	    holder2.article=(TextView)convertView.findViewById(R.id.xc_special_update);
				convertView.setTag(holder2); 	
				// Width is set only on newly inflated rows; recycled rows keep the width set when
				// they were created.
				InitControlSize(convertView);
	    }else{
	    			holder2 = (viewHolder2) convertView.getTag(); 
	    }
		final SpecialArticleInfo item=mList.get(position);
	    holder2.title.setText(item.getTitle());
	    // The false flag tells the loader not to check the view's actual size when choosing a
	    // decode size.
	    ImageAware imageAware =new ImageViewAware(holder2.img_thu,false);
	    activity.imageLoader.displayImage(item.getPhoto(), imageAware);
	    holder2.date.setText(item.getReadcount());
	    holder2.article.setText(item.getCommentcount());
	    // The listener is replaced on every bind, so a recycled row opens the guid of the item it
	    // now shows.
	    convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				activity.openNewArticle(item.getGuid());
			}
		});
		return convertView;
	}
	
	public  void InitControlSize(View convertView){
		DisplayMetrics displayMetrics = new DisplayMetrics() ;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Text block width is the screen width minus 220 pixels; for example, a 1080-pixel-wide
        // screen gives 860.
        int w= displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
		LinearLayout zoombox =(LinearLayout)convertView.findViewById(R.id.txtlay);
		// The cast requires txtlay to sit inside a LinearLayout, whose params are
		// LinearLayout.LayoutParams.
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) zoombox.getLayoutParams(); 
		linearParams.width=w-220;
		zoombox.setLayoutParams(linearParams); 	
	}
	
	class viewHolder1{
		TextView nameTextView;
		TextView nameBrief;
		CircleImageView headimgView;
	}
	/**
	 * Holds the views cached in each row's tag.
	 */
	class viewHolder2{
		public TextView title;
		public ImageView img_thu;
		public TextView date;
		public TextView article;
		public TextView brief;
	}

}
