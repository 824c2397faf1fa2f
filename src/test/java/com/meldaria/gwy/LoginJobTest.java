/*
 * Checks login and logout against the test server. typeLogin fills both fields of a freshly built
 * login screen, clicks the button and returns the screen, so callers can see whether it is
 * finishing. A right password closes the screen and stores the server's user key under "key"; a
 * wrong one shows a toast and leaves the key empty. Logging out from the user center clears the
 * key, after which the home member button also leads to login.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginJobTest extends JobTestBase {

	/**
	 * Static and package-visible so other tests can log in through the real screen.
	 */
	static LoginActivity typeLogin(String name, String pwd) {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) l.findViewById(R.id.username)).setText(name);
		((EditText) l.findViewById(R.id.password)).setText(pwd);
		click(l.findViewById(R.id.loginbtn));
		return l;
	}

	@Test
	public void rightPasswordStoresTheKey() {
		assertTrue(typeLogin("demo", "demo123").isFinishing());
		assertEquals("5658EE52849242D68B925F9AACCDD7A4", prefs().getString("key", ""));
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity l = typeLogin("demo", "wrong1");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("key", ""));
		// A refused login leaves the screen open for another try.
		assertTrue(!l.isFinishing());
	}

	@Test
	public void logoutClearsTheKeyAndTheMemberButtonThenOpensLogin() throws Exception {
		newUser();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(R.id.idexit));
		assertEquals("", prefs().getString("key", ""));
		next(center, LoginActivity.class);
		// A freshly built home screen reads the now-empty key, so its member button must start
		// login.
		NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		click(home.findViewById(R.id.btnmember));
		next(home, LoginActivity.class);
	}
}
