/*
 * Passes a video link from the "path" extra to whatever app handles ACTION_VIEW, and counts the
 * seconds until the user leaves this screen. ThreadShow posts message 1536 every second, and the
 * handler made in initControl adds one to mAllTime on the main thread. The back key or back button
 * calls SendTime: if a login key is stored, it sends the guid, the key and the seconds count
 * through SaveReadTimeDao on a worker thread, then the activity finishes. onDestroy interrupts the
 * ticker and drops queued ticks.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.SaveReadTimeDao;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ShowLinkVideoActivity extends BaseActivity  {

	private LinearLayout loadLayout;
	private LinearLayout failLayout;
	private ImageView imgGoHome;
	private ImageView bn_refresh;

	/**
	 * Elapsed seconds. Only the handler changes it, on the main thread; SendTime's worker thread
	 * reads it. Ticks keep arriving while the video app covers this screen, because nothing here
	 * pauses the thread.
	 */
	int mAllTime	= 0;
//ziliaoguid
	private String mGuid;
	private String mTitle		= "";
	private SharedPreferences share;
	private String mUserKey;
	private Handler	mHandler;
	private Thread mShowThread;
	private android.widget.TextView mBarTextView	= null;
	//zaixian shipin path
	private String mLinkVideoPath;
	private WebView mWebView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.linkvideo);
		Intent i = this.getIntent();
		mGuid=i.getStringExtra("guid");
		mLinkVideoPath=i.getStringExtra("path");
		initControl();
		// This has to come after initControl: the ticker posts to mHandler, which initControl
		// creates.
		mShowThread = new Thread(new ThreadShow());
		mShowThread.start();
		Intent intent = new Intent();   
		intent.setAction("android.intent.action.VIEW");   
		Uri content_url = Uri.parse(mLinkVideoPath);   
		intent.setData(content_url);   
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		startActivity(intent);
	}

	

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);

		imgGoHome = (ImageView) findViewById(R.id.backbtn);
		imgGoHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SendTime();
				ShowLinkVideoActivity.this.finish();
			}
		});
		bn_refresh = (ImageView) findViewById(R.id.feedbackbtn);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Each 1536 tick is one second. For example, about 90 seconds on screen gives
				// mAllTime 90.
				if (msg.what == 1536)
					mAllTime++;
			}
		};
	}

	public void SendTime() {

		SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		final String Key = share.getString(UserLoginUidActivity.KEY, "");

		// An empty stored key means no logged-in user, so nothing is sent.
		if (!Key.equals("")) {
			new Thread() {
				@Override
				public void run() {
					// ----------请求服务器 ---------------
					SaveReadTimeDao dao = new SaveReadTimeDao(
							ShowLinkVideoActivity.this);
					String mTime = String.valueOf(mAllTime);
					// The count is read when the worker runs, which can be just after finish() has
					// been called on the activity.
					ResultResponse subResponse = dao.mapperJson(mGuid, Key,
							String.valueOf(mAllTime));
					// ----------解析录入数据 ---------------
					if (subResponse != null) {
						Message msg = new Message();
						msg.what = 1792;
						mHandler.sendMessage(msg);
					}
				}
			}.start();
		}
	}

	class ThreadShow implements Runnable {
		public void run() {
			// An interrupt during sleep throws InterruptedException and breaks the loop. An
			// interrupt between sleeps is caught by this check.
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(1000); // sleep 1000ms
					Message msg = new Message();
					msg.what = 1536;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (mShowThread != null) {
			mShowThread.interrupt();
			mShowThread = null;
		}
		// Removes ticks already queued, so none change the count after destroy.
		mHandler.removeMessages(1536);
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring repeat count 0 means a held back key reports the time once.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			SendTime();
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading here and returning true keeps links inside the WebView instead of handing
			// them to another app.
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
			// A finished load hides both the loading and the failure panels.
			loadLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.GONE);
		}

	}

	

}
