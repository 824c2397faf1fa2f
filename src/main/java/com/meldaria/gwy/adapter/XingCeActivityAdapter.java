/*
 * Feeds a list with two row types: one header row built from a KdInfoResponse, then one row per
 * KdInfo with three action buttons. The constructor takes the item list out of the response once,
 * so getCount and item binding read that reference, while header binding and header clicks read
 * the response itself. getView inflates a new row or reuses a recycled one by view type, fills it,
 * and then attaches click listeners. The listeners build Intents and start other screens through
 * the hosting XingCeActivity, or call its showBeikao for one item button.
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
import com.meldaria.gwy.ui.KdPxActivity;
import com.meldaria.gwy.ui.KdxxActivity;
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.XingCeActivity;
import com.meldaria.gwy.ui.kdCourseHomeActivity;
import com.meldaria.gwy.view.AutoImageView;

import java.util.List;

/**
 * List adapter whose row 0 is a header built from the whole KdInfoResponse and whose later rows
 * each show one KdInfo; list row n maps to kdInfoList index n - 1.
 */
public class XingCeActivityAdapter extends BaseAdapter {
	/**
	 * Fetched once in the constructor; getCount and item binding read this reference, not the
	 * response.
	 */
	private List<KdInfo> kdInfoList;
	private XingCeActivity activity;
	/**
	 * Source of every header field; it is read again on each header bind and on each click, so the
	 * header uses the response's values at that moment.
	 */
	private KdInfoResponse mKdinfoResponse;

	public XingCeActivityAdapter(XingCeActivity activity,KdInfoResponse inResponse) {
		this.activity = activity;
		this.mKdinfoResponse=inResponse;
		// A null response throws here, and a null list makes getCount throw on size().
		kdInfoList = mKdinfoResponse.getKdinfolist();
	}

	public int getCount() {

		// One extra row for the header. An empty list still yields 1, and 5 items yield 6 rows.
		return kdInfoList.size()+1;
	}

	/**
	 * Returns the position itself, boxed as an Integer, rather than a data object.
	 */
	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public int getViewTypeCount() {

		// The two layouts are recycled separately so a header view is not handed back for an item
		// row. This matters because getView casts the tag to the holder class of the row's type.
		return 2;
	}

