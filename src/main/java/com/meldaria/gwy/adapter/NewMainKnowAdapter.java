/*
 * Binds one row per KnowInfo entry, with no header, so positions map straight onto mList. Each row
 * shows the entry's name, brief, two article titles, a count sentence and up to three avatars
 * loaded through the activity's shared imageLoader. Tapping the open area starts
 * NewKonwInfoActivty with the entry's guid. Views are recycled through a holder kept as each
 * view's tag.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowInfo;
import com.meldaria.gwy.ui.NewKonwInfoActivty;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewMainKnowAdapter extends BaseAdapter {

	private NewMainActivity activity = null;
	private List<KnowInfo> mList;

	public NewMainKnowAdapter(NewMainActivity activity,
			List<KnowInfo> inList) {
		this.activity = activity;
		mList = inList;
	}

	@Override
	public int getCount() {
		// Positions equal list indexes; an empty list shows no rows.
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
		// A single view type means any recycled convertView carries a viewHolder2 tag.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.newknowinfo, null);

			holder2 = new viewHolder2();

			holder2.title = (TextView) convertView
					.findViewById(R.id.know_title);
			holder2.brief = (TextView) convertView
					.findViewById(R.id.know_brief);
			holder2.atricle1 = (TextView) convertView
					.findViewById(R.id.konwsarticle1);
			holder2.atricle2 = (TextView) convertView
					.findViewById(R.id.konwsarticle2);
			holder2.count = (TextView) convertView.findViewById(R.id.konwslcount);
			
			holder2.openlay = (LinearLayout) convertView
					.findViewById(R.id.opendatabase);
			holder2.sharelay = (LinearLayout) convertView
					.findViewById(R.id.idsharewx);
			
			holder2.usephot1 = (CircleImageView) convertView
					.findViewById(R.id.userphoto1);
			holder2.usephot2 = (CircleImageView) convertView
					.findViewById(R.id.userphoto2);
			holder2.usephot3 = (CircleImageView) convertView
					.findViewById(R.id.userphoto3);

			convertView.setTag(holder2);

		} else {

			holder2 = (viewHolder2) convertView.getTag();
		}

		final KnowInfo knowInfo = mList.get(position);
		holder2.title.setText(knowInfo.getName());

		holder2.brief.setText(knowInfo.getBrief());
		holder2.atricle1.setText(knowInfo.getArtricle1());
		holder2.atricle2.setText(knowInfo.getArtricle2());
		// The count is concatenated into a fixed Chinese sentence, so any value, including null,
		// is turned into text.
		holder2.count.setText("共收录 "+knowInfo.getCount()+" 篇文章");
		// Each photo is loaded only when non-empty; a null value throws here. A row with
		// an empty photo shows no image.
		if (!knowInfo.getUsephoto1().equals("")) {
			// Passing false makes the wrapper skip checking the view's actual size.
			ImageAware imageAware = new ImageViewAware(holder2.usephot1, false);
			activity.imageLoader.displayImage(
					knowInfo.getUsephoto1(), imageAware);
		} else {
			// A recycled view may still have a load pending from the row it showed before;
			// cancelling it and clearing the drawable keeps that image from appearing on this row.
			activity.imageLoader.cancelDisplayTask(holder2.usephot1);
			holder2.usephot1.setImageDrawable(null);
		}
		if (!knowInfo.getUsephoto2().equals("")) {
			ImageAware imageAware = new ImageViewAware(holder2.usephot2, false);
			activity.imageLoader.displayImage(
					knowInfo.getUsephoto2(), imageAware);
		} else {
			activity.imageLoader.cancelDisplayTask(holder2.usephot2);
			holder2.usephot2.setImageDrawable(null);
		}
		if (!knowInfo.getUsephoto3().equals("")) {
			ImageAware imageAware = new ImageViewAware(holder2.usephot3, false);
			activity.imageLoader.displayImage(
					knowInfo.getUsephoto3(), imageAware);
		} else {
			activity.imageLoader.cancelDisplayTask(holder2.usephot3);
			holder2.usephot3.setImageDrawable(null);
		}
		// Rebuilt on each bind so the click captures this row's KnowInfo, not the one a recycled
		// view held before.
		holder2.openlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();

				intent.putExtra("guid", knowInfo.getGuid());
				intent.setClass(activity, NewKonwInfoActivty.class);
				activity.startActivity(intent);
			}
		});
		holder2.sharelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});

		return convertView;
	}

	class viewHolder2 {
		public TextView title;
		public TextView brief;
		public TextView atricle1;
		public TextView atricle2;
		public TextView count;
		public LinearLayout openlay;
		public LinearLayout sharelay;
		public CircleImageView usephot1;
		public CircleImageView usephot2;
		public CircleImageView usephot3;
	}

}
