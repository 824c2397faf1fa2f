/*
 * Starts the app as the launcher would. It checks that the package's launch intent names the
 * splash screen, then lets five seconds of main-looper time pass, after which the splash must have
 * stored the 国家 exam type and finished. It then checks the home screen's special, announcement and
 * guide lists filled from the stub server. Tapping the first announcement must start its reader
 * with that notice's guid.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.ShowZhaoKaoActivity;
import com.meldaria.gwy.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartJobTest extends JobTestBase {

	@Test
	public void launcherShowsSplashThenTheHomeListsFromTheServer() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.meldaria.gwy");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// idleFor advances the main looper's clock by 5 s, so delayed posts run without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("国家", prefs().getString("examtype", ""));
		assertTrue(splash.isFinishing());

		NewMainActivity home = next(splash, NewMainActivity.class);
		String specials = text(row((ListView) home.findViewById(R.id.special_list), 0));
		assertTrue(specials, specials.contains("申论高分写作"));
		ListView zkgg = (ListView) home.findViewById(R.id.zkgg_list);
		// The stub server holds 2 announcements for this exam type.
		assertEquals(2, zkgg.getAdapter().getCount());
		assertTrue(text(row(zkgg, 0)).contains("2025年度中央机关公务员招考公告"));
		assertTrue(text(row((ListView) home.findViewById(R.id.bkzn_list), 0)).contains("国家公务员考试报考指南"));

		// The started intent is read without launching it; only its target class and guid extra
		// are checked.
		row(zkgg, 0).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(ShowZhaoKaoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("7ac17cd2c1ae49f787ccd40a53d4b0ce", open.getStringExtra("guid"));
	}
}
