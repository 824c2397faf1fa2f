/*
 * Checks that MyApplication.getExamType returns the "examtype" string written to the preferences
 * named by UserLoginUidActivity.SharedName, using Robolectric's application instance without
 * building any screen.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.meldaria.gwy.ui.UserLoginUidActivity;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void examTypeComesFromTheLoginPreferences() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences(UserLoginUidActivity.SharedName, 0).edit().putString("examtype", "国家").commit();
		assertEquals("国家", app.getExamType());
	}
}
