/*
 * Builds a list with one header row followed by one row for each KdInfo in the response; position
 * p greater than 0 shows list index p - 1. The header shows the exam name and past-paper count.
 * Its buttons open PieceExamActivity, LnztActivity, or kdCourseHomeActivity with fixed guids. Each
 * entry row shows the entry's name, with buttons that open KdPxInfoActivity or
 * kdCourseHomeActivity for that entry, or call the activity's showBeikao. The entry list is read
 * from the response once, in the constructor.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.KdInfoResponse;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShenLunActivity;
import com.meldaria.gwy.ui.kdCourseHomeActivity;
import com.meldaria.gwy.view.AutoImageView;

import java.util.List;

public class ShenLunActivityAdapter extends BaseAdapter {
	private ShenLunActivity activity;
	/**
	 * Supplies the header text and the isSave flag, which is read again on each click.
	 */
	private KdInfoResponse  mKdinfoResponse;
	/**
	 * Read once in the constructor; getCount and entry-row binding both use this reference.
	 */
	private List<KdInfo> kdInfoList;
	public ShenLunActivityAdapter(ShenLunActivity activity,KdInfoResponse inResponse){	
		this.activity=activity;
		mKdinfoResponse=inResponse;
		kdInfoList=mKdinfoResponse.getKdinfolist();
	}
	@Override
	public int getCount() {
		// One header row plus one row per entry; an empty list still shows the header.
		return kdInfoList.size()+1;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		 
		// The header is type 0 and all entry rows share type 1, so entry rows are recycled only
		// among themselves.
		return position==0?0:1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	 	  viewHolder2 holder2 =null;
	 	  viewHolder3 holder3 =null;
		LayoutInflater mInflater = activity.getLayoutInflater();
		int type = getItemViewType(position);
		// Inflates and tags a new holder, or reuses the tagged holder from a recycled view of the
		// same type.
		if (convertView==null){
		    switch(type){
			case 0:
			    convertView = mInflater.inflate(R.layout.shenlun_head_layout, null);  
			    holder2 = new viewHolder2(); 
			    holder2.txtShitTiView=(TextView)convertView.findViewById(R.id.news_title);
			    holder2.btnTry =(Button)convertView.findViewById(R.id.trybtn);
			    holder2.btnMtjg=(Button)convertView.findViewById(R.id.xcmtjg);
			    holder2.btnMtyc =(Button)convertView.findViewById(R.id.xcmtyc);
			    holder2.txtLnztView=(TextView)convertView.findViewById(R.id.lnztview);
			    holder2.lnztLayoutBtn =(LinearLayout)convertView.findViewById(R.id.lnztcategorylauout);
				convertView.setTag(holder2); 
				break;
			case 1:
					convertView = mInflater.inflate(R.layout.xingce_foot_item, null);
					holder3 = new viewHolder3();  
					holder3.title = (TextView) convertView.findViewById(R.id.news_title);
					holder3.btnKdxx =(Button)convertView.findViewById(R.id.homebtnrjks);
					holder3.btnKdpx=(Button)convertView.findViewById(R.id.homebtnckjr);
					holder3.btnKdzl=(Button)convertView.findViewById(R.id.homebtnylws);
					convertView.setTag(holder3);  
	
					break;
		    }
		}else{
			   switch(type){
				case 0:
			    	holder2 = (viewHolder2) convertView.getTag(); 
					break;
				case 1:
					holder3 = (viewHolder3) convertView.getTag(); 
					break;
			    }
		}
		switch(type){
			case 0:
					holder2.txtShitTiView.setText(mKdinfoResponse.getExamName());
					// The count label is a fixed prefix, the exam count's toString, and a fixed
					// suffix.
					holder2.txtLnztView.setText("历年真题"+mKdinfoResponse.getExamcount().toString()+"套");
					holder2.btnTry.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// isSave equal to "0" opens the exam with type "2", and any other
							// value uses type "3"; for example, "1" sends "3". Guid and title are
							// the same on both paths.
							if(mKdinfoResponse.getIsSave().equals("0")){
								Intent intent =new  Intent();
								intent.putExtra("guid",mKdinfoResponse.getExamGuid());
								intent.putExtra("title", mKdinfoResponse.getExamName());
								intent.putExtra("type","2");
								intent.setClass(activity, PieceExamActivity.class);
								activity.startActivity(intent);
							}else{
								Intent intent =new  Intent();
								intent.putExtra("guid", mKdinfoResponse.getExamGuid());
								intent.putExtra("title", mKdinfoResponse.getExamName());
								intent.putExtra("type","3");
								intent.setClass(activity, PieceExamActivity.class);
								activity.startActivity(intent);
							}
						}
					});
	
					// Opens the past-paper list with a fixed title and guid that do not depend on
					// the response.
					holder2.lnztLayoutBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent();
							intent.putExtra("title","公务员申论历年真题");
							intent.putExtra("guid","834d6a371971406f9f7dd5afb1eb9b20");
							intent.setClass(activity, LnztActivity.class);
							activity.startActivity(intent);
						}
					});
					// Both course buttons open kdCourseHomeActivity as type "1" and differ only in
					// their fixed guid.
					holder2.btnMtjg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent();
							intent.putExtra("type","1");
							intent.putExtra("guid", "67a8c66b5de747e18f62ee21443c3ed1");
							intent.setClass(activity, kdCourseHomeActivity.class);
							activity.startActivity(intent);
						}
					});
					holder2.btnMtyc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent();
							intent.putExtra("type","1");
							intent.putExtra("guid", "2d3ae9e0f94743b7b422f9298804d74f");
							intent.setClass(activity, kdCourseHomeActivity.class);
							activity.startActivity(intent);
						}
					});
					break;
			case 1:
						// The index is shifted by one for the header, so position 1 shows entry 0;
						// the variable is final so the click listeners below can capture it.
						final KdInfo kdInfo=kdInfoList.get(position-1);
						// Backgrounds alternate from the first entry: indexes 0, 2, 4 get the gray
						// drawable and 1, 3, 5 the light one. They are set on every bind because a
						// recycled row may still carry the other color.
						if ((position - 1) % 2 == 0) {
							convertView.setBackgroundResource(R.drawable.viewitemgray);
						}else{
							convertView.setBackgroundResource(R.drawable.viewitemlight);
						}
						holder3.title.setText(kdInfo.getName());
						// Opens training info with type "0" and kdtype "3" along with this entry's
						// guid and name.
						holder3.btnKdpx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent();
								intent.putExtra("guid",kdInfo.getGuid());
								intent.putExtra("name", kdInfo.getName());
							    intent.putExtra("type","0");
							    intent.putExtra("kdtype","3");
							    intent.setClass(activity, KdPxInfoActivity.class);
							    activity.startActivity(intent);
							}
						});
						// Opens the course home as type "2" for this entry, unlike the header
						// buttons, which use type "1".
						holder3.btnKdxx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent();
								intent.putExtra("type", "2");
								intent.putExtra("guid", kdInfo.getGuid());
								intent.setClass(activity, kdCourseHomeActivity.class);
								activity.startActivity(intent);
							}
						});
						// Hands the entry's guid and name to the owning activity instead of
						// starting an intent here.
						holder3.btnKdzl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								activity.showBeikao(kdInfo.getGuid(),kdInfo.getName());
							}
						});
				break;
		}
		return convertView;
	}
	
	/**
	 * Holds the header row's cached views.
	 */
	class viewHolder2 {
		TextView  txtShitTiView;
		Button  btnTry;
		Button  btnMtjg;
		Button  btnMtyc;
		TextView  txtLnztView;
		public LinearLayout lnztLayoutBtn;
	}
	class viewHolder1 { 
		AutoImageView channelImage;
	}
	
	/**
	 * Holds the cached views of one entry row.
	 */
	class viewHolder3{   
		public TextView title;
		public Button btnKdxx;
		public Button btnKdpx;
		public Button btnKdzl;
	}
}
