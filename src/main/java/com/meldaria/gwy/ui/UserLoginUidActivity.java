package com.meldaria.gwy.ui;

import android.app.Activity;

/** Holds the names of the "login" preferences. */
public class UserLoginUidActivity extends Activity {

	public static final String SharedName = "login";
	public static final String KEY = "key";
}
