/*
 * Streams the video at the path extra in a VideoView with standard playback controls and notes the
 * time playback began. Both the back key and the return button go through onBackPressed, which
 * starts the watch-time report before the activity finishes.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.SaveReadTimeDao;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * Plays a course video in the app (extras guid, path = video URL, title). On leaving, a logged-in
 * user's watch time is reported like ShowCourseVideoActivity.SendTime.
 */
public class MediaPlayerVideo extends BaseActivity implements View.OnClickListener {

	private VideoView mVideoView;
	private String mGuid;
	private long mStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayervideo);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		((TextView) findViewById(R.id.commontitle)).setText(i.getStringExtra("title"));
		findViewById(R.id.commonreturn).setOnClickListener(this);

		mVideoView = (VideoView) findViewById(R.id.videoplayer);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setVideoURI(Uri.parse(i.getStringExtra("path")));
		mVideoView.start();
		// Start of the watched span; measured in wall-clock time, so pauses and buffering are
		// counted too.
		mStartTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commonreturn)
			onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Sent before super finishes the activity, while this instance still exists as the dao's
		// context.
		SendTime();
		super.onBackPressed();
	}

	public void SendTime() {
		final String key = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		// Elapsed whole seconds, truncated: 95400 ms gives "95".
		final String time = String.valueOf((System.currentTimeMillis() - mStartTime) / 1000);
		// Nothing is sent without a stored login key.
		if (!key.equals("")) {
			// The network call runs on its own thread, so leaving the screen does not wait for it.
			new Thread() {
				@Override
				public void run() {
					new SaveReadTimeDao(MediaPlayerVideo.this).mapperJson(mGuid, key, time);
				}
			}.start();
		}
	}
}
