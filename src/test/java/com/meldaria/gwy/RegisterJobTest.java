/*
 * Registration tests. register() opens the form from the login screen, fills the name, password
 * and confirmation fields, and submits. Each test then reads the latest toast, the stub server's
 * users and the key saved in preferences. A valid sign-up must store the server's key for the new
 * user and lead to the home screen. The form's own checks and a taken name must leave no new user
 * and no key.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterJobTest extends JobTestBase {

	/**
	 * Drives the whole form from a fresh login screen and returns the register screen, so callers
	 * can follow where it goes next.
	 */
	private RegisterActivity register(String name, String pwd, String again) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login.findViewById(R.id.register));
		RegisterActivity r = next(login, RegisterActivity.class);
		((EditText) r.findViewById(R.id.username)).setText(name);
		((EditText) r.findViewById(R.id.password)).setText(pwd);
		((EditText) r.findViewById(R.id.verifypsw)).setText(again);
		click(r.findViewById(R.id.loginbtn));
		return r;
	}

	@Test
	public void registeringCreatesTheUserAndStoresItsKey() {
		// nanoTime modulo a million gives a name such as reg123456, so repeated runs against the
		// same store seldom collide.
		String name = "reg" + System.nanoTime() % 1000000;
		RegisterActivity r = register(name, "se&cr#t1", "se&cr#t1");
		assertEquals("账号注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(server.store.find("users", "uname", name).get("key"), prefs().getString("key", ""));
		next(r, NewMainActivity.class);
		// Clearing the key and logging in again checks that login hands back the same key the
		// sign-up stored.
		prefs().edit().putString("key", "").commit();
		assertTrue(LoginJobTest.typeLogin(name, "se&cr#t1").isFinishing());
		assertEquals(server.store.find("users", "uname", name).get("key"), prefs().getString("key", ""));
	}

	@Test
	public void ownChecksShowTheirMessageAndSendNothing() {
		// A one-character name fails the length check, and mismatched passwords fail the equality
		// check. Neither case creates a user on the server.
		register("a", "secret1", "secret1");
		assertEquals("用户账号名称不能少于2个字符", ShadowToast.getTextOfLatestToast());
		assertNull(server.store.find("users", "uname", "a"));
		register("differ1", "secret1", "secret2");
		assertEquals("密码和验证密码要相同哦！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store.find("users", "uname", "differ1"));
	}

	@Test
	public void takenNameIsRefused() {
		// demo already exists in the store, so the server refuses it and no key is written.
		register("demo", "another1", "another1");
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("key", ""));
	}
}