	/**
	 * Only position 0 is the header. Returned values stay within 0 to getViewTypeCount() - 1, as
	 * the list's recycling requires.
	 */
	public int getItemViewType(int position) {
		if(position==0)
			return 0;
		else
		return 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 = null;
		viewHolder3 holder3 = null;
		int type = getItemViewType(position);
		// A fresh row inflates the layout for its type and caches its child views in a holder
		// stored as the view tag, so reuse skips findViewById.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.xingce_head_layout,null);
				holder2 = new viewHolder2();
				holder2.txtShitTiView =(TextView)convertView.findViewById(R.id.news_title);
				holder2.btnTry =(Button)convertView.findViewById(R.id.trybtn);
				holder2.btnMtjg =(Button)convertView.findViewById(R.id.xcmtjg);
				holder2.btnMtyc =(Button)convertView.findViewById(R.id.xcmtyc);
				holder2.txtLnztView =(TextView)convertView.findViewById(R.id.lnztview);
				holder2.lnztLayoutBtn =(LinearLayout)convertView.findViewById(R.id.lnztcategorylauout);
				convertView.setTag(holder2);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.xingce_foot_item,null);
				holder3 = new viewHolder3();
				holder3.title = (TextView) convertView.findViewById(R.id.news_title);
				holder3.btnKdxx =(Button)convertView.findViewById(R.id.homebtnrjks);
				holder3.btnKdpx =(Button)convertView.findViewById(R.id.homebtnckjr);
				holder3.btnKdzl =(Button)convertView.findViewById(R.id.homebtnylws);
				convertView.setTag(holder3);
				break;
			}
		} else {
			// A recycled view was created for the same type, so its tag holds the matching holder
			// class.
			switch (type) {
			case 0:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case 1:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			}

		}
		// Binding runs on every call, fresh or recycled, so texts and listeners are reset for the
		// current position.
		switch (type) {
		case 0:
			holder2.txtShitTiView.setText(mKdinfoResponse.getExamName());
			// getExamcount must be non-null, since toString is called on it.
			holder2.txtLnztView.setText("历年真题"+mKdinfoResponse.getExamcount().toString()+"套");
			// 根据是否已保存切换按钮文字
			if(mKdinfoResponse.getIsSave().equals("0"))
				holder2.btnTry.setText("做一做");
			else 
				holder2.btnTry.setText("继续做题");
			// The click re-reads getIsSave, which must be non-null. Both branches open
			// PieceExamActivity with the same guid and title and differ only in the type extra:
			// "2" when the flag is "0", otherwise "3".
			holder2.btnTry.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (mKdinfoResponse.getIsSave().equals("0")) {
						Intent intent = new Intent();
						intent.putExtra("guid",
								mKdinfoResponse.getExamGuid());
						intent.putExtra("title", mKdinfoResponse.getExamName());
						intent.putExtra("type", "2");
						intent.setClass(activity,
								PieceExamActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("guid",
								mKdinfoResponse.getExamGuid());
						intent.putExtra("title", mKdinfoResponse.getExamName());
						intent.putExtra("type", "3");
						intent.setClass(activity,
								PieceExamActivity.class);
						activity.startActivity(intent);
					}
				}
			});
			// Opens LnztActivity with a fixed title and guid rather than values from the response.
			holder2.lnztLayoutBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("title", "公务员行测历年真题");
					intent.putExtra("guid", "630060ec6cbd431ea2307efcda6c54be");
					intent.setClass(activity,
							LnztActivity.class);
					activity.startActivity(intent);
				}
			});
			
			// Both course buttons open kdCourseHomeActivity with type "1" and a fixed guid each;
			// only the guid differs between the two.
			holder2.btnMtjg.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("type", "1");
					intent.putExtra("guid", "2e519f18f5544bd8bcd7120ef9140684");
					intent.setClass(activity,
							kdCourseHomeActivity.class);
					activity.startActivity(intent);
				}
			});
			holder2.btnMtyc.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("type", "1");
					intent.putExtra("guid", "be5f415df7d94a20be08e21cbcada1ee");
					intent.setClass(activity,
							kdCourseHomeActivity.class);
					activity.startActivity(intent);
				}
			});
			break;
		case 1:
			// Shifted by one for the header, so position 3 reads index 2. It is final so the
			// listeners below capture this row's item.
			final KdInfo kdInfo = kdInfoList.get(position - 1);
			// 设置背景
			if ((position-1) % 2 == 0) {
				// Stripes follow the data index, so index 0 (the first row under the header) is
				// gray, index 1 is light, and so on.
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}
			// 设置内容
			holder3.title.setText(kdInfo.getName());
			// KdxxActivity and KdPxActivity both receive this item's guid and name. The third
			// button passes the same pair to the activity's showBeikao instead of starting a
			// screen here.
			holder3.btnKdxx.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", kdInfo.getGuid());
					intent.putExtra("name", kdInfo.getName());
					intent.setClass(activity,
							KdxxActivity.class);
					activity.startActivity(intent);
				}
			});
			holder3.btnKdpx.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", kdInfo.getGuid());
					intent.putExtra("name", kdInfo.getName());
					intent.setClass(activity,
							KdPxActivity.class);
					activity.startActivity(intent);
				}
			});
			holder3.btnKdzl.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					activity.showBeikao(kdInfo.getGuid(),kdInfo.getName());
				}
			});
			break;
		}

		return convertView;
	}

	class viewHolder1 {
		AutoImageView channelImage;
	}

	/**
	 * Cached views of the header row, created for type 0 and kept as that row's tag.
	 */
	class viewHolder2 {
		TextView txtShitTiView;
		TextView txtLnztView;
		Button btnTry;
		
		Button btnMtjg;
		
		Button btnMtyc;
		
		public LinearLayout lnztLayoutBtn;
		
	}
	/**
	 * Cached views of an item row: the title plus three action buttons, created for type 1.
	 */
	class viewHolder3 {

		public TextView title;

		public Button btnKdxx;

		public Button btnKdpx;

		public Button btnKdzl;
	}
}
