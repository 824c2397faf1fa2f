/*
 * Loads an image through the shared ImageLoader without binding it to any view, and passes the
 * bitmap and its URI to a caller callback when loading completes.
 */
package com.meldaria.gwy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageUtil {

	public interface ImageCallback {
		void loadImage(Bitmap bitmap, String imagePath);
	}

	// 异步加载图片，加载完成后在主线程回调 callback
	public static void setThumbnailView(String imageUrl, ImageView imageView,
			Context context, final ImageCallback callback, boolean useCache) {
		// With useCache false, the bitmap is kept out of both the memory cache and the disk cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(useCache).cacheOnDisk(useCache).build();
		// imageView and context are unused, so the result reaches the caller only through
		// callback. SimpleImageLoadingListener ignores failure and cancellation, so those cases
		// produce no callback at all.
		ImageLoader.getInstance().loadImage(imageUrl, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						callback.loadImage(loadedImage, imageUri);
					}
				});
	}
}
