/*
 * Shows one piece item chosen by the "guid" and "type" extras. MyTask fetches pieceinfo with both
 * values and takes the "response" entry of the JSON object. When the type is "1", the content is
 * Base64 HTML shown in the WebView; for any other type it is a media URI played in the VideoView.
 * Each view stays hidden until a load succeeds, and the refresh button runs the task again after a
 * failure.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.DetailResponseEntity;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * One piece (个案) item (extras title, guid, type): "1" reads its Base64 HTML, "2" (audio) and "0"
 * (video) play its media URL. Both come as the content of pieceinfo.aspx.
 */
public class PieceActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout failLayout;
	private WebView mWebView;
	private VideoView mVideoView;
	private String mGuid;
	private String mType;
	ObjectMapper mObjectMapper = new ObjectMapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piecelayout);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		mType = i.getStringExtra("type");
		((TextView) findViewById(R.id.commontitle)).setText(i.getStringExtra("title"));
		findViewById(R.id.commonreturn).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mWebView = (WebView) findViewById(R.id.detail_webView);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		// The white resource is set after the transparent colour and replaces it as the
		// background.
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mVideoView = (VideoView) findViewById(R.id.videoplayer);
		new MyTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute();
			break;
		default:
			break;
		}
	}

	class MyTask extends AsyncTask<String, String, DetailResponseEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			// Hiding the failure view at the start of each attempt clears an earlier failure when
			// the user retries.
			failLayout.setVisibility(View.GONE);
		}

		@Override
		protected DetailResponseEntity doInBackground(String... params) {
			try {
				String json = HttpUtils.getByHttpClient(PieceActivity.this, String.format(
						"http://www.exam-service.example/service/pieceinfo.aspx?guid=%s&type=%s", mGuid, mType));
				// The JSON's top-level fields become map keys; when there is no "response" key,
				// get returns null and the failure view is shown.
				Map<String, DetailResponseEntity> map = mObjectMapper.readValue(json,
						new TypeReference<Map<String, DetailResponseEntity>>() {
						});
				return map.get("response");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(DetailResponseEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result == null) {
				failLayout.setVisibility(View.VISIBLE);
			} else if (mType.equals("1")) {
				// The decoded bytes become text in the platform's default charset.
				String content = new String(Base64.decode(result.getContent(), Base64.DEFAULT));
				mWebView.setVisibility(View.VISIBLE);
				// The base URL lets relative links and image paths in the HTML resolve against the
				// service host.
				mWebView.loadDataWithBaseURL("http://www.exam-service.example", content, "text/html", "utf-8", null);
			} else {
				mVideoView.setVisibility(View.VISIBLE);
				// The controller gives the user play, pause and seek controls over the stream.
				mVideoView.setMediaController(new MediaController(PieceActivity.this));
				mVideoView.setVideoURI(Uri.parse(result.getContent()));
				// Playback starts as soon as the URI is set, without waiting for the user.
				mVideoView.start();
			}
		}
	}
}
