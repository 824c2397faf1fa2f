/*
 * Feeds a list whose position 0 is a search header and whose later positions are one row per
 * KnowResourceInfo entry. getCount adds one for the header, and getItem and getView subtract one
 * when they index mList, so entry i shows at position i+1. Header controls call back into the
 * owning NewMainExamDatsBaseActivity to pick a knowledge point, filter or search. Item rows start
 * NewMainExamView with the entry's guid. The list is kept as the reference passed in, and the
 * header name can be replaced through the setter; both take effect when rows are next bound.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowResourceInfo;
import com.meldaria.gwy.ui.NewMainExamDatsBaseActivity;
import com.meldaria.gwy.ui.NewMainExamView;

import java.util.List;

public class NewMainExamDataBaseAdapter extends BaseAdapter {
	private String mKnowName;
	private NewMainExamDatsBaseActivity activity = null;
	private List<KnowResourceInfo> mList;

	public String getmKnowName() {
		return mKnowName;
	}

	/**
	 * The new name shows only when the header row is next bound in getView.
	 */
	public void setmKnowName(String mKnowName) {
		this.mKnowName = mKnowName;
	}

	public NewMainExamDataBaseAdapter(NewMainExamDatsBaseActivity activity,
			String instrKnowName,
			List<KnowResourceInfo> inList) {
		this.activity = activity;
		mKnowName = instrKnowName;
		mList = inList;
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty list still gives a count of 1 and the header
		// always shows; with 3 entries the count is 4 and positions 1 to 3 read mList[0] to
		// mList[2].
		return mList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Shifted for the header like getView is; the header row has no entry.
		if (position == 0) {
			return null;
		}
		return mList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep header and item views in separate recycling pools, so a recycled
		// convertView always matches its position's type and the getTag casts below hold.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public int webviewContentHeight = 0;

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		int type = getItemViewType(position);
		// A new view is inflated and its children looked up once; the holder kept as the tag saves
		// those lookups when the view is recycled.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(
						R.layout.newmainexamdatabaseheaditem, null);
				holder1 = new viewHolder1();
				holder1.knowselect = (ImageView) convertView
						.findViewById(R.id.examselectknow);
				holder1.searchgk = (TextView) convertView
						.findViewById(R.id.searchgk);
				holder1.searchsk = (TextView) convertView
						.findViewById(R.id.searchsk);
				holder1.searchall = (TextView) convertView
						.findViewById(R.id.searchall);
				holder1.knowname = (TextView) convertView
						.findViewById(R.id.examknowname);
				holder1.imgsearch = (ImageView) convertView
						.findViewById(R.id.searchexambtn);
				holder1.edittext = (EditText) convertView
						.findViewById(R.id.edit_year);

				convertView.setTag(holder1);

				break;
			case 1:
				convertView = mInflater.inflate(R.layout.examdatabase_item,
						null);

				holder2 = new viewHolder2();

				holder2.title = (TextView) convertView
						.findViewById(R.id.resource_title);
				holder2.content = (TextView) convertView
						.findViewById(R.id.examcontent);
				holder2.showexam = (LinearLayout) convertView
						.findViewById(R.id.showexamlay);

				convertView.setTag(holder2);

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

			}
		}

		// Binding runs on every call, for new and recycled views alike, so each listener is
		// replaced and captures this row's data instead of the data the view last showed.
		switch (type) {
		case 0:
			holder1.knowname.setText(mKnowName);
			holder1.knowselect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.selectKnow();
				}
			});
			holder1.searchall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onSelectKnow("all");
				}
			});
			// Captured so the click handler reads the box's text at click time, not at bind time.
			final EditText edittext = holder1.edittext;
			holder1.imgsearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Surrounding whitespace is trimmed; an empty key is still passed on to
					// onSearch.
					String strKey=edittext.getText().toString().trim();
					activity.onSearch(strKey);
				}
			});
			// The two filter buttons pass fixed type strings to onSearchType, while searchall goes
			// through onSelectKnow with "all".
			holder1.searchgk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onSearchType("国考");
				}
			});
			holder1.searchsk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onSearchType("省考");
				}
			});
			
			break;
		case 1:
			// Shifted by one for the header: position 1 reads mList[0].
			final KnowResourceInfo knowResourceInfo = mList.get(position - 1);

			holder2.title.setText(knowResourceInfo.getName());

			holder2.content.setText(knowResourceInfo.getBrief());

			// Both the whole row and its showexam area open the same screen with the same guid
			// extra.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.setClass(activity, NewMainExamView.class);
					intent.putExtra("guid", knowResourceInfo.getGuid());
					activity.startActivity(intent);
				}
			});

			holder2.showexam.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.setClass(activity, NewMainExamView.class);
					intent.putExtra("guid", knowResourceInfo.getGuid());
					activity.startActivity(intent);
				}
			});

			break;
		}

		return convertView;
	}

	class viewHolder1 {
		public TextView searchgk;
		public TextView searchsk;
		public TextView knowname;
		public TextView searchall;
		public EditText edittext;
		public ImageView imgsearch;
		public ImageView knowselect;
	}

	class viewHolder2 {
		public TextView title;
		public TextView content;
		public LinearLayout showexam;
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each requested URL in the same WebView and returns true, so navigation stays
			// inside it instead of going to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	class JavaScriptInterface {
		/**
		 * A null value leaves webviewContentHeight as it is; a non-numeric string makes
		 * Integer.parseInt throw NumberFormatException.
		 */
		public void getContentWidth(String value) {
			if (value != null) {
				webviewContentHeight = Integer.parseInt(value);
			}
		}
	}

}
