/*
 * Checks the member record screens reached from the user center: pending orders, charges, paid
 * orders, costs, bought courses and columns, exercise results and past papers. fromCenter builds a
 * new user center, clicks one button and returns the screen it starts, and list() finds the list
 * that each of these screens shows its rows in. Records are created either by building the screen
 * that makes them or by the demo user's stored data, and deletions are checked both on screen and
 * in the server store. The last two tests check that an exercise row reports the handed-in
 * practice and that a saved paper counts its stored answers.
 */
package com.meldaria.gwy;

import static com.meldaria.gwy.LearningExerciseJobTest.answerView;
import static com.meldaria.gwy.LearningExerciseJobTest.page;
import static com.meldaria.gwy.LearningExerciseJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.KnowledgeInfoActivity;
import com.meldaria.gwy.ui.MemberBuySpecial;
import com.meldaria.gwy.ui.MemberBuyedCourseActivity;
import com.meldaria.gwy.ui.MemberChargeActivity;
import com.meldaria.gwy.ui.MemberCostActivity;
import com.meldaria.gwy.ui.MemberExceriseActivity;
import com.meldaria.gwy.ui.MemberPayedOrderActivity;
import com.meldaria.gwy.ui.MemberTrueExamActivity;
import com.meldaria.gwy.ui.MembereOrdeActivity;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;
import com.meldaria.gwy.ui.PaperAnalyticalActity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.UserCenterActivity;
import com.meldaria.gwy.ui.VerifyChargeActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MemberRecordsJobTest extends JobTestBase {

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.home_news_top);
	}

	/**
	 * A fresh user center on every call, so each record screen reads the store as it is at that
	 * moment.
	 */
	private <T extends Activity> T fromCenter(int button, Class<T> cls) {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(button));
		return next(center, cls);
	}

	@Test
	public void pendingOrderIsListedAndCanBeDeleted() throws Exception {
		String key = newUser();
		// Building the order confirmation screen is enough to store a pending order for the new
		// user; nothing is clicked.
		Robolectric.buildActivity(VerifyOrderActivity.class,
				new Intent().putExtra("guid", "aec9ef5164ab46b48bc12380de45b325").putExtra("type", "专栏")).setup();
		ListView orders = list(fromCenter(R.id.btndaiorder, MembereOrdeActivity.class));
		assertEquals(1, orders.getAdapter().getCount());
		assertTrue(text(row(orders, 0)).contains("订单名称:行测速算技巧"));
		click(row(orders, 0).findViewById(R.id.btndelete));
		// Deleting works asynchronously, so the test polls until the list empties before checking
		// the store.
		waitUntil(() -> orders.getAdapter().getCount() == 0);
		assertTrue(server.store.filter("orders", "user", key).isEmpty());
	}

	@Test
	public void chargeIsListedAndCanBeDeleted() throws Exception {
		String key = newUser();
		// Building the charge confirmation screen with an account of "30" stores one unpaid
		// charge.
		Robolectric.buildActivity(VerifyChargeActivity.class, new Intent().putExtra("account", "30")).setup();
		MemberChargeActivity charges = fromCenter(R.id.btnmembercharge, MemberChargeActivity.class);
		assertTrue(text(row(list(charges), 0)).contains("待支付"));
		click(row(list(charges), 0).findViewById(R.id.btndel));
		// Deleting the only charge hides the whole list rather than leaving it empty.
		assertEquals(View.GONE, list(charges).getVisibility());
		assertTrue(server.store.filter("charges", "user", key).isEmpty());
	}

	@Test
	public void recordsOfTheDemoUser() throws Exception {
		login("demo", "demo123");
		ListView paid = list(fromCenter(R.id.btnhaveorder, MemberPayedOrderActivity.class));
		assertEquals(2, paid.getAdapter().getCount());
		assertTrue(text(row(paid, 0)).contains("订单名称:数量关系精讲"));
		assertTrue(text(row(list(fromCenter(R.id.btnmembercost, MemberCostActivity.class)), 1)).contains("消费事由:购买专栏"));
		assertTrue(text(row(list(fromCenter(R.id.btnmembercourse, MemberBuyedCourseActivity.class)), 0)).contains("数量关系精讲"));
		MemberBuySpecial specials = fromCenter(R.id.btnspecial, MemberBuySpecial.class);
		assertTrue(text(row(list(specials), 0)).contains("申论高分写作"));
		row(list(specials), 0).performClick();
		NewMainCourseInfoActivity column = next(specials, NewMainCourseInfoActivity.class);
		// The column page's row 0 is only the title line; row 2 is opened as an article.
		assertEquals("申论高分写作\n", text(row(column.mListView, 0)));
		row(column.mListView, 2).performClick();
		assertTrue(shadowOf((WebView) next(column, ShowArticle.class).findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("分论点"));
		MemberExceriseActivity exercises = fromCenter(R.id.memberattention, MemberExceriseActivity.class);
		ListView kd = list(exercises);
		assertTrue(text(row(kd, 0)).contains("数字推理"));
		// performItemClick goes through the list's item listener, not a button inside the row.
		kd.performItemClick(row(kd, 0), 0, 0);
		EvaluateExamActivity ev = next(exercises, EvaluateExamActivity.class);
		// The correct count and the total are shown in two views, so "1" and "/2题" join into
		// "1/2题".
		assertEquals("1/2题", shown(ev, R.id.idevaluatecorrect) + shown(ev, R.id.idevaluateallcount));
	}

	@Test
	public void pastPapersWithTheAnalysisPage() throws Exception {
		login("demo", "demo123");
		MemberTrueExamActivity papers = fromCenter(R.id.btntrueexam, MemberTrueExamActivity.class);
		ListView l = list(papers);
		assertEquals(2, l.getAdapter().getCount());
		assertTrue(text(row(l, 0)).contains("2023年国家公务员考试行测真题"));
		l.performItemClick(row(l, 0), 0, 0);
		EvaluateExamActivity ev = next(papers, EvaluateExamActivity.class);
		assertEquals("1/2题", shown(ev, R.id.idevaluatecorrect) + shown(ev, R.id.idevaluateallcount));
		click(row(l, 0).findViewById(R.id.examstjx));
		PaperAnalyticalActity analysis = next(papers, PaperAnalyticalActity.class);
		String url = shadowOf((WebView) analysis.findViewById(R.id.webview)).getLastLoadedUrl();
		// The URL is passed as the failure message, so a mismatch shows the actual address.
		assertTrue(url, url.endsWith("mobianapaper.aspx?guid=67bc444049cd42bcaac673ab76e5fbac"));
		assertTrue(HttpUtils.getByHttpClient(analysis, url).contains("<td>言语理解</td><td>B</td><td>C</td><td>错误</td>"));
	}

	// a new practice of the knowledge point 实词辨析 from its page
	private KnowExciseActivity practice() {
		// Type "1" and the practice button on pager page 1 start a new practice; building it
		// already stores a test record for the user.
		KnowledgeInfoActivity info = Robolectric.buildActivity(KnowledgeInfoActivity.class, new Intent().putExtra("guid", LearningKnowledgeJobTest.POINT)
				.putExtra("title", "实词辨析").putExtra("type", "1")).setup().get();
		click(page(info, 1).getView().findViewById(R.id.knowexcrisebtn));
		return next(info, KnowExciseActivity.class);
	}

	@Test
	public void anExerciseRowShowsTheLastHandedInPracticeNotALaterOneLeft() throws Exception {
		String key = newUser();
		KnowExciseActivity practice = practice();
		// The stored record's "items" list gives the question guids in the order the practice
		// shows them.
		Map<String, Object> done = server.store.filter("tests", "user", key).get(0);
		// Picks btn_0 when the stored answer is "A" and btn_2 otherwise; the 2/2 result checked at
		// the end relies on this picking the right option for both questions.
		for (int i = 0; i < 2; i++)
			click(answerView(practice, i, server.store.find("questions", "guid", (String) ((List<?>) done.get("items")).get(i)).get("strAnswer").equals("A")
					? R.id.btn_0 : R.id.btn_2));
		click(practice.findViewById(R.id.exam_save));
		waitUntil(practice::isFinishing);
		// The stored record map is changed in place, so the handed-in practice keeps this earlier
		// date while the practice left next is newer.
		done.put("date", "2024-01-02 08:00");
		KnowExciseActivity left = practice();
		// The second practice is left through the home image and the dialog's neutral button, yet
		// its record stays, giving two records for this user.
		click(left.findViewById(R.id.piece_details_imageview_gohome));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals(2, server.store.filter("tests", "user", key).size());
		MemberExceriseActivity exercises = fromCenter(R.id.memberattention, MemberExceriseActivity.class);
		ListView kd = list(exercises);
		// The row shows the handed-in practice's date and opens its 2/2 result, not the newer one
		// that was left without handing in.
		assertTrue(text(row(kd, 0)).contains("2024-01-02 08:00"));
		kd.performItemClick(row(kd, 0), 0, 0);
		EvaluateExamActivity ev = next(exercises, EvaluateExamActivity.class);
		assertEquals("2/2题", shown(ev, R.id.idevaluatecorrect) + shown(ev, R.id.idevaluateallcount));
	}

	@Test
	public void aSavedPaperRowCountsItsStoredAnswers() throws Exception {
		String key = newUser();
		PieceExamActivity exam = Robolectric.buildActivity(PieceExamActivity.class,
				new Intent().putExtra("guid", ExamsPaperJobTest.P2024).putExtra("title", "真题").putExtra("type", "2")).setup().get();
		// Only one answer is given: the second button of item 1 on page 0.
		ExamsPaperJobTest.row(exam, 0, 1).findViewById(R.id.btn_1).performClick();
		exam.findViewById(R.id.exam_subment).performClick();
		// Handing in works asynchronously, so the test waits for the paper record to be stored.
		waitUntil(() -> server.store.filter("paperrecords", "user", key).size() == 1);
		MemberTrueExamActivity papers = fromCenter(R.id.btntrueexam, MemberTrueExamActivity.class);
		list(papers).performItemClick(row(list(papers), 0), 0, 0);
		EvaluateExamActivity ev = next(papers, EvaluateExamActivity.class);
		// The row reports one counted answer against the paper's total of five.
		assertEquals("1/5题", shown(ev, R.id.idevaluatecorrect) + shown(ev, R.id.idevaluateallcount));
	}
}
