/*
 * Lets a new user choose an account name and password and register it. The register button calls
 * validate, which shows a centered toast for the first rule that fails. If all pass, it shows the
 * loading view and starts MyTask, which calls RegisterDao.mapperJson off the UI thread. On status
 * "1" it saves the login data and a default exam type to the "login" preferences and the
 * application object, then opens NewMainActivity. A second path, registerFun with callWebService,
 * sends a SOAP RegisterUser request on a plain thread and reports its outcome as Handler message
 * codes.
 */
package com.meldaria.gwy.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.RegisterDao;
import com.meldaria.gwy.entity.RegisterResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegisterActivity extends BaseActivity
{
	/**
	 * Opened in onCreate on the file named by SharedName, before any click can start MyTask, which
	 * edits it.
	 */
	SharedPreferences share;
	/**
	 * Name of the preferences file, followed by the keys under which a successful registration is
	 * stored.
	 */
	public String SharedName = "login";
	public String UID = "uid";
	public String PWD = "pwd";
	public String KEY = "key";
	public String VIP = "vip";

	private RegisterDao mRegisterDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private EditText mUserName;
	private EditText mPassword;
	private EditText mVerifyPassword;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		share = getSharedPreferences(SharedName, Context.MODE_PRIVATE);
		setContentView(R.layout.activity_register);
		// 用户名
		mUserName = (EditText) findViewById(R.id.username);
		// 密码
		mPassword = (EditText) findViewById(R.id.password);
		// 确认密码
		mVerifyPassword = (EditText) findViewById(R.id.verifypsw);
		// 正在加载进度条
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		// 加载失败控件
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		// 设置不可见
		loadLayout.setVisibility(View.GONE);
		// Both status views start hidden; the loading view is shown only while a request is
		// running.
		loadFaillayout.setVisibility(View.GONE);
		mRegisterDao = new RegisterDao(RegisterActivity.this);
		HandleButton();
	}

	// 按钮事件处理
	private void HandleButton()
	{
		// home
		ImageView btnHome = (ImageView) findViewById(R.id.icon_home);
		btnHome.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(RegisterActivity.this, NewMainActivity.class);
				startActivity(intent);
			}
		});
		// 返回
		TextView btBack = (TextView) findViewById(R.id.back);
		btBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(RegisterActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// 注册
		Button btn = (Button) findViewById(R.id.loginbtn);
		// Nothing is sent unless validate passes, so MyTask always gets a name of at least 2 and a
		// password of at least 6 trimmed characters.
		btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				boolean isValidate = validate();
				if (isValidate)
				{
					loadLayout.setVisibility(View.VISIBLE);
					// The DAO is passed as the task's only argument and read back as params[0] in
					// doInBackground.
					new MyTask().execute(mRegisterDao);
				}
			}
		});
	}

	// 按返回键关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first press closes the page, because key repeats from holding the button are
		// skipped. The method returns false for every key and does not call super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			finish();
		}
		return false;
	}

	public void registerFun()
	{
		if (validate())
		{
			// The dialog is not cancelable, so it stays up until the code dismisses it; the
			// network call runs on a new thread to keep it off the UI thread.
			pd = new ProgressDialog(RegisterActivity.this);
			pd.setTitle("注册中...");
			pd.setCancelable(false);
			pd.setIndeterminate(false);
			pd.show();
			new Thread()
			{
				public void run()
				{
					callWebService();
				}
			}.start();
		}
	}

	private AlertDialog dialog;

	/**
	 * Checks run in order, and only the first failure shows a toast. For example, name "ab",
	 * password "123456" and confirmation "123457" pass the first three checks but fail the
	 * equality check, so the method returns false.
	 */
	public boolean validate()
	{
		boolean flag = true;
		String username = mUserName.getText().toString().trim();
		String pwd = mPassword.getText().toString().trim();
		String confirmpwd = mVerifyPassword.getText().toString().trim();
		int len_username = username.length();
		int len_pwd = pwd.length();
		// Lengths are measured after trim, so " a " counts as 1 character and is rejected.
		if (len_username < 2)
		{
			toast = Toast.makeText(getApplicationContext(), "用户账号名称不能少于2个字符",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			flag = false;
		}
		else if (len_pwd < 6)
		{
			toast = Toast.makeText(getApplicationContext(), "密码至少为6位",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			flag = false;
		}
		else if (confirmpwd.equals("") || confirmpwd == null)
		{
			toast = Toast.makeText(getApplicationContext(), "确认密码不能为空",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			flag = false;
		}
		else if (!pwd.equals(confirmpwd))
		{
			toast = Toast.makeText(getApplicationContext(), "密码和验证密码要相同哦！",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			flag = false;
		}

		return flag;
	}

	private Toast toast;

	private int crop = 180;
	private Handler mHandler;
	private File sdcardTempFile;
	private String mGuid = "";

	// 通过 SOAP 接口注册用户
	public void callWebService()
	{
		// Builds a RegisterUser call with the trimmed name and password and empty age and brief
		// fields. The dotNet flag makes ksoap2 serialize in the form expected by .NET web
		// services.
		SoapObject rpc = new SoapObject("http://www.exam-service.example/",
				"RegisterUser");
		// 传入参数
		rpc.addProperty("strUserName", mUserName.getText().toString().trim());
		rpc.addProperty("strPassWord", mPassword.getText().toString().trim());
		rpc.addProperty("strAge", "");
		rpc.addProperty("strBrief", "");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE se = new HttpTransportSE(
				"http://www.exam-service.example/mohui.asmx", 35000);
		// The transport is created with a 35000 ms timeout; any exception ends the call after
		// posting 0x444.
		try
		{
			se.call("http://www.exam-service.example/RegisterUser", envelope);
		}
		catch (IOException e)
		{
			Message msg = new Message();
			msg.what = 0x444;
			mHandler.sendMessage(msg);
			return;
		}
		catch (Exception e)
		{
			Message msg = new Message();
			msg.what = 0x444;
			mHandler.sendMessage(msg);
			return;
		}
		SoapObject response = (SoapObject) envelope.bodyIn;
		String result = response.getProperty(0).toString().trim();
		// A reply without "ERROR" is kept in mGuid and posted as 0x111. An "ERROR" reply that
		// contains "1" posts 0x666, and any other "ERROR" reply posts 0x222.
		if (!result.contains("ERROR"))
		{
			Message msg = new Message();
			msg.what = 0x111;
			mGuid = result;
			mHandler.sendMessage(msg);
		}
		else
		{
			if (result.contains("1"))
			{
				Message msg = new Message();
				msg.what = 0x666;
				mHandler.sendMessage(msg);
			}
			else if (result.contains("ERROR"))
			{
				Message msg = new Message();
				msg.what = 0x222;
				mHandler.sendMessage(msg);
			}
		}
	}

	private ProgressDialog pd;

	/**
	 * Runs one registration per execute call; the DAO runs in doInBackground, and all view and
	 * preference work happens in onPostExecute on the UI thread.
	 */
	public class MyTask extends AsyncTask<RegisterDao, String, RegisterResponse>
	{

		private boolean mUseCache;

		public MyTask()
		{
			mUseCache = false;
		}

		public MyTask(boolean useCache)
		{
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute()
		{
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected RegisterResponse doInBackground(RegisterDao... params)
		{
			RegisterDao dao = params[0];
			RegisterResponse subResponse = dao.mapperJson(mUserName.getText()
					.toString().trim(), mPassword.getText().toString().trim());
			return subResponse;
		}

		@Override
		protected void onPostExecute(RegisterResponse result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// On status "1" the response message is stored as the KEY value.
				if (result.getStatus().equals("1"))
				{
					toast = Toast.makeText(getApplicationContext(), "账号注册成功",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// Stores the account name, password, server key and a VIP value of "0" so the
					// next screen starts logged in.
					SharedPreferences.Editor edit = share.edit();
					edit.putString(UID, mUserName.getText().toString());
					edit.putString(PWD, mPassword.getText().toString());
					edit.putString(KEY, result.getMessage());
					edit.putString(VIP, "0");
					MyApplication myApp = (MyApplication) getApplication();

					// The default exam type name and its id are written to both the application
					// object and the preferences, so the two stay in step.
					myApp.setExamType("国家");
					myApp.setExmaTypeGuid("d9ce38f48163476ea88a52b087a2435e");
					edit.putString("examtype", "国家");
					edit.putString("examtypeguid",
							"d9ce38f48163476ea88a52b087a2435e");

					// commit writes synchronously, so the data is saved before NewMainActivity
					// starts.
					edit.commit();
					Intent intent = new Intent(RegisterActivity.this,
							NewMainActivity.class);
					startActivity(intent);
					finish();
				}
				else
				{
					toast = Toast.makeText(getApplicationContext(),
							result.getMessage(), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			else
			{
				// A null result means no response was parsed; the form stays open so the user can
				// try again.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				toast = Toast.makeText(getApplicationContext(), "账号注册失败",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	private int nSelectHeadPhoto = 0;

}
