/*
 * Lists the questions of an evaluated exam from an EvaluateExamResponse, one row per item. Each
 * row shows the title, a correct or wrong icon, and a light or gray background that alternates by
 * position. The response is kept by reference and read on every call, so its item list must not be
 * null.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.EvaluateExamInfo;
import com.meldaria.gwy.entity.EvaluateExamResponse;
import com.meldaria.gwy.ui.EvaluateExamActivity;

public class EvaluateExamAdapter extends BaseAdapter
{
	private EvaluateExamActivity activity;
	private EvaluateExamResponse mEvaluateExamResponse;
	
	public EvaluateExamAdapter(EvaluateExamActivity activity,EvaluateExamResponse inResponse)
	{
		this.activity = activity;
		this.mEvaluateExamResponse = inResponse;
	}

	/**
	 * Reads the size from the response on each call, so it follows changes to its item list.
	 */
	@Override
	public int getCount() 
	{
		int count = mEvaluateExamResponse.getItems().size();
		return mEvaluateExamResponse.getItems().size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder = null;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.evaluateexam_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView.findViewById(R.id.evaluatetextview);
			viewHolder.imgView = (ImageView) convertView.findViewById(R.id.evaluateimg);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Looks the item up in the response on every bind.
		EvaluateExamInfo item = mEvaluateExamResponse.getItems().get(position);
		viewHolder.textName.setText(item.getTitle());
		// Only "0" counts as wrong; any other answer value, including an empty one, shows the
		// correct icon. The icon is set as the view background, not its image source.
		if(item.getAnswer().equals("0"))
		{
			viewHolder.imgView.setBackgroundResource(R.drawable.error);
		}else
		{
			viewHolder.imgView.setBackgroundResource(R.drawable.correct);
		}
		// Even positions are light and odd ones gray, set on each bind so recycled rows do not
		// keep an old colour.
		if(position%2==0)
		{
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}else
		{
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textName;
		public ImageView imgView;
	}

}
