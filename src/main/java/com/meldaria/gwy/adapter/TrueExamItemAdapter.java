/*
 * Shows one exam question as a list with a single row. The row has a WebView rendering the
 * question's HTML, labels for score, question type and knowledge point, a link to related material
 * and a button that opens the analysis. AppentExamItem must be called before the list draws,
 * because getView reads both the PieceExamList and the ExamInfoItem it stores. The question HTML
 * arrives Base64-encoded in the ExamInfoItem title; it is decoded, prefixed with a stylesheet link
 * and an image-width rule, and loaded against BASE_URL. After each page load, injected JavaScript
 * routes image taps to JavaScriptObject.openImage, which opens the image in its own activity.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.ui.ShowWebImageActivity;
import com.meldaria.gwy.utils.CommonUtil;

public class TrueExamItemAdapter extends BaseAdapter {
	private static final String BASE_URL = "http://www.quizportal.example";
	private FragmentActivity activity;
	private int mScreenWidth;
	private PieceExamList mPieceExam;
	private ExamInfoItem mExamInfoItem;
	
	public TrueExamItemAdapter(FragmentActivity activity) {
		this.activity = activity;
		// A placeholder with an empty title keeps mExamInfoItem non-null until AppentExamItem
		// replaces it.
		mExamInfoItem=new ExamInfoItem();
		mExamInfoItem.setTitle("");
		initData();
	}
	
	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen width in pixels is read once here and later turned into the CSS width for
		// images.
		mScreenWidth = dm.widthPixels;
	}
	
	/**
	 * 追加项目
	 */
	public void AppentExamItem(ExamInfoItem inExamitem,PieceExamList inPieceExamList) {
		// Both references are replaced, not merged. No redraw is requested here, so the caller has
		// to refresh the list after calling this.
		this.mExamInfoItem=inExamitem;
		this.mPieceExam=inPieceExamList;
	}
	
	@Override
	public int getCount() {
		// Always exactly one row, whatever the data.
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

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder; // 手动声明 viewholder
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.trueexamitem, null);
			viewHolder = new ViewHolder(); // 创建
			viewHolder.content = (WebView) convertView
					.findViewById(R.id.trueexamitem_id);
			viewHolder.fenshu = (TextView) convertView
					.findViewById(R.id.exam_fenshu);
			viewHolder.tixing = (TextView) convertView
					.findViewById(R.id.exam_tixing);
			viewHolder.know = (TextView) convertView
					.findViewById(R.id.work_personnum);
			viewHolder.showzl = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.trybtn = (Button) convertView
					.findViewById(R.id.trybtn);

			convertView.setTag(viewHolder); // 为convertView 设置标签
		} else {
			viewHolder = (ViewHolder) convertView.getTag(); // 取出设置的标签
		}

		// mPieceExam is dereferenced directly, so this throws if AppentExamItem has not supplied
		// it.
		viewHolder.fenshu.setText(mPieceExam.getFenshu());
		// Type codes map "0" to single choice, "1" to multiple choice and "2" to short answer. Any
		// other code leaves whatever text the label already had, either from the layout or from a
		// previous bind.
		if (mPieceExam.getType().equals("0")) {
			viewHolder.tixing.setText("单选题");
		}
		if (mPieceExam.getType().equals("1")) {
			viewHolder.tixing.setText("多选题");
		}
		if (mPieceExam.getType().equals("2")) {
			viewHolder.tixing.setText("简答题");
		}
		// An empty zlguid hides the material link.
		if (mPieceExam.getZlguid().equals("")) {
			viewHolder.showzl.setVisibility(View.INVISIBLE);
		}
		viewHolder.know.setText(mPieceExam.getKnow());

		// 填充数据
		viewHolder.content.setBackgroundColor(0);
		viewHolder.content.setBackgroundResource(R.color.detail_bgColor);
		viewHolder.content.getSettings().setLoadsImagesAutomatically(true);
		viewHolder.content.getSettings().setDefaultTextEncodingName("utf-8");
		viewHolder.content.getSettings().setJavaScriptEnabled(true);
		// Exposes the bridge to page scripts as window.myObj, the name the injected image-click
		// script calls.
		viewHolder.content.addJavascriptInterface(new JavaScriptObject(
				this.activity), "myObj");
		// The title field carries Base64 text. new String(b) decodes the resulting bytes with the
		// platform default charset.
		byte[] b = Base64.decode(mExamInfoItem.getTitle(), Base64.DEFAULT);
		String strContent = new String(b);
		// A local asset stylesheet plus an inline rule that sets every img width from the screen
		// width passed through CommonUtil.px2dip; the rule is placed before the decoded question
		// body.
		String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
		linkCss += "<style type=\"text/css\">" + "img{width:"
				+ CommonUtil.px2dip(activity, mScreenWidth) + ";}</style>";
		String content = linkCss + strContent;
		// BASE_URL gives the inline HTML an origin for relative links. isBaseHost compares later
		// navigations against this same host.
		viewHolder.content.loadDataWithBaseURL(BASE_URL,
				content, "text/html", "utf-8", null);
		viewHolder.content.setWebViewClient(new HelloWebViewClient());

		viewHolder.showzl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Passes the material guid from the PieceExamList, while the analysis button below
				// passes the guid of the ExamInfoItem.
				intent.putExtra("guid", mPieceExam.getZlguid());
				intent.setClass(activity, ShowExamZiliaoActivity.class);
				activity.startActivity(intent);
			}
		});
		viewHolder.trybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", mExamInfoItem.getGuid());
				intent.setClass(activity, ExamAnalyticalActivity.class);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder { // viewholder 类
		// 声明所有控件
		public WebView content;
		public TextView fenshu;
		public TextView tixing;
		public TextView know;
		public TextView showzl;
		public Button trybtn;
	}

	public class JavaScriptObject {
		Context mContxt;

		public JavaScriptObject(Context c) {
			mContxt = c;
		}

		public void fun1FromAndroid(String x) {

		}

		public void fun2(String x) {

		}

		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image",img);
			intent.setClass(mContxt, ShowWebImageActivity.class);
			mContxt.startActivity(intent);
		}
	}

	/**
	 * True only when the url's host equals BASE_URL's host, ignoring case. A url with no host,
	 * such as a javascript: or about: url, gives null from getHost and so returns false.
	 */
	private static boolean isBaseHost(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(BASE_URL).getHost());
	}

	/**
	 * Attaches a click handler to every img in the page at the moment it finishes loading. Images
	 * inserted later by scripts get no handler until the next page finish.
	 */
	private void addImageClickListner(WebView view) {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		view.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()" + "      {"
				+ "          window.myObj.openImage(this.src);"
				+ "      }" + "  }" + "})()");
	}

	// 系统默认会通过手机浏览器打开网页，为了能够直接通过 WebView 显示网页，
	// 则必须设置 WebViewClient 对象
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Before a page on any other host loads, the myObj bridge is removed. It is added
			// again only by the next getView call.
			if (!isBaseHost(url)) {
				view.removeJavascriptInterface("myObj");
			}
			// The url loads in this same WebView, and returning true tells the WebView the
			// navigation has been handled, so no external browser opens.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url,
				android.graphics.Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// 页面加载完成时调用
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after the page finishes loading so that the img elements exist when the script
			// looks for them.
			addImageClickListner(view);
		}

	}
}
