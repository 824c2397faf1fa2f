package com.meldaria.gwy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

// 试题页的列表：在顶部下拉时 onRefresh()，在底部上拉时 onLoadMore()，都在主线程
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private float mDownY;
	private int mPullHeight;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPullHeight = (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mListener != null) {
			float dy = ev.getY() - mDownY;
			if (dy > mPullHeight && !canScrollVertically(-1)) {
				mListener.onRefresh();
			} else if (-dy > mPullHeight && !canScrollVertically(1)) {
				mListener.onLoadMore();
			}
		}
		return super.onTouchEvent(ev);
	}
}
