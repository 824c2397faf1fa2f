/*
 * Common base for the app's plain activities. Each onCreate builds the image display options that
 * subclasses pass to the shared ImageLoader, and small helpers cover finishing, starting an
 * activity by class and showing long toasts.
 */
package com.meldaria.gwy.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.meldaria.gwy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InitDisplayImage();
	}

	/**
	 * Stub, empty-URI and error drawables stand in for images. RGB_565 uses half the memory per
	 * pixel of ARGB_8888, at the cost of having no alpha.
	 */
	protected void InitDisplayImage() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void defaultFinish() {
		// Calls Activity.finish directly, which bypasses any finish override in a subclass.
		super.finish();
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}
