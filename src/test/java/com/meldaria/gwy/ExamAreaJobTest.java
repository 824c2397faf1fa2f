package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.ui.ExamAreaActivity;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ExamAreaJobTest extends JobTestBase {

	@Test
	public void chosenAreaIsStoredAndTheHomeReloadsForIt() throws Exception {
		newUser();
		ActivityController<UserCenterActivity> center = Robolectric.buildActivity(UserCenterActivity.class).setup();
		center.get().findViewById(R.id.btneaxmtype).performClick();
		ExamAreaActivity areas = next(center.get(), ExamAreaActivity.class);
		ListView list = (ListView) areas.findViewById(R.id.home_news_top);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("北京\n", text(row(list, 1)));

		row(list, 1).findViewById(R.id.categorylauout).performClick();
		assertTrue(areas.isFinishing());
		assertEquals("北京", prefs().getString("examtype", ""));
		center.pause().resume();
		assertEquals("北京公考", ((TextView) center.get().findViewById(R.id.txtexamtypeselect)).getText().toString());

		NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		assertEquals("北京市公务员考试报考指南\n", text(row((ListView) home.findViewById(R.id.bkzn_list), 0)));
		ListView zkgg = (ListView) home.findViewById(R.id.zkgg_list);
		assertEquals(1, zkgg.getAdapter().getCount());
		assertEquals("北京市2025年度公务员招考公告\n", text(row(zkgg, 0)));
	}
}
