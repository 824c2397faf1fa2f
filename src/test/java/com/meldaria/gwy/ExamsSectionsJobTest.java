/*
 * Checks the section screens with the examtype preference set to 国家 before each screen is built.
 * The 行测 tab lists papers, special topics and an expandable unit list, which shrinks when a group
 * collapses. Its more button opens the full paper list, where answering a paper leads to login
 * until a user exists and then starts PieceExamActivity as a new start. The second test covers the
 * subject screens, the unit drills of the written section and the mock-paper lists.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.meldaria.gwy.ui.KdPxActivity;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMkActivity;
import com.meldaria.gwy.ui.NewShenlunActivity;
import com.meldaria.gwy.ui.NewXcActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShenLunActivity;
import com.meldaria.gwy.ui.XingCeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamsSectionsJobTest extends JobTestBase {

	@Test
	public void xingceTabListsPapersAndAnsweringNeedsLogin() throws Exception {
		// The preference is committed before the screen is built, since the screen takes the exam
		// type from it at setup.
		prefs().edit().putString("examtype", "国家").commit();
		NewXcActivity xc = Robolectric.buildActivity(NewXcActivity.class).setup().get();
		assertEquals(2, xc.mListView.getAdapter().getCount());
		assertTrue(text(row(xc.mListView, 0)).contains("2024年国家公务员考试行测真题\n120分钟\n题量:5\n合格线:60"));
		assertTrue(text(row(xc.mSpecialListView, 0)).contains("行测速算技巧"));
		ExpandableListView units = xc.mKdList;
		// The list height is read while every group is open, so that collapsing can be measured
		// against it.
		int open = units.getLayoutParams().height;
		assertEquals("五大模块\n数量关系\n", text(row(units, 0)) + text(row(units, 1)));
		row(units, 1).findViewById(R.id.citylay).performClick();
		Intent kd = next(xc, KdPxActivity.class).getIntent();
		// Clicking a unit passes its guid and name as extras to the drill screen.
		assertEquals(ExamsKdJobTest.NUMBERS + "/数量关系", kd.getStringExtra("guid") + "/" + kd.getStringExtra("name"));
		click(row(units, 0));
		// Collapsing group 0 makes the list's own height smaller, so it is sized to its content.
		assertTrue(units.getLayoutParams().height < open);

		xc.findViewById(R.id.zkgg_more).performClick();
		LnztActivity lnzt = next(xc, LnztActivity.class);
		ListView all = lnzt.mListView;
		assertEquals(3, all.getAdapter().getCount());
		assertTrue(text(row(all, 2)).contains("2024年国家公务员考试申论真题"));
		row(all, 0).findViewById(R.id.true_exam_pingce).performClick();
		// With no user logged in, the answer button leads to LoginActivity and not to the exam.
		assertEquals(LoginActivity.class.getName(), shadowOf(lnzt).getNextStartedActivity().getComponent().getClassName());
		newUser();
		row(all, 0).findViewById(R.id.true_exam_pingce).performClick();
		Intent exam = shadowOf(lnzt).getNextStartedActivity();
		assertEquals(PieceExamActivity.class.getName(), exam.getComponent().getClassName());
		// The same row, clicked after login, starts the paper as a new start (type "2").
		assertEquals(ExamsPaperJobTest.P2024 + "/2", exam.getStringExtra("guid") + "/" + exam.getStringExtra("type"));
	}

	@Test
	public void subjectScreensListUnitsAndMockPapers() {
		prefs().edit().putString("examtype", "国家").commit();
		XingCeActivity x = Robolectric.buildActivity(XingCeActivity.class).setup().get();
		ListView kds = (ListView) x.findViewById(R.id.home_news_top);
		assertEquals(6, kds.getAdapter().getCount());
		// The (?s) flag lets .* run across the newlines that text puts between views.
		assertTrue(text(row(kds, 0)).matches("(?s)2024年国家公务员考试行测真题\n做一做\n.*历年真题2套\n.*"));
		row(kds, 1).findViewById(R.id.homebtnckjr).performClick();
		assertEquals("数量关系", next(x, KdPxActivity.class).getIntent().getStringExtra("name"));

		ShenLunActivity sl = Robolectric.buildActivity(ShenLunActivity.class).setup().get();
		assertTrue(text(row(sl.mListView, 0)).matches("(?s)2024年国家公务员考试申论真题\n做一做\n.*历年真题1套\n.*"));
		assertEquals("归纳概括\n", text(row(sl.mListView, 1).findViewById(R.id.news_title)));

		NewShenlunActivity nsl = Robolectric.buildActivity(NewShenlunActivity.class).setup().get();
		ExpandableListView units = nsl.mKdList;
		assertEquals(2, units.getExpandableListAdapter().getGroupCount());
		// This is the first child of the second unit group, and its click starts the drill screen.
		units.getExpandableListAdapter().getChildView(1, 0, false, null, units).findViewById(R.id.citylay).performClick();
		Intent drill = shadowOf(nsl).getNextStartedActivity();
		assertEquals(KdPxInfoActivity.class.getName(), drill.getComponent().getClassName());
		// The drill receives the unit's name together with its kdtype extra.
		assertEquals("提出对策/3", drill.getStringExtra("name") + "/" + drill.getStringExtra("kdtype"));

		NewMkActivity mk = Robolectric.buildActivity(NewMkActivity.class).setup().get();
		assertEquals("2025年国考行测全真模拟（一）", text(row(mk.mXcListView, 0)).split("\n")[0]);
		assertEquals("2025年国考申论全真模拟（一）", text(row(mk.mShenLunListView, 0)).split("\n")[0]);
	}
}
