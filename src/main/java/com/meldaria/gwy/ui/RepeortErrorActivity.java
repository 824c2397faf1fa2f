/*
 * Lets the user send feedback about one exam question. The paper name and question number come
 * from the launching Intent and form the page title. The send button shows a spinner, URL-encodes
 * the typed text and passes it, with the key saved at login, to RepeortErrorDao.mapperJson on a
 * worker thread. The worker posts 0x111 or 0x222 to the Handler, and both codes close the page.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.RepeortErrorDao;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class RepeortErrorActivity extends BaseActivity implements
		View.OnClickListener
{
	private EditText mEditText;
	private TextView mTitleView;
	private Button sendView;
	private ImageView mBackView;
	private ProgressDialog mpd;
	private Handler mHandler;
	private SharedPreferences share;
	private String mKey = "";
	private String mExamNo = "";
	private String mPaperName = "";
	private String mSendText = "";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.repeorterrorlayout);
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		InitControl();
		// The Handler is created on the UI thread, so finish runs there even though the worker
		// thread posts the messages.
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 0x111)
				{
					finish();
				}

				if (msg.what == 0x222)
				{
					finish();
				}
			}
		};
	}

	public void InitControl()
	{
		// 得到绑定数据
		Intent i = getIntent();
		mExamNo = i.getStringExtra("examno");
		mPaperName = i.getStringExtra("papername");
		mBackView = (ImageView) findViewById(R.id.commonreturn);
		mBackView.setOnClickListener(this);
		sendView = (Button) findViewById(R.id.coursebuybtn);
		sendView.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.textview_details_title);
		// For example, paper "Mock 1" and number "5" give the title "Mock 1第5题".
		mTitleView.setText(mPaperName + "第" + mExamNo + "题");

		mEditText = (EditText) findViewById(R.id.jianda_content_edit);
		mEditText.requestFocus();
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		// After 998 ms the keyboard is opened for the text box. The timer cancels itself inside
		// run, so its thread ends after this single task.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager) mEditText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mEditText, 0);
			}
		}, 998);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.coursebuybtn:
		{
			// The spinner stays up until onDestroy dismisses it after the Handler finishes the
			// page.
			mpd.setMessage("正在发送反馈");
			mpd.show();
			onSend();
		}
			break;
		case R.id.commonreturn:
		{
			finish();
		}
			break;

		}
	}

	public void onSend()
	{

		String s = mEditText.getText().toString();
		try
		{
			// Encodes in UTF-8 URL form, so "a b" becomes "a+b". Every Java platform supports
			// UTF-8, so the catch branch is not reached in practice.
			mSendText = URLEncoder.encode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			Message msg = new Message();
			msg.what = 0x222;
			mHandler.sendMessage(msg);
			return;
		}
		new Thread()
		{
			@Override
			public void run()
			{
				RepeortErrorDao dao = new RepeortErrorDao(
						RepeortErrorActivity.this);
				ResultResponse subResponse = dao.mapperJson(mPaperName,
						mExamNo, mSendText, mKey);
				// Any non-null response counts as sent; its content is not checked.
				if (subResponse != null)
				{
					Message msg = new Message();
					msg.what = 0x111;
					mHandler.sendMessage(msg);
				}
				else
				{
					Message msg = new Message();
					msg.what = 0x222;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	@Override
	public void onDestroy()
	{

		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		mpd.dismiss();
	}
}
