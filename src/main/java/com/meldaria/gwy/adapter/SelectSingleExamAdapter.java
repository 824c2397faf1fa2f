/*
 * Shows one single-choice question as a two-row list: row 0 holds the question stem in a WebView
 * and row 1 holds four radio buttons for A to D. AppentExamItem (question plus piece list) and
 * SetSelectExamFragment must both be called before the list draws, because getView reads
 * mPieceExamList and mSelectExamFragment directly. The stem arrives Base64-encoded in the item
 * title. It is decoded, prefixed with a stylesheet link and an image-width rule, and loaded into
 * the WebView. After each page load, HelloWebViewClient injects script so that tapping an image
 * calls JavaScriptObject, and tapping an option writes its letter back to the fragment.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.ui.ShowWebImageActivity;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.view.SelectExamFragment;

public class SelectSingleExamAdapter extends BaseAdapter  {
	private FragmentActivity activity;
	
	/**
	 * Screen width in pixels, read once at construction and later passed to CommonUtil.px2dip to
	 * size images in the stem HTML.
	 */
	private int mScreenWidth;
	/**
	 * Question being shown; its title carries the Base64-encoded stem HTML, and AppentExamItem
	 * replaces the whole object.
	 */
	private ExamInfoItem mExamInfoItem;
	/**
	 * Supplies the brief shown above the stem and the guid of the supporting material; it is null
	 * until AppentExamItem runs, and row 0 dereferences it.
	 */
	private PieceExamList mPieceExamList;
	/**
	 * Holds the chosen answer letter; row 1 reads it to restore the checked button and writes it
	 * on every click.
	 */
	private SelectExamFragment mSelectExamFragment;
	
	public SelectSingleExamAdapter(FragmentActivity context){	
		this.activity=context;
		// Placeholder object so the field is non-null before AppentExamItem supplies the real
		// question.
		mExamInfoItem=new ExamInfoItem();
		mExamInfoItem.setTitle("");
	    initData();
	}
	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}
	
	/**
	 * Must be set before row 1 is bound, since that row reads and writes the answer through this
	 * fragment.
	 */
	public void SetSelectExamFragment(SelectExamFragment inFragment){
		mSelectExamFragment=inFragment;
	}
	/**
	 * Nothing here calls notifyDataSetChanged, so rows already on screen keep their old content
	 * until the list redraws.
	 */
	public void AppentExamItem(ExamInfoItem inExamitem,PieceExamList inPieceExamList){
		mExamInfoItem=inExamitem;
		mPieceExamList=inPieceExamList;
	}
	@Override
	public int getCount() {
		// Always exactly two rows: the stem at position 0 and the answer choices at position 1.
		return 2;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		 
		// Gives each of the two rows its own view type, so a recycled view always carries the
		// holder class its row expects.
		return position==0?0:1;
	}

	@SuppressLint({ "NewApi", "InlinedApi", "SetJavaScriptEnabled" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder1 holder = null;   
		viewHolder2 holder2 =null;
	    LayoutInflater mInflater = activity.getLayoutInflater();
	    int type = getItemViewType(position);
	    // A new view is inflated and its holder stored in the tag; a recycled view reuses the tag,
	    // and the cast matches because the list recycles views only within the same type.
	    if (convertView==null){
	    	switch(type){
			case 0:
					convertView = mInflater.inflate(R.layout.pieceexam, null);  
					holder = new viewHolder1(); 
					holder.content = (WebView) convertView.findViewById(R.id.piece_exam_webview); 
					holder.txtshiti =(TextView)convertView.findViewById(R.id.commontitle);
					holder.examzl =(LinearLayout)convertView.findViewById(R.id.examziliao);
					convertView.setTag(holder); 
					break;
			case 1:
					convertView = mInflater.inflate(R.layout.singleselect, null);  
					holder2 = new viewHolder2(); 
					holder2.selectButtonA =(RadioButton)convertView.findViewById(R.id.btn_0);
					holder2.selectButtonB =(RadioButton)convertView.findViewById(R.id.btn_1);
					holder2.selectButtonC =(RadioButton)convertView.findViewById(R.id.btn_2);
					holder2.selectButtonD =(RadioButton)convertView.findViewById(R.id.btn_3);
					holder2.radioGroup =(RadioGroup)convertView.findViewById(R.id.singlegroup);
					convertView.setTag(holder2); 
					break;
		   }
	    }else{
			   switch(type){
				case 0:
			    	holder = (viewHolder1) convertView.getTag(); 
					break;
				case 1:
					holder2 = (viewHolder2) convertView.getTag(); 
					break;
			    }
	    }
	    switch(type){
		case 0:
					// An empty material guid hides the link to the supporting material.
					if(mPieceExamList.getZlguid().equals("")){
				    	holder.examzl.setVisibility(View.GONE);
				    }
					holder.txtshiti.setText(mPieceExamList.getBrief());
					// Clears the color first, then applies the detail background resource, so the
					// page area takes the app's detail color.
					holder.content.setBackgroundColor(0);  
					holder.content.setBackgroundResource(R.color.detail_bgColor); 
				    holder.content.getSettings().setLoadsImagesAutomatically(true);  
					holder.content.getSettings().setBuiltInZoomControls(false);   
					holder.content.getSettings().setDefaultTextEncodingName("utf-8");    
					holder.content.getSettings().setJavaScriptEnabled(true);
					// Exposes JavaScriptObject to page script as window.myObj, the name the
					// injected image handlers call; it is registered again on every bind.
					holder.content.addJavascriptInterface(new JavaScriptObject(activity), "myObj");
			        // Decoding gives the stem's HTML bytes, which are turned into a String with
			        // the platform default charset.
			        byte[] b = Base64.decode(mExamInfoItem.getTitle(),Base64.DEFAULT);
				    String strContent = new String(b);
				    String linkCss="<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			        // Adds a style rule that sets every img width to the screen width converted by
			        // CommonUtil.px2dip.
			        linkCss+="<style type=\"text/css\">img{width:"+String.valueOf(CommonUtil.px2dip(activity,mScreenWidth)) + ";}</style>";
			        String content=linkCss+strContent;
				    // The base URL gives relative links inside the stem a host to resolve against.
				    holder.content.loadDataWithBaseURL("http://www.quizapp.example", content, "text/html", "utf-8", null); 
				    // This client sends link taps out to other apps and adds the image tap
				    // handlers once the page has loaded.
				    holder.content.setWebViewClient(new HelloWebViewClient());
				   
				    // Opens the supporting-material screen, passing the piece list's material guid
				    // as read at click time.
				    holder.examzl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent =new Intent();
							intent.putExtra("guid", mPieceExamList.getZlguid());
							intent.setClass(activity, ShowExamZiliaoActivity.class);
							activity.startActivity(intent);
						}
					});
					break;
		case 1:
					// Restores the stored answer: at most one of the four letters can match, so at
					// most one button is checked here, and any other value leaves the buttons
					// unchanged.
					if(mSelectExamFragment.getmAnswer().equals("A")){
						holder2.selectButtonA.setChecked(true);	
					}
					if(mSelectExamFragment.getmAnswer().equals("B")){
						holder2.selectButtonB.setChecked(true);	
					}
					if(mSelectExamFragment.getmAnswer().equals("C")){
						holder2.selectButtonC.setChecked(true);	
					}
					if(mSelectExamFragment.getmAnswer().equals("D")){
						holder2.selectButtonD.setChecked(true);	
					}
					// Each button saves its letter to the fragment as soon as it is clicked, so
					// the choice is kept even if this row is recycled.
					holder2.selectButtonA.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mSelectExamFragment.setAnswer("A");
						}
					});
					holder2.selectButtonB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mSelectExamFragment.setAnswer("B");
						}
					});
					holder2.selectButtonC.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mSelectExamFragment.setAnswer("C");
						}
					});
					holder2.selectButtonD.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mSelectExamFragment.setAnswer("D");
						}
					});
					break;
	    
	    }
		return convertView;
	} 
	
	// Makes every image on the page open through the "myObj" JavaScript bridge when tapped.
	private void addImageClickListner( WebView view) {  
	     // Binds only the img elements present when it runs, which is why onPageFinished calls it
	     // after each load.
	     view.loadUrl("javascript:(function(){"+  
	            "var objs = document.getElementsByTagName(\"img\"); "+  
	            "for(var i=0;i<objs.length;i++)  "+  
	            "  {"+  
	            "    objs[i].onclick=function()  "+  
	            "      {  "+  
	            "          window.myObj.openImage(this.src);  "+  
	            "      }  "+  
	            "  }"+  
	           "})()");  
	 }
	 /**
	  * Keeps navigation out of the in-row WebView: each link is handed to the system as an
	  * ACTION_VIEW intent.
	  */
	 private class HelloWebViewClient extends WebViewClient {  
	        @Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            // If no app can handle the URL, the exception is caught and nothing opens.
	            try {
	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	                view.getContext().startActivity(intent);
	            } catch (ActivityNotFoundException e) {
	            }
	            // Returning true stops the WebView from loading the URL itself, even when no
	            // activity was started.
	            return true;  
	        }  
	        @Override 
	        public void onPageStarted(WebView view,String url,Bitmap favicon){
	            super.onPageStarted(view, url, favicon);
	        }
	        @Override 
	        public void onPageFinished(WebView view, String url) {  
	            super.onPageFinished(view, url);  
	            addImageClickListner(view);  
	       } 
	 }


	 /**
	  * Reached from page script as window.myObj; on newer platform levels only methods marked
	  * JavascriptInterface can be called from JavaScript.
	  */
	 public class JavaScriptObject {  
		  
		    Context mContxt;  
		  
		    public JavaScriptObject(Context c) {  
		        mContxt = c;  
		    }  
		 
		    public void fun1FromAndroid(String name) {  
		  
		    }  
		  
		    public void fun2(String name) {  
		   }  
		  
		    @JavascriptInterface  
		    public void openImage(String img) {  
		        Intent intent = new Intent();  
		        intent.putExtra("image", img);  
		        intent.setClass(mContxt, ShowWebImageActivity.class);  
		        mContxt.startActivity(intent);  
		    }  
	}
	/**
	 * Holds the cached child views of row 0.
	 */
	class viewHolder1{   
		WebView content;
		TextView  txtshiti; 
		LinearLayout examzl;
	} 
	
	/**
	 * Holds the cached child views of row 1.
	 */
	class viewHolder2{   
		public  RadioButton selectButtonA;
		public  RadioButton selectButtonB;
		public  RadioButton selectButtonC;
		public  RadioButton selectButtonD;
		public  RadioGroup  radioGroup;
	} 
}
