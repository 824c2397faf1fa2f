/*
 * Drives the exam-paper screens under Robolectric against the server that JobTestBase starts,
 * clicking views and then building each activity that a click started. Answers are read back from
 * the server's paperrecords store through records, where satus "0" holds a saved paper and "1" a
 * submitted one. To reach the question pages, open starts a section's featured paper, pager finds
 * its ViewPager, and row asks the pager's FragmentPagerAdapter for a page and builds one list row
 * from it. pager and row are package-visible, and ExamsRulesTest and ExamsSearchJobTest reuse
 * them.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.ui.ExamCardActivity;
import com.meldaria.gwy.ui.ExamResultActivity;
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.MemberTrueExamActivity;
import com.meldaria.gwy.ui.NewMainExamView;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShenLunActivity;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.TrueExamActivity;
import com.meldaria.gwy.ui.TruePaperFenxi;
import com.meldaria.gwy.ui.XingCeActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamsPaperJobTest extends JobTestBase {

	/**
	 * Guid of the featured paper with five questions, also used by ExamsRulesTest and
	 * ExamsSectionsJobTest.
	 */
	static final String P2024 = "5e1b7c0e2f9d4a8b9c3e6f1a2b4d7c90";

	@Test
	public void answersAreSavedResumedAndScoredOnSubmit() throws Exception {
		String key = newUser();
		PieceExamActivity exam = open(XingCeActivity.class, "2");
		assertEquals(5, pager(exam).getAdapter().getCount());
		// On a single-choice question a click both answers and turns the pager to the next page,
		// as the next assert checks.
		row(exam, 0, 1).findViewById(R.id.btn_1).performClick();
		assertEquals(1, pager(exam).getCurrentItem());
		View multi = row(exam, 1, 1);
		multi.findViewById(R.id.checkbox_a).performClick();
		multi.findViewById(R.id.checkbox_c).performClick();
		row(exam, 2, 1).findViewById(R.id.btn_3).performClick();
		// The button ids cross over: exam_subment is labelled 保存 and saves, while exam_save is
		// labelled 交卷 and submits.
		assertEquals("保存", LearningExerciseJobTest.shown(exam, R.id.exam_subment));
		exam.findViewById(R.id.exam_subment).performClick();
		waitUntil(() -> records(key, "0").size() == 1);
		// One entry per question, joined by "$": btn_1 gives B, checkboxes a and c give AC, btn_3
		// gives D, and the two untouched pages give P.
		assertEquals("B$AC$D$P$P", records(key, "0").get(0).get("answer"));

		// With a saved record present, the section screen now passes type "3", and the page states
		// come back from the saved answers.
		exam = open(XingCeActivity.class, "3");
		assertTrue(((CompoundButton) row(exam, 0, 1).findViewById(R.id.btn_1)).isChecked());
		assertTrue(((CompoundButton) row(exam, 1, 1).findViewById(R.id.checkbox_c)).isChecked());
		exam.findViewById(R.id.examanswerbtn).performClick();
		// Robolectric does not run the answer card by itself, so the test builds it from the
		// started intent.
		Intent cardIntent = shadowOf(exam).getNextStartedActivity();
		ExamCardActivity card = Robolectric.buildActivity(ExamCardActivity.class, cardIntent).setup().get();
		GridView grid = (GridView) card.findViewById(R.id.examcardgview);
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		// The card's result intent goes back to the exam with result code 1, and the exam jumps to
		// the item clicked, page 3.
		shadowOf(exam).receiveResult(cardIntent, 1, shadowOf(card).getResultIntent());
		assertEquals(3, pager(exam).getCurrentItem());

		assertEquals("交卷", LearningExerciseJobTest.shown(exam, R.id.exam_save));
		exam.findViewById(R.id.exam_save).performClick();
		waitUntil(exam::isFinishing);
		// Submitting removes the saved record, so at most one record of each satus exists per
		// user.
		assertTrue(records(key, "0").isEmpty());
		// Worked from the answers: q1 B is right, q2 AC is right, q3 D is wrong against A, and q4
		// and q5 are blank. That is 2 of 5, which gives 40%.
		assertEquals("40%", records(key, "1").get(0).get("correct"));
		MemberTrueExamActivity mine = next(exam, MemberTrueExamActivity.class);
		ListView done = (ListView) mine.findViewById(R.id.home_news_top);
		// examyldt on the submitted record opens only the questions not answered right. That is
		// three pages here: q3, q4 and q5.
		row(done, 0).findViewById(R.id.examyldt).performClick();
		EvaluateAllExamActivity wrong = next(mine, EvaluateAllExamActivity.class);
		assertEquals(3, pager(wrong).getAdapter().getCount());
		String first = text(row(wrong, 0, 0));
		// The first of these pages shows the user's D and the reference A.
		assertTrue(first, first.contains("D\n") && first.contains("A\n"));
	}

	@Test
	public void writtenAnswersAreSentEncodedAndShownAgainOnResume() throws Exception {
		String key = newUser();
		PieceExamActivity exam = open(ShenLunActivity.class, "2");
		((EditText) row(exam, 0, 0).findViewById(R.id.jianda_content_edit)).setText("发展特色产业$产业 兴旺");
		exam.findViewById(R.id.exam_subment).performClick();
		waitUntil(() -> records(key, "0").size() == 1);
		// The text is URL-encoded before the answers are joined, so its own "$" becomes %24 and
		// cannot split it. The blank second question still gives P.
		assertEquals(URLEncoder.encode("发展特色产业$产业 兴旺", "UTF-8") + "$P", records(key, "0").get(0).get("answer"));
		exam = open(ShenLunActivity.class, "3");
		// Resuming decodes the stored text back into the edit field, "$" and space included.
		assertEquals("发展特色产业$产业 兴旺", text(row(exam, 0, 0).findViewById(R.id.jianda_content_edit)).trim());
	}

	@Test
	public void paperWithAnswersLeadsToTheAnalysisWhereAnAnswerIsPosted() throws Exception {
		newUser();
		XingCeActivity xc = Robolectric.buildActivity(XingCeActivity.class).setup().get();
		// The category layout of the section's first row opens the list of past papers.
		row((ListView) xc.findViewById(R.id.home_news_top), 0).findViewById(R.id.lnztcategorylauout).performClick();
		LnztActivity lnzt = next(xc, LnztActivity.class);
		// newexam_tj opens the report page, which loads a URL built from the paper guid.
		row(lnzt.mListView, 0).findViewById(R.id.newexam_tj).performClick();
		TruePaperFenxi report = next(lnzt, TruePaperFenxi.class);
		assertEquals("http://www.exam-portal.example/evaluation/fenxitruepaper.aspx?guid=" + P2024,
				shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl());
		// newexam_view opens the paper for reading, with no answering and no login needed.
		row(lnzt.mListView, 0).findViewById(R.id.newexam_view).performClick();
		ShowTrueExamActivity paper = next(lnzt, ShowTrueExamActivity.class);
		assertEquals(5, pager(paper).getAdapter().getCount());
		View q1 = row(paper, 0, 0);
		assertTrue(text(q1).contains("数字推理"));
		// trybtn on a question opens that question's analysis and discussion.
		q1.findViewById(R.id.trybtn).performClick();
		ExamAnalyticalActivity ana = next(paper, ExamAnalyticalActivity.class);
		ListView list = (ListView) ana.findViewById(R.id.analytical_listview_show);
		// Before any post, the list holds only the resolution heading row.
		assertEquals("试题解析\n", text(row(list, 0)));
		EditText edit = (EditText) ana.findViewById(R.id.analytical_edittext_discuss);
		edit.setText("二级等差数列，差为3,5,7,9");
		shadowOf(ana).setCurrentFocus(edit);
		ana.findViewById(R.id.analytical_button_enter).performClick();
		// The posted discussion is added on the main thread, hence the idle before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		// A fresh screen built from the same intent loads the discussion from the server, so the
		// post was stored.
		ListView stored = (ListView) Robolectric.buildActivity(ExamAnalyticalActivity.class, ana.getIntent()).setup().get()
				.findViewById(R.id.analytical_listview_show);
		assertEquals(2, stored.getAdapter().getCount());
		String mine = text(row(stored, 0));
		// The newest post comes first, under the name of the user from newUser, which starts with
		// "user".
		assertTrue(mine, mine.startsWith("user"));
		NewMainExamView view = Robolectric.buildActivity(NewMainExamView.class, ana.getIntent()).setup().get();
		assertEquals(2, view.mListView.getAdapter().getCount());
		// NewMainExamView shows the same two entries, with the user's post in row 1 rather than
		// row 0.
		assertEquals(mine.split("\n")[0], text(row(view.mListView, 1)).split("\n")[0]);
	}

	@Test
	public void questionMaterialOpensItsPage() {
		// No user is logged in here, which shows that reading a paper and its material needs no
		// login.
		ShenLunActivity sl = Robolectric.buildActivity(ShenLunActivity.class).setup().get();
		row((ListView) sl.findViewById(R.id.home_news_top), 0).findViewById(R.id.lnztcategorylauout).performClick();
		LnztActivity lnzt = next(sl, LnztActivity.class);
		row(lnzt.mListView, 0).findViewById(R.id.newexam_view).performClick();
		ShowTrueExamActivity paper = next(lnzt, ShowTrueExamActivity.class);
		// news_title on a question of the written paper opens the question's material page by its
		// guid.
		row(paper, 0, 0).findViewById(R.id.news_title).performClick();
		ShowExamZiliaoActivity ziliao = next(paper, ShowExamZiliaoActivity.class);
		assertEquals("http://www.exam-portal.example/evaluation/mobishowziliao.aspx?guid=3d7c95f9e5f0407e85a56d7e5dbbb7ce",
				shadowOf(ziliao.mWebView).getLastLoadedUrl());
	}

	@Test
	public void trueExamShowsItsResultAndTheResolution() {
		// The screen is started directly with the paper's service URL, and its key parameter is
		// left empty.
		Intent i = new Intent().putExtra("guid", P2024).putExtra("title", "2024年国家公务员考试行测真题")
				.putExtra("url", "http://www.exam-service.example/service/getpieceexam.aspx?guid=" + P2024 + "&type=2&key=");
		TrueExamActivity exam = Robolectric.buildActivity(TrueExamActivity.class, i).setup().get();
		assertEquals(5, pager(exam).getAdapter().getCount());
		exam.findViewById(R.id.exam_subment).performClick();
		// Submitting with nothing answered adds a result page after the five questions at index 5.
		// Because i is -1, row returns that page itself.
		View result = row(exam, 5, -1);
		assertTrue(text(result).contains("总题数：5\n对题数：0\n错题数：5"));
		result.findViewById(R.id.exam_result_showanswer).performClick();
		ExamResultActivity res = next(exam, ExamResultActivity.class);
		assertEquals(5, pager(res).getAdapter().getCount());
	}

	/** Starts the featured paper of a 行测/申论 section: type "2" new, "3" resuming the saved answers. */
	private PieceExamActivity open(Class<? extends Activity> section, String type) {
		Activity xc = Robolectric.buildActivity(section).setup().get();
		// trybtn on the featured row starts PieceExamActivity, and the section screen chooses the
		// type.
		row((ListView) xc.findViewById(R.id.home_news_top), 0).findViewById(R.id.trybtn).performClick();
		Intent exam = shadowOf(xc).getNextStartedActivity();
		// This fails if the section screen's choice of new start or resume differs from the one
		// the caller expects.
		assertEquals(type, exam.getStringExtra("type"));
		return Robolectric.buildActivity(PieceExamActivity.class, exam).setup().get();
	}

	private List<Map<String, Object>> records(String key, String satus) {
		List<Map<String, Object>> l = server.store.filter("paperrecords", "user", key);
		// retainAll keeps only the maps that are also in the satus filter, which gives the user's
		// records in that one state.
		l.retainAll(server.store.filter("paperrecords", "satus", satus));
		assertFalse(l.size() > 1);
		return l;
	}

	static ViewPager pager(FragmentActivity a) {
		return (ViewPager) a.findViewById(R.id.piece_pager);
	}

	/** Row i of the list on page p of an exam pager, as its adapter makes it (the page itself for i < 0). */
	static View row(FragmentActivity a, int p, int i) {
		// Idling first lets loaders posted to the main thread fill the pages before a view is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		View page = ((FragmentPagerAdapter) pager(a).getAdapter()).getItem(p).getView();
		if (i < 0) return page;
		ListView list = (ListView) page.findViewById(R.id.xlistview);
		ListAdapter ad = list.getAdapter();
		// Lists with header or footer views wrap the data adapter. Unwrapping it makes i count
		// data rows from 0.
		if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
		return ad.getView(i, null, list);
	}
}
