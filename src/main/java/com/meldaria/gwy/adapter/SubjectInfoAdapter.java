/*
 * Feeds a list whose first row is a fixed panel of six buttons and whose other rows each show one
 * SubjectInfoList entry with a title, a brief and a remotely loaded icon. The header takes
 * position 0, so list position p shows entry p-1. Each button and each row starts another screen
 * with an Intent that carries activity.mstrCourseGuid. The activity must therefore have set that
 * field, along with imageLoader and options, before rows are drawn. Recycled views are kept apart
 * by view type, so each one keeps the holder built for its own layout.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.BkznActivity;
import com.meldaria.gwy.ui.CourseInfoActivity;
import com.meldaria.gwy.ui.ExamOutlineActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.SubjectInfoActivity;

import java.util.List;

public class SubjectInfoAdapter extends BaseAdapter {

	/**
	 * Owning screen. It supplies the inflater, the image loader and its options, and the course
	 * guid put in every Intent, and it is the context used to start each screen.
	 */
	private SubjectInfoActivity activity;
	/**
	 * Stored as passed. An empty list still yields one row, the button panel.
	 */
	private List<SubjectInfoList> subjectItemList;

	public SubjectInfoAdapter(SubjectInfoActivity activity,
			List<SubjectInfoList> inSubjectList) {
		this.activity = activity;
		subjectItemList=inSubjectList;
	}

	@Override
	public int getCount() {
		// The extra row is the button panel at position 0; three entries give a count of 4.
		return subjectItemList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; data for a row lives at subjectItemList index
		// position-1.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 /**
	  * Two layouts, so the list keeps a separate recycle pool for each and never hands the button
	  * panel to a data row.
	  */
	 public int getViewTypeCount() {
	        return 2;
	    }
	 @Override  
     public int getItemViewType(int position) {  
         // Type 0 is the header panel and type 1 is every data row; getView switches on this value
         // in both of its steps.
         return position == 0 ? 0 : 1;  
     } 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ButtonHolder buttonHolder =null;
		ItemHolder itemHolder=null;
		// Computed once and used by both the create-or-reuse step and the bind step, so both agree
		// on which holder is non-null.
		int type = getItemViewType(position); 
		// For a new view, inflate the layout for the type, look up its children once and store
		// them in a holder tag, so later reuse skips findViewById.
		if (convertView == null) {
			switch(type){
			case 0:
				convertView = mInflater.inflate(R.layout.milicourse_bk,
						null);
				buttonHolder = new ButtonHolder();
				buttonHolder.btnBmtj=(Button)convertView.findViewById(R.id.homebtnrjks);
				buttonHolder.btnBmlc=(Button)convertView.findViewById(R.id.homebtngkqz);
				buttonHolder.btnBmfy=(Button)convertView.findViewById(R.id.homebtnckjr);
				buttonHolder.btnBmrk=(Button)convertView.findViewById(R.id.homebtnrk);
				buttonHolder.btnKsdg=(Button)convertView.findViewById(R.id.homebtnksdg);
				buttonHolder.btnKsjg=(Button)convertView.findViewById(R.id.homebtnksjg);
				convertView.setTag(buttonHolder);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.milicourseinfoitem,
						null);
				itemHolder = new ItemHolder();
				itemHolder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				itemHolder.brief = (TextView) convertView
						.findViewById(R.id.news_title_brief);
				itemHolder.imgIcon=(ImageView) convertView
						.findViewById(R.id.newsitemicon);
				convertView.setTag(itemHolder);
				break;
			}
		} else {
			// has a initialized item view

			switch (type) {
			case 0:
				// A recycled view comes from the pool for this type, so its tag is the matching
				// holder class and the cast holds.
				buttonHolder = (ButtonHolder) convertView.getTag();
				break;
			case 1:
				itemHolder = (ItemHolder) convertView.getTag();
				break;
			}

		}
		// Binding runs on every call, whether the view is new or recycled.
		switch (type) {
		case 0:
			// The first four buttons open ShowArticle with the course guid and a distinct fixed
			// key string per button. The last two open their own screens with only the guid.
			buttonHolder.btnBmtj.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.putExtra("key", "报名条件"); 
	             intent.setClass(activity, ShowArticle.class);    
	              activity.startActivity(intent);
	            }  
	  
	        });  
			buttonHolder.btnBmlc.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.putExtra("key", "报名流程");  
	             intent.setClass(activity, ShowArticle.class);    
	              activity.startActivity(intent);
	            }  
	  
	        });  
			buttonHolder.btnBmfy.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.putExtra("key", "报名费用");  
	             intent.setClass(activity, ShowArticle.class);    
	              activity.startActivity(intent);
	            }  
	  
	        }); 
			buttonHolder.btnBmrk.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.putExtra("key", "报名入口");  
	             intent.setClass(activity, ShowArticle.class);    
	              activity.startActivity(intent);
	            }  
	  
	        }); 
			buttonHolder.btnKsdg.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.setClass(activity, ExamOutlineActivity.class);    
	              activity.startActivity(intent);
	            }  
	  
	        }); 
			buttonHolder.btnKsjg.setOnClickListener(new View.OnClickListener() {  
				 
	            @Override  
	            public void onClick(View v) {  
	             Intent intent=new Intent();
	             intent.putExtra("guid", activity.mstrCourseGuid);  
	             intent.setClass(activity, BkznActivity.class);    
	              activity.startActivity(intent);
	            }  
	  
	        }); 
			break;
		case 1:
		
			// Shifts past the header: position 1 reads entry 0.
			final SubjectInfoList tempSubjectInfoList = subjectItemList.get(position-1);
			int count = position-1;
			// Rows are striped by entry index: entry 0 (position 1) is gray, entry 1 (position 2)
			// is light, and so on. The background is set every time because a recycled row keeps
			// its old one.
			if (count % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}
			
			itemHolder.title.setText(tempSubjectInfoList.getTitle());
			itemHolder.brief.setText(tempSubjectInfoList.getBrief());
			// The activity's loader fetches the icon with the activity's display options; passing
			// null means no load callback.
			activity.imageLoader.displayImage(tempSubjectInfoList.getHeadimg(), itemHolder.imgIcon,
					activity.options, null);
			// Listeners are replaced on each bind, so a recycled row opens the entry it now shows
			// and not the one it held before. Title and icon open the same screen with the same
			// extras.
			itemHolder.title
			.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("title", tempSubjectInfoList.getTitle());
					intent.putExtra("guid", tempSubjectInfoList.getGuid());				
					intent.putExtra("categoryguid",activity.mstrCourseGuid);
					intent.setClass(activity, CourseInfoActivity.class);

					activity.startActivity(intent);
				}
			});
			itemHolder.imgIcon
			.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("title", tempSubjectInfoList.getTitle());
					intent.putExtra("guid", tempSubjectInfoList.getGuid());
					intent.putExtra("categoryguid",activity.mstrCourseGuid);
					intent.setClass(activity, CourseInfoActivity.class);

					activity.startActivity(intent);
				}
			});
			break;
		}
		return convertView;
	}

	/**
	 * Cached child views of a data row, stored as the view's tag.
	 */
	class ItemHolder {
		public ImageView imgIcon;
		public TextView title;
		public TextView brief;

	}
	/**
	 * Cached buttons of the header panel, stored as that view's tag.
	 */
	class ButtonHolder{
		Button btnBmtj;
		Button btnBmlc;
		Button btnBmfy;
		Button btnBmrk;
		Button btnKsdg;
		Button btnKsjg;
	}

}
