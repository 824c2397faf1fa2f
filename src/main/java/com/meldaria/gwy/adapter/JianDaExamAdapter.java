/*
 * Builds a two-row list for a short-answer question. Row 0 is an answer editor whose text is kept
 * in a JianDaExamFragment, and row 1 shows the question as HTML in a WebView with a link to its
 * material. SetSelectExamFragment and AppentExamItem must both be called before the list is shown,
 * because getView reads the fragment's answer and the PieceExamList without checks. The editor
 * reports its length in a counter label and can be toggled between its layout height and a fixed
 * larger height.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.view.JianDaExamFragment;

public class JianDaExamAdapter extends BaseAdapter {
	private FragmentActivity activity;
	private ExamInfoItem mExamInfoItem;
	private PieceExamList mPieceExamList;
	private JianDaExamFragment mJianDaExamFragment;
	/**
	 * Screen width in pixels, used to size images in the question HTML.
	 */
	private int mScreenWidth;
	/**
	 * Height in pixels that the editor gets in enlarged mode.
	 */
	private int mScreenHeight;
	/**
	 * Editor height saved when entering enlarged mode and restored when leaving it.
	 */
	private int mOrigeHeight;
	/**
	 * 0 while the editor is at its normal height, and 1 while it is enlarged.
	 */
	private int mFullScreen;

	public JianDaExamAdapter(FragmentActivity activity) {
		this.activity = activity;
		// Starts with an empty title, so an item exists before AppentExamItem supplies the real
		// one.
		mExamInfoItem = new ExamInfoItem();
		mExamInfoItem.setTitle("");
		initData();
	}
	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();  
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = 600;
        mOrigeHeight = 0;
        mFullScreen = 0;
        
	}
	public void SetSelectExamFragment(JianDaExamFragment inFragment){
		mJianDaExamFragment = inFragment;
	}
	/**
	 * Replaces both the question item and the list entry, and the caller must notify the adapter
	 * afterwards.
	 */
	public void AppentExamItem(ExamInfoItem inExamitem,PieceExamList inPieceExamList){
		mExamInfoItem = inExamitem;
		mPieceExamList=inPieceExamList;
	}
	@Override
	public int getCount() {
		// There are always two rows: the editor and the question.
		return 2;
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
		// Two view types mean a recycled row is handed back only to a position with the same
		// layout, so the tag casts below match.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return 0;
		else
			return 1;
	}
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		int type = getItemViewType(position);
		viewHolder1 holder = null;
		viewHolder2 holder2 = null;
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.jiandaexam, null);
				holder2 = new viewHolder2();
				holder2.editText = (EditText) convertView.findViewById(R.id.jianda_content_edit);  
		        holder2.txtBrief = (TextView) convertView.findViewById(R.id.single_exam_type);
		        holder2.fullScreen = (ImageView) convertView.findViewById(R.id.fullscreen);
		        convertView.setTag(holder2);
				break;
			case 1:
				convertView = mInflater
						.inflate(R.layout.pieceexam, null);
				holder = new viewHolder1();
				holder.content = (WebView) convertView.findViewById(R.id.piece_exam_webview);
				holder.txtshiti = (TextView) convertView.findViewById(R.id.commontitle);
				holder.examzl = (LinearLayout) convertView.findViewById(R.id.examziliao);
				convertView.setTag(holder);
				break;
			}
		} else {

			switch (type) {
			case 0:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case 1:
				holder = (viewHolder1) convertView.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			TextView txtBrief1 = holder2.txtBrief;
			holder2.editText.setText(mJianDaExamFragment.getmAnswer());
			// The counter is found through the editor's grandparent and kept final so the text
			// watcher can update it.
			View parentView  = (View) holder2.editText.getParent().getParent();
			final TextView txtBrief2 = (TextView) parentView.findViewById(R.id.single_exam_type);
			// For a stored answer of 12 characters, the label reports that 12 characters were
			// entered.
			txtBrief2.setText("您输入了"+String.valueOf(mJianDaExamFragment.getmAnswer().length())+"个字符");
			// Focus is requested again on every bind of row 0.
			holder2.editText.requestFocus();
			// Losing focus also writes the text back to the fragment, alongside the watcher below.
			holder2.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus){  
			            EditText view = (EditText)v;  
			            mJianDaExamFragment.setAnswer(view.getText().toString());
			         }  
					
				}
			});
			holder2.editText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String str =  s.toString();
					// Every edit is stored in the fragment immediately, so the answer survives the
					// row being rebuilt, and the counter follows the new length.
					mJianDaExamFragment.setAnswer(str);
					txtBrief2.setText("您输入了"+String.valueOf(str.length())+"个字符");
				}
			}
			);
			// Counter also updates on key events; the text watcher above refreshes it for pasted
			// or soft-keyboard text.
			holder2.editText.setOnKeyListener( new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
		            EditText view = (EditText)v;  
		            String strTemp = view.getText().toString();
		            View  parentview = (View) view.getParent().getParent();
		            TextView txtBrief = (TextView) parentview.findViewById(R.id.single_exam_type);
		            txtBrief.setText("您输入了"+String.valueOf(strTemp.length()) +"个字符");
					return false;
				}
			});
			holder2.fullScreen.setOnClickListener( new ImageView.OnClickListener(){
				public void onClick(View v) {
					View  parentview = (View) v.getParent().getParent();
					EditText mEditText = (EditText) parentview.findViewById(R.id.jianda_content_edit);  
					ImageView imgView = (ImageView) parentview.findViewById(R.id.fullscreen);
					LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mEditText.getLayoutParams();
					
					// toggle the answer box between its original height and the enlarged height
					if(mFullScreen == 0){
						mOrigeHeight = linearParams.height;
						linearParams.height = mScreenHeight;
						mEditText.setLayoutParams(linearParams);
						imgView.setImageDrawable(parentview.getResources().getDrawable(R.drawable.exitfullscreen32));
						mFullScreen = 1;
					}else{
						linearParams.height = mOrigeHeight;
						mEditText.setLayoutParams(linearParams);
						imgView.setImageDrawable(parentview.getResources().getDrawable(R.drawable.fullscreen32));
						mFullScreen = 0;
					}
				}});

			break;
		case 1:
			// When the material id is empty, the material link row is hidden.
			if(mPieceExamList.getZlguid().equals("")){
				holder.examzl.setVisibility(View.GONE);//examziliao
			}
			holder.txtshiti.setText(mPieceExamList.getBrief());
			// Clears the background colour before applying the detail background resource.
			holder.content.setBackgroundColor(0);
			holder.content.setBackgroundResource(R.color.detail_bgColor);
			holder.content.getSettings().setLoadsImagesAutomatically(true);
			holder.content.getSettings().setBuiltInZoomControls(false);
			holder.content.getSettings().setDefaultTextEncodingName("utf-8");  
			holder.content.setFocusable(false);
			holder.content.setClickable(false);
			// The title holds Base64 text, which is decoded and turned into a String with the
			// platform default charset before being used as HTML.
			byte[] b = Base64.decode(mExamInfoItem.getTitle(), Base64.DEFAULT);
			String strContent =  new String(b);
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			// The stylesheet link and an image width rule go before the question body. The width
			// is the screen width converted by CommonUtil.px2dip.
			linkCss += "<style type=\"text/css\">img{width:"+String.valueOf(CommonUtil.px2dip(activity, mScreenWidth ))+";}</style>"; 
			String content = linkCss+strContent;
			// The fixed base URL makes relative links and images in the question resolve against
			// that host.
			holder.content.loadDataWithBaseURL("http://www.exam-site.example", content, "text/html" , "utf-8", null);
			// Opens ShowExamZiliaoActivity with the material id as the "guid" extra.
			holder.examzl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent =new Intent();
			    	intent.putExtra("guid", mPieceExamList.getZlguid());
			    	intent.setClass(activity, ShowExamZiliaoActivity.class);
			    	activity.startActivity(intent);
				}
			});
			break;
		}
		return convertView;
	}

	class viewHolder1 {
		WebView content;
		TextView txtshiti;
		LinearLayout examzl;

	}

	class viewHolder2 {
		EditText editText;
		TextView txtBrief;
		ImageView fullScreen;

	}

}
