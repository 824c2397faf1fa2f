package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ChatMsgEntity;
import com.meldaria.gwy.ui.NewFeedBackActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

/**
 * 意见反馈对话：isComMeg 为 "1" 是用户自己发的(靠右)，其余是回复(靠左)。
 */
public class NewFeedBackAdapter extends BaseAdapter {

	private NewFeedBackActivity activity;
	private List<ChatMsgEntity> mList;

	public NewFeedBackAdapter(NewFeedBackActivity activity, List<ChatMsgEntity> list) {
		this.activity = activity;
		this.mList = list;
	}

	// 只加入集合，由调用方在主线程刷新
	public void appendItem(ChatMsgEntity item) {
		mList.add(item);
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return "1".equals(mList.get(position).getIsComMeg()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			convertView = mInflater.inflate(getItemViewType(position) == 0
					? R.layout.feedbackmsg_self : R.layout.feedbackmsg_reply, null);
			holder = new ViewHolder();
			holder.head = (CircleImageView) convertView.findViewById(R.id.feedback_head);
			holder.name = (TextView) convertView.findViewById(R.id.feedback_name);
			holder.date = (TextView) convertView.findViewById(R.id.feedback_date);
			holder.text = (TextView) convertView.findViewById(R.id.feedback_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChatMsgEntity item = mList.get(position);
		holder.name.setText(item.getName());
		holder.date.setText(item.getDate());
		holder.text.setText(item.getText());
		activity.imageLoader.displayImage(item.getHeadimg(), holder.head, activity.options, null);
		return convertView;
	}

	class ViewHolder {
		public CircleImageView head;
		public TextView name;
		public TextView date;
		public TextView text;
	}
}
