/*
 * Shows one special-column article in a WebView and links the page's JavaScript to native screens.
 * onCreate reads the article guid from the intent and builds a spinner dialog, then initControl
 * wires the views, registers the JavaScriptObject bridge as myObj and loads the article page for
 * that guid. HelloWebViewClient shows the spinner when a page starts, and when it finishes injects
 * a script that sends image clicks to openImage, then hides the spinner. When the page calls
 * openComment, a logged-in user gets the comment screen for a result, and onActivityResult pushes
 * the returned comment into the page through addComment. The font buttons swap their icons and
 * call the page's font-size functions.
 */
package com.meldaria.gwy.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ShowSpecialArticle extends BaseActivity implements android.view.View.OnClickListener  {

	/**
	 * Links openComment's startActivityForResult to the matching case in onActivityResult.
	 */
	private final static int REQUESTSPECIAL_CODE = 2; 
	public ImageView imgBack;
	
	public TextView titleView;
	
	public WebView mWebView;
	
	private ProgressDialog mpd;
	
	/**
	 * Comes from the intent's "guid" extra and is used both in the article URL and in the request
	 * sent to the comment screen.
	 */
	public String mArticleGuid = "";
	
	/**
	 * Empty when no login key is stored; openComment reads it again on every call, so a login made
	 * after the page opened still counts.
	 */
	private String mKey = "";
	
	
	public ImageView  imgFontLarge;
	public ImageView  imgFontMiddle;
	public ImageView  imgFontSmall;
	
	private String mType;
	
	 SharedPreferences share;
	
	private long mDownID = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showbeikaolayout);
		
		Intent i = getIntent();
		mArticleGuid = i.getStringExtra("guid");
		
		mType = i.getStringExtra("type");
		
		// Created once here, shown and hidden by the web client on each page load, and dismissed
		// in onDestroy.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpd.setMessage("正在玩命加载....");
		initControl(); 
	}
	private void initControl() {
		share = this.getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		
		imgFontLarge = (ImageView)this.findViewById(R.id.largefontsize);
		imgFontLarge.setOnClickListener(this);
		imgFontMiddle = (ImageView)this.findViewById(R.id.middlefontsize);
		imgFontMiddle.setOnClickListener(this);
		imgFontSmall = (ImageView)this.findViewById(R.id.smallfontsize);
		imgFontSmall.setOnClickListener(this);
		
		this.titleView = (TextView) this.findViewById(R.id.commontitle);
		this.titleView.setText("专栏文章阅读");
		
		mWebView  = (WebView)findViewById(R.id.webview);

		mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8"); 
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Script in the page reaches the bridge as window.myObj, which is how image taps and
		// comment requests come back to native code.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj"); 

		// The guid fills the single %s; a null guid is formatted as the text "null".
		String url = String.format("http://www.exam-portal.example/evaluation/mobishowspecialarticle.aspx?guid=%s",mArticleGuid);
		mWebView.loadUrl(url);

		mWebView.setWebViewClient(new HelloWebViewClient());
		
		imgBack = (ImageView)this.findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new android.view.View.OnClickListener(){
		public void onClick(android.view.View v) {
		    finish();
		}});
		
		
	}
	
	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		// Null stays null, and string concatenation in the caller then writes the text "null" into
		// the script.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslashes added by the later replacements are not
		// doubled again; for example O'Neil becomes O\'Neil.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A photo value of "1" leaves the page unchanged; any other value adds the returned
		// comment to the page.
		case REQUESTSPECIAL_CODE:
			Bundle bundle = data.getExtras();
	
			String photo= bundle.getString("photo");
			if(!photo.equals("1")){
				String name= bundle.getString("name");
				String date= bundle.getString("date");
				String content= bundle.getString("content");
		
				// Each value is escaped because it sits inside single quotes in the addComment
				// call, and a quote or newline in the comment text would otherwise break the
				// script.
				String str="javascript:addComment('"+escapeJs(photo)+"','"+escapeJs(name)+"','"+escapeJs(date)+"','"+escapeJs(content)+"' )";
				mWebView.loadUrl(str);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs after every finished load, because a newly loaded page has none of the injected
	 * handlers; only img elements present at that moment get an onclick.
	 */
	private void addImageClickListner() {  
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去  
		mWebView.loadUrl("javascript:(function(){" +  
		"var objs = document.getElementsByTagName(\"img\"); " +  
		"for(var i=0;i<objs.length;i++)  " +  
		"{    " +  
		"objs[i].onclick=function()      " +  
		"{          " +  
		"window.myObj.openImage(this.src);      " +
		              
		"}  " +  
		"}" +  
		"})()");  
		} 
	
	 private class HelloWebViewClient extends WebViewClient {  
	        @Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            // When the URL's host is not the portal host, the myObj bridge is removed before
	            // that URL loads.
	            if (!"www.exam-portal.example".equals(Uri.parse(url).getHost())) {
	                view.removeJavascriptInterface("myObj");
	            }
	            // Loading the URL here and returning true keeps every link inside this WebView
	            // instead of handing it to another app.
	            view.loadUrl(url);  
	            return true;  
	        }  
	        
	        @Override  
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {  
	            super.onPageStarted(view, url, favicon);  
	            mpd.show();
	        }  
	  
	        @Override  
	        public void onPageFinished(WebView view, String url) {  
	            super.onPageFinished(view, url);  
	            addImageClickListner(); 
	            mpd.hide();
	            
	        }
	    }  
	 
	 /**
	  * Its annotated methods are called from page script through the name myObj.
	  */
	 public class JavaScriptObject { 
	        Context mContxt; 
	      
	        public JavaScriptObject(Context c) { 
	        mContxt = c; 
	        } 
	      
	        public void fun1FromAndroid(String toastStr){
	        	
	        }
	        public void fun2(String toastStr){
	        	
	        }
	        @JavascriptInterface
	        public void openImage(String img) {  
	            // Image URLs containing "newimg" are ignored; any other URL is passed in the
	            // "image" extra to ShowWebImageActivity.
	            if(!img.contains("newimg")){
		            Intent intent = new Intent();  
		            intent.putExtra("image", img);
		            intent.setClass(mContxt, ShowWebImageActivity.class);
		            mContxt.startActivity(intent);  
	            }
	           }  
	        
	        @JavascriptInterface
	        public void openComment() {
	        		mKey = share.getString(UserLoginUidActivity.KEY, "");
	        		if(!mKey.equals("")){
	        	            Intent intent = new Intent();
	        	            intent.putExtra("guid", mArticleGuid);
	        	            intent.setClass(mContxt, SpecialArticleCommentActivity.class);
	        	            ((Activity)mContxt).startActivityForResult(intent, REQUESTSPECIAL_CODE);
	        		}else{
	        			// The login screen is started without a result, so after logging in the
	        			// user has to ask for comments again.
	        			Intent intent = new Intent();  
	        	        intent.setClass(mContxt, LoginActivity.class);  
	        	        mContxt.startActivity(intent); 
	        		}
	           }
	    }
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void  onDestroy(){
		super.onDestroy();
		// Dismisses the dialog so it does not stay attached to the destroyed activity.
		mpd.dismiss();
	}

	@Override
	public void onClick(View v) {
		    // Each case gives its own button the _hot icon, resets the other two and then calls
		    // the matching font-size function in the page.
		    switch (v.getId()) {
		    case R.id.largefontsize:
		    	imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up_hot));
		    	imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
		    	imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));	    	
		    	mWebView.loadUrl("javascript:setLargeFontSize()");
		    	break;
		    case R.id.middlefontsize:
		    	imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
		    	imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle_hot));
		    	imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));	    	
		    	mWebView.loadUrl("javascript:setMiddleFontSize()");		    	
		    	break;
		    case R.id.smallfontsize:
		    	imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
		    	imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
		    	imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down_hot));	    	
		    	mWebView.loadUrl("javascript:setSmallFontSize()");		    	
		    	break;
		    default:
		    	break;
			}
		}
	
}
