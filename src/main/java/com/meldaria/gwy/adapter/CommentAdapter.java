/*
 * Renders PxjgCommentInfo comments as rows with decoded text, an avatar, a date and a name, for
 * any BaseActivity. The avatar loads through that activity's imageLoader field. Comment content
 * arrives Base64-encoded and is shown as plain text in a TextView, not as HTML. AppendItem adds to
 * the end of the caller's list, and the view updates once the adapter is notified.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private BaseActivity activity; 
	private List<PxjgCommentInfo> mList; 
	
	public CommentAdapter(BaseActivity activity,List<PxjgCommentInfo> inList){
		this.activity = activity;
		mList = inList;
	}
	
	public void AppendItem(PxjgCommentInfo inItem)
	{
		// Appends at the end, so the new comment becomes the last row.
		mList.add(inItem);
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the comment entry itself.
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
	
	// 自定义全实时加载View
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
		holder2 = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newmaincoursecomment, null);
			holder2 = new viewHolder2();
			holder2.content = (TextView) convertView
					.findViewById(R.id.commentcontent);
			holder2.img_thu = (ImageView) convertView
					.findViewById(R.id.xc_special_cover);
			holder2.date = (TextView) convertView
					.findViewById(R.id.commentdate);
			holder2.name = (TextView) convertView
					.findViewById(R.id.commentname);
			convertView.setTag(holder2);
		}else{
			holder2 = (viewHolder2) convertView.getTag();
		}
		final PxjgCommentInfo item = mList.get(position);
		String encodedContent = item.getContent();
		// Decodes with Base64.DEFAULT, and new String applies the platform default charset. Input
		// that is not valid Base64 makes decode throw IllegalArgumentException.
		byte[] b = Base64.decode(encodedContent, Base64.DEFAULT);
		String strContent = new String(b);
		holder2.content.setText(strContent);
		// Passing false as checkActualViewSize means the loader does not read the view's measured
		// width and height when it sizes the avatar.
		ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
		activity.imageLoader.displayImage(item.getHeadimg(), imageAware);
		holder2.date.setText(item.getDate());
		holder2.name.setText(item.getName());
		return convertView;
	}
	
	
	class viewHolder2 {
		public TextView content;
		public ImageView img_thu;
		public TextView date;
		public TextView name;
	}

	
}
