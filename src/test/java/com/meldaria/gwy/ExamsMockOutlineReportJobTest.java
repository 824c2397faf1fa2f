/*
 * Runs the mock-paper, outline and error-report screens as real activities under Robolectric,
 * using the server and inline AsyncTasks that JobTestBase sets up before each test. The first test
 * opens a course's mock-paper list and follows both buttons on its row. It then checks the outline
 * list and the web page that an outline's title opens. The second test logs in a new user, opens a
 * report for question 2 of a paper and sends it twice, first empty and then with text, reading the
 * server's stored reports after each send.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.meldaria.gwy.ui.ExamOutlineActivity;
import com.meldaria.gwy.ui.ExamUnitTestPaperActivity;
import com.meldaria.gwy.ui.MnstActivity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.RepeortErrorActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.ShowWebPageActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamsMockOutlineReportJobTest extends JobTestBase {

	@Test
	public void mockPapersOfACourseAndTheOutlineByType() {
		Intent course = new Intent().putExtra("guid", "a021601c315f43759707d5b3cc55dc5d").putExtra("title", "行测");
		MnstActivity mnst = Robolectric.buildActivity(MnstActivity.class, course).setup().get();
		assertEquals(1, mnst.mListView.getAdapter().getCount());
		assertTrue(text(row(mnst.mListView, 0)).startsWith("2025年国考行测全真模拟（一）\n120模拟练习"));
		row(mnst.mListView, 0).findViewById(R.id.true_exam_show).performClick();
		// The show button starts ShowTrueExamActivity, and next() checks that class and builds it
		// from the started intent; the paper it shows must page through two items.
		assertEquals(2, ExamsPaperJobTest.pager(next(mnst, ShowTrueExamActivity.class)).getAdapter().getCount());
		row(mnst.mListView, 0).findViewById(R.id.true_exam_pingce).performClick();
		assertEquals("2", shadowOf(mnst).getNextStartedActivity().getStringExtra("type"));

		ExamOutlineActivity outline = Robolectric.buildActivity(ExamOutlineActivity.class,
				new Intent().putExtra("guid", "5020d7638c124cf58bc0fbba294f7fcc")).setup().get();
		assertEquals(1, outline.mListView.getAdapter().getCount());
		assertTrue(text(row(outline.mListView, 0)).startsWith("2025年度中央机关公务员录用考试大纲\n2024-10-14\n行测 申论\n国考"));
		row(outline.mListView, 0).findViewById(R.id.bkznname).performClick();
		Intent page = shadowOf(outline).getNextStartedActivity();
		assertEquals(ShowWebPageActivity.class.getName(), page.getComponent().getClassName());
		// The url extra arrives Base64-encoded, so it is decoded before the outline's section
		// names are searched for.
		assertTrue(new String(Base64.decode(page.getStringExtra("url"), Base64.DEFAULT)).contains("常识判断、言语理解与表达"));

		assertNotNull(Robolectric.buildActivity(ExamUnitTestPaperActivity.class).setup().get().findViewById(R.id.evaluate_exam_list));
	}

	@Test
	public void errorReportSendsPaperNumberAndTextAndAnEmptyTextIsRefused() throws Exception {
		String key = newUser();
		Intent exam = new Intent().putExtra("guid", ExamsPaperJobTest.P2024).putExtra("title", "2024年国家公务员考试行测真题").putExtra("type", "2");
		PieceExamActivity piece = Robolectric.buildActivity(PieceExamActivity.class, exam).setup().get();
		// Pager index 1 is the second question, so the title ends in 第2题 and the stored examno is
		// 2.
		ExamsPaperJobTest.pager(piece).setCurrentItem(1);
		piece.findViewById(R.id.repeorterror).performClick();
		Intent report = shadowOf(piece).getNextStartedActivity();
		RepeortErrorActivity empty = Robolectric.buildActivity(RepeortErrorActivity.class, report).setup().get();
		assertEquals("2024年国家公务员考试行测真题第2题", ((TextView) empty.findViewById(R.id.textview_details_title)).getText().toString());
		empty.findViewById(R.id.coursebuybtn).performClick();
		// An empty submit still finishes the screen, and waitUntil idles the looper until it does;
		// no report may be stored for this user.
		waitUntil(empty::isFinishing);
		assertTrue(server.store.filter("errorreports", "user", key).isEmpty());

		// A new activity is built from the same report intent, so the second send starts on a
		// fresh screen.
		RepeortErrorActivity sent = Robolectric.buildActivity(RepeortErrorActivity.class, report).setup().get();
		((EditText) sent.findViewById(R.id.jianda_content_edit)).setText("选项C & D 重复");
		sent.findViewById(R.id.coursebuybtn).performClick();
		waitUntil(sent::isFinishing);
		List<Map<String, Object>> l = server.store.filter("errorreports", "user", key);
		assertEquals(1, l.size());
		// Joining the three stored fields checks the paper name, the question number and that the
		// text with its ampersand reached the server unchanged.
		assertEquals("2024年国家公务员考试行测真题/2/选项C & D 重复", l.get(0).get("papername") + "/" + l.get(0).get("examno") + "/" + l.get(0).get("content"));
	}
}
