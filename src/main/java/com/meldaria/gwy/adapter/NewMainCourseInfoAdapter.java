/*
 * Shows a course outline in which each CourseInfo's node type string picks one of three layouts: a
 * unit heading (0), a chapter heading (1) or a resource row (2). Resource rows show the use and
 * read times, a studied or not-studied circle and a try-read or price icon. A tap on a resource
 * row is routed to NewMainCourseInfoActivity: it opens an exercise, exercise list, article or
 * video, or calls buyExam when the resource is not open for reading.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.CourseInfo;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;

import java.util.List;

public class NewMainCourseInfoAdapter extends BaseAdapter {

	private NewMainCourseInfoActivity activity;

	/**
	 * The list is held by reference; getCount and getItemViewType read it on every call.
	 */
	private List<CourseInfo> mlist;

	public NewMainCourseInfoAdapter(NewMainCourseInfoActivity activity,
			List<CourseInfo> incourselist) {
		this.activity = activity;
		this.mlist = incourselist;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class viewHolder1 {
		TextView textTitleView;
	}

	class viewHolder2 {
		public TextView title;
	}

	class viewHolder3 {
		public ImageView imgIcon;
		public TextView title;
		public TextView usetime;
		public TextView readtime;
		public ImageView readImgIcon;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * The node type is parsed on each call. It must be "0", "1" or "2" to stay inside the three
	 * types getViewTypeCount declares, and a non-numeric string makes Integer.parseInt throw.
	 */
	@Override
	public int getItemViewType(int position) {
		CourseInfo info=mlist.get(position);
		return Integer.parseInt(info.getNodetype());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		viewHolder3 holder3 = null;
		
		LayoutInflater mInflater=activity.getLayoutInflater();

		final int type = getItemViewType(position);
		
		// Each type inflates its own layout and caches its holder in the tag. Recycled views come
		// back only for the same type, so the casts below match.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView=mInflater.inflate(R.layout.courseinfounit,null);
				holder1 = new viewHolder1();
				holder1.textTitleView = (TextView) convertView
						.findViewById(R.id.article_title);
				convertView.setTag(holder1);
				break;
			case 1:
				convertView=mInflater.inflate(R.layout.courseinfochapter,null);
				holder2 = new viewHolder2();
				holder2.title = (TextView) convertView
						.findViewById(R.id.chapterarticle_title);
				convertView.setTag(holder2);
				break;
			case 2:
				convertView=mInflater.inflate(R.layout.courseinforesource,null);
				holder3 = new viewHolder3();
				holder3.title = (TextView) convertView
						.findViewById(R.id.resourcearticle_title);
				holder3.usetime=(TextView) convertView
						.findViewById(R.id.resourceusetime);
				holder3.readtime=(TextView) convertView
						.findViewById(R.id.resourcereadtime);
				holder3.imgIcon=(ImageView) convertView
						.findViewById(R.id.readimgicon);
				holder3.readImgIcon=(ImageView) convertView
						.findViewById(R.id.tryreadicon);
				
				convertView.setTag(holder3);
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
			case 2:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			}
		}

		final CourseInfo item = mlist.get(position);

		switch (type) {
		case 0:
			holder1.textTitleView.setText(item.getTitle());
			break;
		case 1:
			holder2.title.setText(item.getTitle());
			break;
		case 2:
			holder3.title.setText(item.getTitle());
			holder3.usetime.setText(item.getUsetime());
			holder3.readtime.setText(item.getReadtime());
			final String strSucess=item.getSucess();   //是否学习过了
			final String strTryRead=item.getTryread(); //是否是试读，或者是已经购买过了
			final String strSourceType=item.getSourcetype();
			//获取用于题库信息
			final String strHaveAnswer=item.getHaveanswer();
			// Source type "4" overrides the times just set: it shows a fixed practice prompt and
			// clears the read time.
			if(strSourceType.equals("4"))
			{
				holder3.usetime.setText("做练习，检测学习效果");
				holder3.readtime.setText("");
			}
			// Both icons are set on every bind so recycled rows lose the previous item's state. A
			// try-read value of "1" shows the arrow, and anything else the price icon.
			if(strTryRead.equals("1"))
			{
				holder3.readImgIcon.setImageDrawable(convertView.getResources().getDrawable(R.drawable.arrowindection));
			}else
			{
				holder3.readImgIcon.setImageDrawable(convertView.getResources().getDrawable(R.drawable.money20));
			}
			
			if(strSucess.equals("1"))
			{
				holder3.imgIcon.setImageDrawable(convertView.getResources().getDrawable(R.drawable.greencircle));
			}else
			{
				holder3.imgIcon.setImageDrawable(convertView.getResources().getDrawable(R.drawable.grycircle));
			}
			
			// The strings are captured at bind time. With try-read "1", source type "5" opens an
			// exercise when the have-answer value is "0" and the exercise list otherwise. Type "0"
			// opens an article and type "3" a video, and other types, such as "4", do nothing. Any
			// other try-read value calls buyExam, whatever the source type.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(strTryRead.equals("1"))
					{
						if(strSourceType.equals("5"))
						{
							if(strHaveAnswer.equals("0"))
							{
								activity.openExcrise(item.getGuid());
							}else
							{
								activity.openExcriseList(item.getGuid());
							}
						}else 
						if(strSourceType.equals("0")){
							activity.openArticle(item.getGuid(),"course");
						}else if(strSourceType.equals("3"))
						{
							activity.openVideo(item.getGuid(),"course");
						}
					}else
					{
						activity.buyExam(item.getGuid());
					}
				
				}
			});
			
			break;
		
	    }
		return convertView;
	}

}
