/*
 * Wraps every content view in a single SlidingMenu created in onCreate, which becomes the real
 * window content, while the behind view becomes its menu. Both setContentView forms funnel into
 * the View form, and both setBehindContentView forms funnel into the single-View form, so
 * subclasses may call them only after super.onCreate. Toggle, show-content and show-menu calls are
 * forwarded to the same SlidingMenu.
 */
package com.meldaria.gwy.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.meldaria.gwy.slidingmenu.SlidingActivityBase;
import com.meldaria.gwy.slidingmenu.SlidingMenu;

/**
 * 带左侧滑动菜单的 FragmentActivity：先 setBehindContentView 再 setContentView，
 * 菜单和内容同在窗口中，findViewById 两处的控件都能找到。
 */
public class BaseSlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int id) {
		// Inflated with no parent, so the layout_* params of the resource's root are not applied.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		mSlidingMenu.setContent(v);
		// Each call replaces the content inside the menu and sets the menu again as the window's
		// content.
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		mSlidingMenu.setMenu(v);
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		// params is discarded; the view is set as the menu unchanged.
		setBehindContentView(v);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	// 没有右侧菜单
	@Override
	public void showSecondaryMenu() {
	}

	// 无标题栏，不需要
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}

	public void defaultFinish() {
		super.finish();
	}
}
