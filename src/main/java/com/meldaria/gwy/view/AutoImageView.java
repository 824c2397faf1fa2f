/*
 * Shows a rotating banner: a Timer posts message 256 to a Handler on the creating thread one
 * second after start and then every six seconds, and each message swaps the image to the next of
 * three drawables in a fixed cycle. Only the two-argument constructor, the one used when inflating
 * from a layout, starts the rotation. Detaching cancels the Timer and drops pending messages, and
 * reattaching builds a fresh Handler and TimerTask before scheduling again. All touches are
 * consumed and only update the last tracked point.
 */
package com.meldaria.gwy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.MiliActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AutoImageView extends ImageView
{
	private MiliActivity activity = null;
	private Point  mCurrentPoint   = new Point();
	private Handler mHandler;
	private TimerTask mTimeTask;
	private AlphaAnimation mAlphaAnimation = null;
	/**
	 * Index of the drawable the next message shows: 0, 1 or 2.
	 */
	private int mSelectIndex = 0;
	private Timer mTimer;
	
	public AutoImageView(Context context)
	{
		super(context);
		
	}
	
	public AutoImageView(Context context, AttributeSet set)
	{
		super(context, set);
		
		EventHandle();
		
		mTimer = new Timer(true);
		// With the 1000 ms delay and 6000 ms period the image changes at 1 s, 7 s and 13 s to
		// channelnews, channelcity and channelive, then returns to channelnews at 19 s.
		mTimer.schedule(mTimeTask, 1000, 6000); //延时1000ms后执行，6000ms执行一次
		
		mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		mAlphaAnimation.setDuration(8000);
	}
	
	public void SetMainActivity(MiliActivity inActivity) 
	{
		this.activity = inActivity;
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// mTimer is null here only after onDetachedFromWindow, so this restarts the rotation;
		// EventHandle runs again because a TimerTask already scheduled once cannot be scheduled a
		// second time.
		if(mTimer == null && mTimeTask != null)
		{
			EventHandle();
			mTimer = new Timer(true);
			mTimer.schedule(mTimeTask, 1000, 6000);
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		if(mTimer != null)
		{
			mTimer.cancel();
			mTimer = null;
			// Drops any swap message already queued so none is handled after detaching.
			mHandler.removeMessages(256);
		}
		super.onDetachedFromWindow();
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{	
        // Masking with 0xff keeps only the action code, dropping the pointer index bits; returning
        // true consumes every touch.
        switch (event.getAction() & 0xff) 
		{
        	case MotionEvent.ACTION_DOWN:
        		onTouchDown(event);  
        		break;
        	case MotionEvent.ACTION_UP:
				onTouchUp(event);
				break;
        	case MotionEvent.ACTION_MOVE:
        		onTouchMove(event);
        		break;
        }
		return true;
	}
	
	void onTouchMove(MotionEvent event)
	{
		Point tempPoint = new Point();
		tempPoint.x = (int) event.getRawX();
		tempPoint.y = (int) event.getRawY();
		
		int xcoord = tempPoint.x - mCurrentPoint.x;
		int ycoord = tempPoint.y - mCurrentPoint.y;
		
		// The reference point moves only once the finger has gone more than 20 px from it along
		// either axis; after a press at (100, 100), a move to (115, 110) leaves it, while (125,
		// 105) resets it to (125, 105).
		if(xcoord > 20)
		{
			mCurrentPoint.x = (int) event.getRawX();
			mCurrentPoint.y = (int) event.getRawY();
		}
		else if(xcoord < -20)
		{
			mCurrentPoint.x = (int) event.getRawX();
			mCurrentPoint.y = (int) event.getRawY();
		}
		else if(ycoord < -20)
		{
			mCurrentPoint.x = (int) event.getRawX();
			mCurrentPoint.y = (int) event.getRawY();
		}
		else if(ycoord > 20)
		{
			mCurrentPoint.x = (int) event.getRawX();
			mCurrentPoint.y = (int) event.getRawY();
		}
	}
	
	void onTouchDown(MotionEvent event)
	{
		mCurrentPoint.x = (int) event.getRawX();
		mCurrentPoint.y = (int) event.getRawY();
	}
	
	
	void onTouchUp(MotionEvent event)
	{
		

	}

	public void EventHandle() 
	{
		mHandler = new Handler() 
        {
			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg) 
			{
				if(msg.what == 256) 
				{
					if(mSelectIndex == 0)
					{
						AutoImageView.this.setImageDrawable(AutoImageView.this.getResources().getDrawable(R.drawable.channelnews));
					}
					else if(mSelectIndex == 1)
					{
						AutoImageView.this.setImageDrawable(AutoImageView.this.getResources().getDrawable(R.drawable.channelcity));
					}
					else if(mSelectIndex == 2)
					{
						AutoImageView.this.setImageDrawable(AutoImageView.this.getResources().getDrawable(R.drawable.channelive));
					}
					if(mSelectIndex < 2){
						mSelectIndex++;
					}
					else
					{
						mSelectIndex = 0;
					}
				}
			}
		};

		mTimeTask = new TimerTask()
		{

			@Override
			public void run() 
			{
				Message message = new Message();
				message.what = 256;
				mHandler.sendMessage(message);
			}
			
		};
	}
}
