/*
 * Shows one multiple-choice question as a two-row list: row 0 is a WebView that renders the
 * question HTML, Base64-decoded from the item's title, and row 1 is a panel of up to six
 * checkboxes. Each checkbox click flips a per-letter field and calls setAnswer, which builds the
 * answer string from those fields and hands it to the fragment. Row 1 reads the fragment's saved
 * answer when it is drawn, and clicks write back to the fragment. So SetSelectExamFragment must be
 * called before row 1 is shown or clicked. The item's getSelect value, parsed as an int, decides
 * how many boxes are visible and counted.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.view.MuiltySelectExamFragment;

public class MuiltySelectExamAdapter extends BaseAdapter {

	private FragmentActivity activity;
	private ExamInfoItem mExamInfoItem;
	private int mScreenWidth;
	private MuiltySelectExamFragment mSelectExamFragment;
	
	/**
	 * Each field holds its letter while that box is ticked and "" otherwise; the click listeners
	 * toggle them, and the ticks set from the saved answer set them too.
	 */
	private String mstrAnswerA="";
	private String mstrAnswerB="";
	private String mstrAnswerC="";
	private String mstrAnswerD="";
	private String mstrAnswerE="";
	private String mstrAnswerF="";
	
	public MuiltySelectExamAdapter(FragmentActivity activity) {
		this.activity = activity;
		// Only the title is set here, so row 0 has a non-null input to decode before
		// AppentExamItem supplies a real item.
		this.mExamInfoItem=new ExamInfoItem();
		this.mExamInfoItem.setTitle("");
		initData();
	}
	
	/**
	 * The screen width in pixels is read once, at construction, and is used later in row 0's image
	 * width style.
	 */
	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}
	
	public void SetSelectExamFragment(MuiltySelectExamFragment inFragment)
	{
		this.mSelectExamFragment=inFragment;
	}
	
	/**
	 * This only swaps the item reference and does not notify the list, so the caller must refresh
	 * the views to show the new question.
	 */
	public void AppentExamItem(ExamInfoItem inExamitem)
	{
		this.mExamInfoItem=inExamitem;
	}
	
	@Override
	public int getCount() {
		return 2;   //只有两种不同的数据，一种是网页数据，一种是选择框数据
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class viewHolder1 {
		WebView content;
	}

	class viewHolder2 {
		public CheckBox checkA;
		public CheckBox checkB;
		public CheckBox checkC;
		public CheckBox checkD;
		public CheckBox checkE;
		public CheckBox checkF;
		
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;   //只有两种不同的数据，一种是网页数据，一种是选择框数据
	}
	
	@Override
	public int getItemViewType(int position) {
		// With getCount fixed at 2, position 0 is the web row (type 0) and position 1 is the
		// checkbox row (type 1).
		if(position==0) return 0;
		else 			return 1;
	}
	
	/**
	 * Builds the answer in fixed A–F order, whatever the click order. For example, with D then A
	 * then C ticked and getSelect "4", the result is "ACD". E is added only when the select count
	 * is 5 or 6, and F only when it is 6. Integer.parseInt throws if getSelect is not a number.
	 */
	public void setAnswer()
	{
		String strAnswer="";
		int nSelect=Integer.parseInt(mExamInfoItem.getSelect());
		
		if(mstrAnswerA.equals("A"))	strAnswer+="A";
		if(mstrAnswerB.equals("B"))	strAnswer+="B";
		if(mstrAnswerC.equals("C"))	strAnswer+="C";
		if(mstrAnswerD.equals("D"))	strAnswer+="D";
		if(nSelect==5)
		{
			if(mstrAnswerE.equals("E")) strAnswer+="E";
		}
		if(nSelect==6)
		{
			if(mstrAnswerE.equals("E")) strAnswer+="E";
			if(mstrAnswerF.equals("F")) strAnswer+="F";
		}
		mSelectExamFragment.setAnswer(strAnswer);
	}
	
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		viewHolder1 holder = null;
		viewHolder2 holder2=null;
		LayoutInflater mInflater=activity.getLayoutInflater();
		
		final int type = getItemViewType(position);
		
		// New rows are inflated and their holder is cached in the tag. Recycled rows reuse the
		// tag, and the cast holds because getItemViewType gives each recycled view the same type
		// it was built for.
		if (convertView == null){
			switch(type)
			{
			case 0:
				convertView = mInflater.inflate(R.layout.pieceexam, null);
				holder = new viewHolder1();
				holder.content=(WebView) convertView.findViewById(R.id.piece_exam_webview);
				convertView.setTag(holder);
				break; 
				
			case 1:
				convertView = mInflater.inflate(R.layout.muiltyselect, null);
				// Visibility is decided only here, when the row is inflated. A recycled row keeps
				// the visibility it had when it was built.
				int nSelect=Integer.parseInt(mExamInfoItem.getSelect());
				
				holder2 = new viewHolder2();
				holder2.checkA=(CheckBox) convertView.findViewById(R.id.checkbox_a);
				holder2.checkB=(CheckBox) convertView.findViewById(R.id.checkbox_b);
				holder2.checkC=(CheckBox) convertView.findViewById(R.id.checkbox_c);
				holder2.checkD=(CheckBox) convertView.findViewById(R.id.checkbox_d);
				holder2.checkE=(CheckBox) convertView.findViewById(R.id.checkbox_e);
				holder2.checkF=(CheckBox) convertView.findViewById(R.id.checkbox_f);
				
				// F is hidden for 5 options, and both E and F for 4.
				if(nSelect==5)//只显示5个
				{
					holder2.checkF.setVisibility(View.GONE);
				}
				else if(nSelect==4)
				{
					holder2.checkE.setVisibility(View.GONE);
					holder2.checkF.setVisibility(View.GONE);
				}
				
				convertView.setTag(holder2);
				
				break;
			}
		}else
		{
			switch(type)
			{
			case 0:
				holder = (viewHolder1) convertView.getTag();
				 break; 
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break; 
			}
		}
		
		switch(type)
		{
		case 0:
			holder.content.setBackgroundColor(00000000);
			holder.content.setBackgroundResource(R.color.detail_bgColor);
			// Images load automatically and zoom controls are on. Focus and clicks are turned off
			// below, so the WebView does not take taps meant for the list.
			holder.content.getSettings().setLoadsImagesAutomatically(true);
			holder.content.getSettings().setBuiltInZoomControls(true);
			holder.content.getSettings().setDefaultTextEncodingName("utf-8");
			
			holder.content.setFocusable(false);
			holder.content.setClickable(false);
			
			// new String(b) decodes the bytes with the platform default charset.
			byte[] b = Base64.decode(mExamInfoItem.getTitle(),Base64.DEFAULT);
			String strContent = null;
	
				strContent = new String(b);
			 	// A stylesheet link from the app assets and an img width rule are put in front of
			 	// the question HTML. The width is the screen width passed through
			 	// CommonUtil.px2dip.
			 	String linkCss="<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
				linkCss+="<style type=\"text/css\">img{width:"+ CommonUtil.px2dip(activity, mScreenWidth)+";}</style>";
			String content=linkCss + strContent;
				// The base URL is the one relative references in the HTML resolve against. Passing
				// null as the history URL leaves no back entry.
				holder.content.loadDataWithBaseURL("http://www.quizsite.example", content, "text/html","utf-8", null);
				break; 
				
		case 1:
				// Each letter found anywhere in the fragment's saved answer ticks its box and sets
				// its field. Letters that are absent leave both the box and the field as they
				// were.
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("A"))    { holder2.checkA.setChecked(true); mstrAnswerA="A"; }
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("B"))	 { holder2.checkB.setChecked(true); mstrAnswerB="B"; }
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("C"))	 { holder2.checkC.setChecked(true); mstrAnswerC="C"; }
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("D"))	 { holder2.checkD.setChecked(true); mstrAnswerD="D"; }
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("E"))	 { holder2.checkE.setChecked(true); mstrAnswerE="E"; }
				if(-1!=mSelectExamFragment.getmAnswer().indexOf("F"))    { holder2.checkF.setChecked(true); mstrAnswerF="F"; }
				
				// setOnClickListener replaces any earlier listener, so rebinding a recycled row
				// still leaves one listener per box.
				holder2.checkA.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggle state is kept in the adapter fields, not read from the CheckBox;
						// the prefill above sets them with the ticks.
						if(mstrAnswerA.equals("A")) mstrAnswerA="";
						else						mstrAnswerA="A";
						
						// Every click pushes the whole current selection, so the fragment always
						// holds the full answer, not a change.
						setAnswer();
					}
				});
				
				holder2.checkB.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mstrAnswerB.equals("B")) mstrAnswerB="";
						else						mstrAnswerB="B";
						
						setAnswer();
					}
				});
				
				holder2.checkC.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mstrAnswerC.equals("C")) mstrAnswerC="";
						else						mstrAnswerC="C";
						
						setAnswer();
					}
				});
				
				holder2.checkD.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mstrAnswerD.equals("D")) mstrAnswerD="";
						else						mstrAnswerD="D";
						
						setAnswer();
					}
				});
				
				holder2.checkE.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mstrAnswerE.equals("E")) mstrAnswerE="";
						else						mstrAnswerE="E";
						
						setAnswer();
					}
				});
				
				holder2.checkF.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mstrAnswerF.equals("F")) mstrAnswerF="";
						else						mstrAnswerF="F";
						
						setAnswer();
					}
				});

				break; 
		}				
		return convertView;
	}

}
