/*
 * Shows one image full-screen from the URI in the "image" extra, with pinch-zoom added through
 * PhotoViewAttacher. Universal Image Loader fetches it asynchronously. Its listener shows the
 * progress bar while loading and hides it on completion or failure. On failure it also shows a
 * toast whose text is picked by failure type. Tapping the photo closes the activity.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowWebImageActivity extends BaseActivity {
	String mImgPath;
	private ImageView mImageView;
	private PhotoViewAttacher mAttacher;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.showwebimglayout);

		Intent i = getIntent();

		mImgPath = i.getStringExtra("image");

		mImageView = (ImageView) findViewById(R.id.image);

		// Created before loading starts so onLoadingComplete can call update on it.
		mAttacher = new PhotoViewAttacher(mImageView);

		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {

				ShowWebImageActivity.this.finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.loading);
		ImageLoader.getInstance().displayImage(mImgPath, mImageView,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						String message = null;
						// Maps each failure type to a user message; a type not listed here leaves
						// message null.
						switch (failReason.getType()) {
						case IO_ERROR:
							message = "下载错误";
							break;
						case DECODING_ERROR:
							message = "图片无法显示";
							break;
						case NETWORK_DENIED:
							message = "网络有问题，无法下载";
							break;
						case OUT_OF_MEMORY:
							message = "图片太大无法显示";
							break;
						case UNKNOWN:
							message = "未知的错误";
							break;
						}
						Toast.makeText(ShowWebImageActivity.this, message,
								Toast.LENGTH_SHORT).show();

						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
						// Recomputes the attacher's zoom state for the bitmap just set, so zoom
						// bounds match the real image size.
						mAttacher.update();
					}
				});
	}
}
