/*
 * Lists course questions, each row showing the questioner, the title, the date and a circular
 * avatar fetched through Universal Image Loader. Rows alternate light and gray backgrounds by
 * position. Tapping a row starts CourseQuestionView with the question's guid and title as intent
 * extras.
 */
package com.meldaria.gwy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowQuestionList;
import com.meldaria.gwy.ui.CourseQuestionView;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseQuestionListAdapter extends BaseAdapter
{

	private Activity activity;
	private DisplayImageOptions options;
	private List<KnowQuestionList> mQuestionList;

	public CourseQuestionListAdapter(Activity inActivity,
			List<KnowQuestionList> inQuestionList)
	{
		this.activity = inActivity;
		this.mQuestionList = inQuestionList;
		// Built once per adapter. It shows a stub while loading, an empty image for a missing URI
		// and an error image on failure. Images are cached in memory and on disk, EXIF orientation
		// is honoured, and RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public int getCount()
	{
		return this.mQuestionList.size();
	}

	/**
	 * Unlike the other adapters here, returns the KnowQuestionList entry itself. A position
	 * outside the list throws IndexOutOfBoundsException.
	 */
	public Object getItem(int position)
	{
		return mQuestionList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater mInflater = activity.getLayoutInflater();
		// Declared final so the click listener below can capture the entry for this position.
		final KnowQuestionList item = mQuestionList.get(position);
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.question_discuss_item,
					null);
			holder.textName = (TextView) convertView
					.findViewById(R.id.details_textview_name);
			holder.imgView = (CircleImageView) convertView
					.findViewById(R.id.details_imageview_head);
			holder.textContent = (TextView) convertView
					.findViewById(R.id.details_textview_content);
			holder.textTime = (TextView) convertView
					.findViewById(R.id.details_textview_time);
			convertView.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions get the light drawable and odd ones the gray: positions 0, 2 and 4 are
		// light, while 1 and 3 are gray. The background is set on every bind because a recycled
		// row keeps its previous one.
		if(position%2==0)
		{
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}else
		{
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}

		holder.textName.setText(item.getQuestioner());
		holder.textContent.setText(item.getTitle());
		holder.textTime.setText(item.getDate());
		// Uses the ImageLoader singleton, which must be initialised before the first bind.
		ImageLoader.getInstance().displayImage(item.getHeadimg(), holder.imgView,options, null);

		// A new listener replaces the old one on every bind, so a recycled row opens the question
		// that is now at its position.
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());
				intent.putExtra("title", item.getTitle()); 
				intent.setClass(activity,CourseQuestionView.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so findViewById runs only when a row is inflated.
	 */
	class ViewHolder
	{
		public TextView textContent;
		public TextView textName;
		public TextView textTime;
		public CircleImageView imgView;
	}
}
