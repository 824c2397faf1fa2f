/*
 * Clips an ImageView's drawing to a circle on every draw. The radius is half the shorter side, so
 * a 100×60 view shows a circle of radius 30 centred at (50, 30).
 */
package com.meldaria.gwy.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

// 圆形头像：图片裁成以控件中心为圆心的圆
public class CircleImageView extends ImageView {

	private Path mPath = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f,
				Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Clipping before super.onDraw confines the image to the circle. The background is drawn
		// before onDraw and is not clipped.
		canvas.clipPath(mPath);
		super.onDraw(canvas);
	}
}
