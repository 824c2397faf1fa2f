/*
 * Backs an expandable list in which each group is one KdPieceInfo from the list passed to the
 * constructor, and each child is an entry of that group's resource list. Group rows show the piece
 * name and an arrow that reflects whether the group is expanded. Tapping a child row sends that
 * child's guid to activity.jumpPiece. When the activity's mType is "0" and there is at most one
 * group, the arrow is hidden and tapping the group text jumps with the group's own guid. Row views
 * are recycled through holder objects kept as view tags.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KdPieceInfo;
import com.meldaria.gwy.ui.kdCourseHomeActivity;

import java.util.List;

public class kdCoursePieceDirectoryAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Used to inflate layouts, to read mType, and as the target of jumpPiece calls.
	 */
	private kdCourseHomeActivity activity;
	private List<KdPieceInfo> pieceList;
	
	public kdCoursePieceDirectoryAdapter(kdCourseHomeActivity activity,List<KdPieceInfo> pieceList) {
		this.activity = activity;
		this.pieceList = pieceList;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the group first and then its resource list, so a position out of range throws
		// IndexOutOfBoundsException.
		return pieceList.get(groupPosition).getResourcelist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int pChildPosition, boolean isLastChild, View convertView,	ViewGroup parent) {
		final int childPosition = pChildPosition;
		ChildHolder childHolder;
		// A fresh view gets a holder filled once, and a recycled view reuses the holder stored in
		// its tag, so findViewById runs only on inflation.
		if(convertView==null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.kdpieceresourcelayout, null);
			childHolder = new ChildHolder();
			childHolder.childText = (TextView) convertView.findViewById(R.id.tv_child_text);
			childHolder.citylay = (LinearLayout) convertView.findViewById(R.id.citylay);
			convertView.setTag(childHolder);
		}else{
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Captured as final so the listener below sends the guid of the child bound in this call.
		final String knowGuid = pieceList.get(groupPosition).getResourcelist().get(childPosition).getGuid(); 
		final String catalogName = pieceList.get(groupPosition).getResourcelist().get(childPosition).getName();
		childHolder.childText.setText(pieceList.get(groupPosition).getResourcelist().get(childPosition).getName());
		// The listener is replaced on every bind, so a recycled row never keeps the guid of the
		// child it showed before.
		childHolder.citylay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.jumpPiece(knowGuid);
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		return pieceList.get(groupPosition).getResourcelist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return pieceList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return pieceList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		if(convertView==null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.kdpiecedirlayout, null);
			groupHolder = new GroupHolder();
			groupHolder.groupImg = (ImageView) convertView.findViewById(R.id.img_indicator);
			groupHolder.groupText = (TextView) convertView.findViewById(R.id.tv_group_text);
			convertView.setTag(groupHolder);
		}else{
			groupHolder = (GroupHolder) convertView.getTag();
		}
		
		// Set on every bind because a recycled view may come from a group in the other state.
		if (isExpanded) {
			groupHolder.groupImg.setBackgroundResource(R.drawable.arrowup32);
		} else {
			groupHolder.groupImg.setBackgroundResource(R.drawable.arrowleft32);
		}
		
		groupHolder.groupText.setText(pieceList.get(groupPosition).getName());
		// Read for the lone-group jump below.
		final String knowGuid = pieceList.get(groupPosition).getGuid(); 
		// a lone group in type "0" jumps directly instead of expanding
		if(activity.mType.equals("0")){
			// For example, a course with a single group makes the group text itself the jump
			// target, using that group's guid. A null mType would throw NullPointerException on
			// the equals call above.
			if(getGroupCount()<=1){
				groupHolder.groupImg.setVisibility(View.GONE);
				groupHolder.groupText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.jumpPiece(knowGuid);
					}
				});
			}
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
	
		// Ids come from positions, which change when the data changes, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Child taps are handled by the citylay listener set in getChildView rather than by the
		// list's child-click handling.
		return false;
	}
	
	private class GroupHolder{
		TextView groupText;
		ImageView groupImg;
		
	}
	private class ChildHolder{
		TextView childText;
		ImageView childImg;
		LinearLayout citylay;
		
	}

}
