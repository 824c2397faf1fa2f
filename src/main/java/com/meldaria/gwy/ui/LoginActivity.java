/*
 * Checks that neither field is blank after trimming, then sends the trimmed user name and password
 * to key.aspx on a background thread. The parsed RegisterResponse decides the outcome. null means
 * a network or parse failure. A status other than "1" shows the server's message. Status "1" means
 * the message itself is the login key. On success the key is both written to the preferences and
 * set in MyApplication together with a fixed exam type, so later screens see the login either way.
 */
package com.meldaria.gwy.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.RegisterJson;
import com.meldaria.gwy.entity.RegisterResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Logs in through key.aspx; on success stores the key and the default exam type in the "login"
 * preferences as RegisterActivity does, and returns.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private EditText mUserName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mUserName = (EditText) findViewById(R.id.username);
		mPassword = (EditText) findViewById(R.id.password);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		findViewById(R.id.loginbtn).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			defaultFinish();
			break;
		case R.id.register:
			// RegisterActivity's back button opens a new LoginActivity.
			openActivity(RegisterActivity.class);
			// Finishing keeps this screen from staying under the registration screen.
			finish();
			break;
		case R.id.loginbtn:
			// Whitespace-only input counts as empty.
			if (mUserName.getText().toString().trim().equals("") || mPassword.getText().toString().trim().equals("")) {
				showLongToast("用户名和密码不能为空");
			} else {
				new MyTask().execute(mUserName.getText().toString().trim(), mPassword.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<String, String, RegisterResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected RegisterResponse doInBackground(String... params) {
			try {
				String json = HttpUtils.getByHttpClient(LoginActivity.this, String.format(
						"http://www.exam-service.example/service/key.aspx?uname=%s&pwd=%s", Uri.encode(params[0]), Uri.encode(params[1])));
				RegisterJson registerJson = new ObjectMapper().readValue(json, new TypeReference<RegisterJson>() {
				});
				return registerJson.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(RegisterResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result == null) {
				showLongToast("登录失败");
			} else if (!result.getStatus().equals("1")) {
				showLongToast(result.getMessage());
			} else {
				SharedPreferences.Editor edit = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).edit();
				// Stores the raw field text, untrimmed, unlike the values sent in the request.
				edit.putString("uid", mUserName.getText().toString());
				edit.putString("pwd", mPassword.getText().toString());
				// The key also becomes the application's user guid below; other screens treat a
				// non-empty KEY as logged in.
				edit.putString(UserLoginUidActivity.KEY, result.getMessage());
				edit.putString("vip", "0");
				// Every login resets the exam type to 国家 with its fixed guid, overwriting any
				// choice stored earlier.
				edit.putString("examtype", "国家");
				edit.putString("examtypeguid", "d9ce38f48163476ea88a52b087a2435e");
				// commit writes synchronously, so the values are saved before finish returns to
				// the previous screen.
				edit.commit();
				MyApplication myApp = (MyApplication) getApplication();
				myApp.setExamType("国家");
				myApp.setExmaTypeGuid("d9ce38f48163476ea88a52b087a2435e");
				myApp.setUserGuid(result.getMessage());
				showLongToast("登录成功");
				finish();
			}
		}
	}
}
