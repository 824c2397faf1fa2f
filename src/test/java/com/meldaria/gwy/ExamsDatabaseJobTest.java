package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.meldaria.gwy.ui.NewExamDataBaseKnowSelectActivity;
import com.meldaria.gwy.ui.NewMainExamDatsBaseActivity;
import com.meldaria.gwy.ui.NewMainExamView;
import com.meldaria.gwy.ui.ShowZliaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamsDatabaseJobTest extends JobTestBase {

	@Test
	public void knowledgePointFilterOpensThePaperQuestionAndItsMaterial() {
		NewMainExamDatsBaseActivity db = Robolectric.buildActivity(NewMainExamDatsBaseActivity.class).setup().get();
		ListView list = db.mListView;
		row(list, 0).findViewById(R.id.examselectknow).performClick();
		Intent pick = shadowOf(db).getNextStartedActivity();
		NewExamDataBaseKnowSelectActivity select = Robolectric.buildActivity(NewExamDataBaseKnowSelectActivity.class, pick).setup().get();
		ExpandableListView kds = (ExpandableListView) select.findViewById(R.id.examkonw_list);
		assertEquals(7, kds.getExpandableListAdapter().getGroupCount());
		View child = kds.getExpandableListAdapter().getChildView(5, 0, false, null, kds);
		assertEquals("归纳概括\n", text(child));
		child.findViewById(R.id.citylay).performClick();
		assertTrue(select.isFinishing());
		shadowOf(db).receiveResult(pick, 0, shadowOf(select).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, list.getAdapter().getCount());
		assertEquals("归纳概括\n", ((android.widget.TextView) row(list, 0).findViewById(R.id.examknowname)).getText() + "\n");
		String first = text(row(list, 1));
		assertTrue(first, first.startsWith("2024年国家公务员考试申论真题 第1题\n根据“给定资料1”"));
		row(list, 1).performClick();
		NewMainExamView view = next(db, NewMainExamView.class);
		View head = row(view.mListView, 0);
		assertTrue(text(head).contains("2024年国家公务员考试申论真题\n国考\n归纳概括"));
		head.findViewById(R.id.openziliao).performClick();
		ShowZliaoActivity zl = next(view, ShowZliaoActivity.class);
		String html = shadowOf((WebView) zl.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("资料1：Y县地处山区"));
	}

	@Test
	public void pagesKindsAndWordsNarrowTheList() {
		NewMainExamDatsBaseActivity db = Robolectric.buildActivity(NewMainExamDatsBaseActivity.class).setup().get();
		ListView list = db.mListView;
		assertEquals(11, list.getAdapter().getCount());
		db.findViewById(R.id.btnmore).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(13, list.getAdapter().getCount());
		assertTrue(text(row(list, 12)).startsWith("2023年国家公务员考试行测真题 第2题"));

		row(list, 0).findViewById(R.id.searchsk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(text(row(list, 1)).startsWith("2023年北京市公务员考试行测真题 第1题"));
		View head = row(list, 0);
		((EditText) head.findViewById(R.id.edit_year)).setText("行程");
		head.findViewById(R.id.searchexambtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(text(row(list, 1)).contains("汽车以每小时40千米"));
		head = row(list, 0);
		((EditText) head.findViewById(R.id.edit_year)).setText("  ");
		head.findViewById(R.id.searchexambtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		row(list, 0).findViewById(R.id.searchall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11, list.getAdapter().getCount());
	}
}
