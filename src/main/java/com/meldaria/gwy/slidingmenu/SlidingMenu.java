/*
 * A two-layer slide-out menu: the menu view lies under the content view. Opening moves the content
 * right to getWidth() − behindOffset, while the menu follows by mBehindScrollScale of that motion.
 * showMenu, showContent and toggle first set mMenuShowing and then animate mOffset over 250 ms
 * through setOffset. setOffset moves both views, hides the menu at offset 0 and triggers a redraw
 * of the shadow at the content's left edge. setContent must run before any show call, because
 * setOffset uses mContent without a check. Touches are intercepted either for a tap on the
 * uncovered content while the menu is open, or for a mostly horizontal rightward drag while it is
 * closed, and the action happens on ACTION_UP.
 */
package com.meldaria.gwy.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单(behind)在下层，内容在上层；打开菜单时内容右移，只留出 behindOffset 宽。
 */
public class SlidingMenu extends FrameLayout {

	private View mMenu;
	private View mContent;
	private Drawable mShadow;
	private int mShadowWidth;
	private int mBehindOffset;
	// 1 = 整个内容区都可右滑打开菜单
	private int mTouchModeAbove;
	private float mBehindScrollScale;
	/**
	 * Current content translation in px: 0 is closed, and getWidth() − mBehindOffset is fully
	 * open.
	 */
	private float mOffset;
	/**
	 * The target state, set before the animation starts, so it already reads true while the menu
	 * is still sliding open.
	 */
	private boolean mMenuShowing;
	private ValueAnimator mAnimator;
	private float mDownX;
	private float mDownY;
	private int mTouchSlop;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenu(View v) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = v;
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The right margin equals behindOffset, so the menu is exactly as wide as the strip the
		// content uncovers.
		lp.rightMargin = mBehindOffset;
		addView(v, 0, lp);
		v.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
	}

	public void setContent(View v) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = v;
		// 内容没有背景时用窗口背景，免得透出下层菜单
		if (v.getBackground() == null) {
			// Looks up the theme's windowBackground resource id; a theme without one yields 0,
			// which leaves the view with no background.
			TypedArray a = getContext().getTheme().obtainStyledAttributes(
					new int[] { android.R.attr.windowBackground });
			v.setBackgroundResource(a.getResourceId(0, 0));
			a.recycle();
		}
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		if (mMenu != null) {
			((LayoutParams) mMenu.getLayoutParams()).rightMargin = mBehindOffset;
			mMenu.requestLayout();
		}
	}

	public void setTouchModeAbove(int i) {
		mTouchModeAbove = i;
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindScrollScale(float f) {
		mBehindScrollScale = f;
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		mMenuShowing = true;
		// With a 1080 px wide view and behindOffset 200, the content slides to 880 and 200 px of
		// it stays visible at the right.
		slideTo(getWidth() - mBehindOffset);
	}

	public void showContent() {
		mMenuShowing = false;
		slideTo(0);
	}

	private void slideTo(float x) {
		if (mAnimator != null) {
			// Stops a running slide so two animators never write mOffset at the same time.
			mAnimator.cancel();
		}
		// Starts from the current mOffset, so an interrupted slide reverses from where it stopped
		// instead of jumping.
		mAnimator = ValueAnimator.ofFloat(mOffset, x);
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void setOffset(float x) {
		mOffset = x;
		mContent.setTranslationX(x);
		if (mMenu != null) {
			// 比例为0时菜单不动，为1时随内容一起滑入
			mMenu.setTranslationX((x - mMenu.getWidth()) * mBehindScrollScale);
			mMenu.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null && mOffset > 0) {
			// Drawn after the children so it lies on top; with offset 880 and shadow width 20 it
			// spans x 860–880, just left of the content edge.
			int left = (int) mOffset - mShadowWidth;
			mShadow.setBounds(left, 0, left + mShadowWidth, getHeight());
			mShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point feeds both the slop test on MOVE and the tap check on UP.
			mDownX = ev.getX();
			mDownY = ev.getY();
			// 菜单打开时，点在露出的内容上就收起菜单
			return mMenuShowing && mDownX >= mOffset;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// With a slop below 40, a move of dx 40 and dy 15 qualifies (40 > 30), while dy 25
			// does not (40 < 50).
			return !mMenuShowing && mTouchModeAbove == 1 && dx > mTouchSlop
					&& dx > 2 * Math.abs(ev.getY() - mDownY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (mMenuShowing) {
				// Closes only when the gesture began on the uncovered content; a gesture that
				// started over the menu leaves it open.
				if (mDownX >= mOffset) {
					showContent();
				}
			} else if (mTouchModeAbove == 1 && ev.getX() - mDownX > mTouchSlop) {
				// Only rightward travel beyond the slop is tested at release; vertical travel is
				// not rechecked here.
				showMenu();
			}
		}
		// Consumes every event, so the UP that follows an intercepted DOWN or MOVE still arrives
		// here.
		return true;
	}
}
