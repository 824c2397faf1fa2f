/*
 * Feeds the home list: row 0 is a panel of category buttons, and each later row shows one subject
 * item, with row n showing subjectItemList index n-1. getView inflates one layout per view type,
 * caches its child views in a holder stored as the tag, and reuses that holder when the list
 * passes back a recycled view. Every bind sets fresh click listeners. The panel's buttons start
 * list or inquiry screens with fixed extras, while a subject row opens either the item itself or
 * the list for its tag, using that item's guid or tag guid.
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
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.BeikaoListActivity;
import com.meldaria.gwy.ui.MiliActivity;
import com.meldaria.gwy.ui.ShowBeikaoActivity;
import com.meldaria.gwy.ui.SubjectListActivity;
import com.meldaria.gwy.ui.WorkInquireActivity;
import com.meldaria.gwy.ui.ZhaoKaoListActivity;
import com.meldaria.gwy.ui.ZhengCeListActivity;
import com.meldaria.gwy.view.AutoImageView;

import java.util.List;

public class MiliActivityAdapter extends BaseAdapter {
	private MiliActivity activity;

	/**
	 * Kept as the caller passed it. Its size plus one is the row count, so it must not be null.
	 */
	private List<SubjectInfoList> subjectItemList;

	public MiliActivityAdapter(MiliActivity activity,
			List<SubjectInfoList> inSubjectList) {
		this.activity = activity;

		this.subjectItemList = inSubjectList;
	}

	class viewHolder1 {
		AutoImageView channelImage;
	}

	/**
	 * Holds the category panel's buttons, which getView binds to their screens.
	 */
	class viewHolder2 {

		Button btnGkqz;
		Button btnSxky;
		Button btnYlws;
		Button btnJzgc;
		Button btnCkjr;
		Button btnZyjn;
	}

	/**
	 * Holds a subject row's title, date and tag name, plus the two areas that take taps.
	 */
	class viewHolder3 {
		public TextView title;
		public TextView date;
		public TextView knowname;
		public LinearLayout knowlauout;
		public LinearLayout titlelauout;
	}

	// One extra row for the category buttons
	@Override
	public int getCount() {
		return subjectItemList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Row 0 is the button panel and every other row is a subject row. With two view types, a
	 * recycled convertView always matches the type, so the tag casts below are valid.
	 */
	@Override
	public int getItemViewType(int position) {

		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity
				.getLayoutInflater();

		viewHolder2 holder2 = null;
		viewHolder3 holder3 = null;

		final int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {
			case 0:

				convertView = mInflater.inflate(R.layout.homepage_category_layout, null);

				holder2 = new viewHolder2();
				holder2.btnGkqz = (Button) convertView
						.findViewById(R.id.homebtnrjks);
				holder2.btnCkjr = (Button) convertView
						.findViewById(R.id.homebtnckjr);
				holder2.btnJzgc = (Button) convertView
						.findViewById(R.id.homebtnjzgc);
				holder2.btnZyjn = (Button) convertView
						.findViewById(R.id.homebtnzyjn);
				convertView.setTag(holder2);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.homepagesubitem, null);

				holder3 = new viewHolder3();
				holder3.title = (TextView) convertView
						.findViewById(R.id.news_title);
				holder3.date = (TextView) convertView
						.findViewById(R.id.news_date);
				holder3.knowname = (TextView) convertView
						.findViewById(R.id.knowname);

				holder3.knowlauout = (LinearLayout) convertView
						.findViewById(R.id.knowarea);
				holder3.titlelauout = (LinearLayout) convertView
						.findViewById(R.id.categorylauout);

				convertView.setTag(holder3);

				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case 1:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case 0:
			// These four listeners are set again each time row 0 binds, replacing earlier ones.
			// The first two start ZhengCeListActivity and ZhaoKaoListActivity with the same name
			// extra and a guid of "all".
			holder2.btnGkqz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.putExtra("name", "全部");
					intent.putExtra("guid", "all");
					intent.setClass(activity, ZhengCeListActivity.class);
					activity.startActivity(intent);
				}
			});
			holder2.btnCkjr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.putExtra("name", "全部");
					intent.putExtra("guid", "all");
					intent.setClass(activity, ZhaoKaoListActivity.class);
					activity.startActivity(intent);
				}
			});
			// Besides name and guid, this one passes a type of "2" and a fixed subguid to
			// BeikaoListActivity.
			holder2.btnJzgc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.putExtra("name", "全部");
					intent.putExtra("guid", "all");
					intent.putExtra("type", "2");
					intent.putExtra("subguid", "630060ec6cbd431ea2307efcda6c54be");
					intent.setClass(activity, BeikaoListActivity.class);
					activity.startActivity(intent);
				}
			});
			// Opens WorkInquireActivity with a title and an empty area extra, rather than the name
			// and guid the other buttons send.
			holder2.btnZyjn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.putExtra("title", "职位查询");
					intent.putExtra("area", "");
					intent.setClass(activity, WorkInquireActivity.class);
					activity.startActivity(intent);
				}
			});

			break;
		case 1:

			// Index shifted for row 0. With five subjects getCount is 6, and position 1 shows
			// index 0; (1-1)%2 is 0, so that row gets the gray background.
			final SubjectInfoList tempSubjectInfoList = subjectItemList
					.get(position - 1);

			if ((position - 1) % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}

			holder3.title.setText(tempSubjectInfoList.getTitle());

			holder3.date.setText(tempSubjectInfoList.getDate());
			holder3.knowname.setText(tempSubjectInfoList.getTagname());
			// The title area opens the item; the tag area opens the list of its category.
			holder3.titlelauout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The detail screen gets only the item's own guid.
					intent.putExtra("guid", tempSubjectInfoList.getGuid());
					intent.setClass(activity, ShowBeikaoActivity.class);
					activity.startActivity(intent);
				}
			});
			holder3.knowlauout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The category list gets the tag's name as its title and the tag's guid, not
					// the item's.
					intent.putExtra("title", tempSubjectInfoList.getTagname());
					intent.putExtra("guid", tempSubjectInfoList.getTagguid());
					intent.setClass(activity, SubjectListActivity.class);
					activity.startActivity(intent);
				}
			});

			break;
		default:
			break;
		}
		return convertView;
	}
}
