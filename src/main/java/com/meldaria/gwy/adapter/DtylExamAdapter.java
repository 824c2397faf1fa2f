/*
 * Shows one exam question's result in a single-row list. The row holds the question HTML, the
 * user's answer, the reference answer, the score, the question type, the knowledge point and a
 * right/wrong marker. Every bind reads one ExamResolveItemInfo that AppentExamItem replaces, so
 * the caller must call notifyDataSetChanged afterwards to rebind. A material link opens
 * ShowExamZiliaoActivity and a button opens ExamAnalyticalActivity, each passing a guid. The
 * screen width is read once at construction and used to size images in the HTML.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamResolveItemInfo;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.view.ExamResolveFragment;

public class DtylExamAdapter extends BaseAdapter
{
	private FragmentActivity activity;
	private ExamResolveItemInfo mExamResolveItemInfo;
	private ExamResolveFragment mExamResolveFragment;
	/**
	 * Screen width in pixels, captured once by initData from the default display.
	 */
	private int mScreenWidth;
	
	public DtylExamAdapter(FragmentActivity activity)
	{
		this.activity = activity;
		// Starts with an empty ExamResolveItemInfo so getView has an object before AppentExamItem
		// runs. Its getters must not return null, because getView calls equals on getZlguid and
		// getIserror.
		mExamResolveItemInfo = new ExamResolveItemInfo();
		initData();
	}
	
	private void initData()
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}
	
	public void SetExamResolveFragment(ExamResolveFragment inFragment)
	{
		this.mExamResolveFragment = inFragment;
	}
	
	/**
	 * Replaces the held item outright, since the adapter keeps only one.
	 */
	public void AppentExamItem(ExamResolveItemInfo inExamitem)
	{
		mExamResolveItemInfo = inExamitem;
	}


	/**
	 * Always exactly one row, whatever item is held.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	 /**
	  * A single row layout, so recycled views always carry a viewHolder1 tag.
	  */
	 @Override
		public int getViewTypeCount()
		{
			return 1;
		}
	 
		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}
		@SuppressLint({ "NewApi", "InlinedApi" }) @Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater mInflater = activity.getLayoutInflater();
			int type = getItemViewType(position);
			viewHolder1  holder = null;
			// Inflates dtylexam and caches its ten child views for a new row, and reuses the tag
			// otherwise.
			if (convertView == null)
			{
				
				convertView = mInflater.inflate(R.layout.dtylexam,null);
				holder = new viewHolder1();
				holder.content = (WebView) convertView.findViewById(R.id.trueexamitem_id);
				holder.answerimg = (ImageView) convertView.findViewById(R.id.dtylanswerimg);
				
				holder.fenshu = (TextView)convertView.findViewById(R.id.exam_fenshu);
				holder.tixing = (TextView) convertView.findViewById(R.id.exam_tixing);
				holder.unitname = (TextView)convertView.findViewById(R.id.work_unitname);
				holder.useranswer = (TextView) convertView.findViewById(R.id.useranswer);
				holder.cankaoanswer = (TextView) convertView.findViewById(R.id.cankaoanswer);
				holder.viewzl = (TextView) convertView.findViewById(R.id.news_title);
				holder.textAnswer = (TextView) convertView.findViewById(R.id.dtylanswerview);
				
				holder.btnjx = (Button) convertView.findViewById(R.id.trybtn);
				
				convertView.setTag(holder);
			}else 
			{
				holder = (viewHolder1) convertView.getTag();
			}
			// An empty material guid hides the link with INVISIBLE rather than GONE, so it still
			// takes its space and the layout does not shift.
			if(mExamResolveItemInfo.getZlguid().equals(""))
			{
				holder.viewzl.setVisibility(View.INVISIBLE);
			}else
			{
				holder.viewzl.setVisibility(View.VISIBLE);
			}
			
			// Colour 0 clears the background first, then the detail background colour resource is
			// applied.
			holder.content.setBackgroundColor(0);
			holder.content.setBackgroundResource(R.color.detail_bgColor);
			holder.content.getSettings().setLoadsImagesAutomatically(true);
			holder.content.getSettings().setDefaultTextEncodingName("utf-8");
			holder.content.setFocusable(false);
			holder.content.setClickable(false);
			// The question content arrives Base64-encoded. Malformed input makes Base64.decode
			// throw IllegalArgumentException.
			byte[] b = Base64.decode(mExamResolveItemInfo.getContent(), Base64.DEFAULT); 
			String strContent = new String(b); 
			// The page is built as the pygments stylesheet from the app assets, then an img width
			// rule from the screen width passed through CommonUtil.px2dip, then the decoded
			// question HTML.
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			// scale images to the screen width in dip
			linkCss = linkCss + "<style type=\"text/css\">img{width:"+String.valueOf(CommonUtil.px2dip(activity, mScreenWidth))+";}</style>";
			String content = linkCss + strContent ;
			holder.content.loadDataWithBaseURL("http://www.exam-portal.example", content, "text/html",
					"utf-8", null);
			
			// Both views are reset on each bind because the branches below hide one of them.
			holder.answerimg.setVisibility(View.VISIBLE);
			holder.textAnswer.setVisibility(View.GONE);
			// A value of "0" shows the error icon and "1" the correct icon. Any other value is
			// shown as text instead of an icon; for example, a value of "2" hides answerimg and
			// appears in textAnswer.
			if(mExamResolveItemInfo.getIserror().equals("0"))
			{
				holder.answerimg.setImageResource(R.drawable.examerror);
			}else if(mExamResolveItemInfo.getIserror().equals("1"))
			{
				holder.answerimg.setImageResource(R.drawable.examgood);
			}else 
			{
				holder.answerimg.setVisibility(View.GONE);
				holder.textAnswer.setVisibility(View.VISIBLE);
				holder.textAnswer.setText(mExamResolveItemInfo.getIserror());
			}
			
			holder.fenshu.setText(mExamResolveItemInfo.getFenshu());
			holder.tixing.setText(mExamResolveItemInfo.getTixing());
			holder.unitname.setText(mExamResolveItemInfo.getKnowpoint());
			holder.useranswer.setText(mExamResolveItemInfo.getUseanswer());
			holder.cankaoanswer.setText(mExamResolveItemInfo.getCkanswer());
			holder.cankaoanswer.setText(mExamResolveItemInfo.getCkanswer());
			// The listeners read the field at click time, so they use whichever item
			// AppentExamItem set last, not necessarily the one bound here.
			holder.viewzl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.putExtra("guid", mExamResolveItemInfo.getZlguid());
					intent.setClass(activity,ShowExamZiliaoActivity.class);
					activity.startActivity(intent);
				}
			});
			
			// Opens the analysis screen for this question, keyed by the question guid rather than
			// the material guid.
			holder.btnjx.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("guid", mExamResolveItemInfo.getGuid());
					intent.setClass(activity,ExamAnalyticalActivity.class);
					activity.startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's child views, including the analysis button.
		 */
		class viewHolder1
		{
			ImageView answerimg;
			WebView content ;
			TextView fenshu;
			TextView tixing;
			TextView unitname;
			TextView useranswer;
			TextView cankaoanswer;
			TextView viewzl;
			TextView textAnswer;
			Button btnjx;
		}
}
