/*
 * A ListView with a text header that reacts to pulling down from the top and a tappable footer. A
 * gesture counts only if it starts while the list is already at its top. Dragging past mPullHeight
 * and releasing calls refreshing() on a background thread and refreshed() on the main thread, and
 * mRefreshing blocks any other pull in the meantime. Tapping the footer calls more() and then
 * moreed() on the main thread. Both actions need a listener; without one, neither does anything.
 */
package com.meldaria.gwy.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

// 下拉刷新、底部“更多”的列表
public class RefreshListView extends ListView {

	public interface RefreshListener {
		// 下拉刷新，在后台线程执行
		Object refreshing();

		// 刷新结束，在主线程收到 refreshing() 的返回值
		void refreshed(Object obj);

		// 点击“更多”
		void more();

		/**
		 * Called on the main thread immediately after more() returns, within the same click.
		 */
		void moreed();
	}

	private RefreshListener mListener;
	private TextView mHeadText;
	private TextView mMoreText;
	/**
	 * -1 means no pull is in progress; any non-negative value is the y where a pull from the top
	 * began.
	 */
	private float mDownY = -1;
	private boolean mRefreshing = false;
	private int mPullHeight;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp converted to pixels, e.g. 120 px at density 2. A release must exceed this drag
		// distance to refresh.
		mPullHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeadText = newText(context, "下拉刷新");
		mHeadText.setVisibility(View.GONE);
		// Not selectable, and wrapped so that hiding the text collapses the row.
		addHeaderView(wrap(context, mHeadText), null, false);
		mMoreText = newText(context, "更多");
		mMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mMoreText.setText("正在加载...");
					mListener.more();
					mListener.moreed();
				}
			}
		});
		addFooterView(wrap(context, mMoreText), null, false);
	}

	private TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		// A quarter of mPullHeight, i.e. 15 dp on each side.
		int pad = mPullHeight / 4;
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	// 隐藏的文字放在外层布局里，隐藏时整行高度为0
	private LinearLayout wrap(Context context, TextView tv) {
		LinearLayout layout = new LinearLayout(context);
		layout.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		mListener = listener;
	}

	// 显示或隐藏“更多”(View.VISIBLE / View.GONE)
	public void modifyMoreButtonText(int visibility) {
		mMoreText.setText("更多");
		mMoreText.setVisibility(visibility);
	}

	// 按下落在可点击的行上时 onTouchEvent 收不到 ACTION_DOWN，在这里记下起点
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A press records a start only while the list cannot scroll further up; anywhere else,
			// -1 turns pull handling off for that gesture.
			mDownY = canScrollVertically(-1) ? -1 : ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = canScrollVertically(-1) ? -1 : ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDownY >= 0 && !mRefreshing && ev.getY() > mDownY) {
				mHeadText.setVisibility(View.VISIBLE);
				// With mPullHeight at 120, a 130-px drag shows the release prompt and a 100-px
				// drag shows the pull prompt.
				mHeadText.setText(ev.getY() - mDownY > mPullHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDownY >= 0 && !mRefreshing && ev.getY() - mDownY > mPullHeight
					&& mListener != null) {
				// Cleared so the next gesture has to record its own start.
				mDownY = -1;
				refresh();
				break;
			}
			// 下拉不够远：同取消
		case MotionEvent.ACTION_CANCEL:
			if (!mRefreshing) {
				mHeadText.setVisibility(View.GONE);
			}
			mDownY = -1;
			break;
		}
		// The list's own scrolling and item clicks still receive every event.
		return super.onTouchEvent(ev);
	}

	private void refresh() {
		// Set before the task starts, so pulls are ignored until onPostExecute clears it.
		mRefreshing = true;
		mHeadText.setText("正在刷新...");
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				// Runs off the main thread, so the listener must not touch views here.
				return mListener.refreshing();
			}

			@Override
			protected void onPostExecute(Object result) {
				mRefreshing = false;
				mHeadText.setVisibility(View.GONE);
				// The header is hidden before the result is delivered to the listener.
				mListener.refreshed(result);
			}
		}.execute();
	}
}
