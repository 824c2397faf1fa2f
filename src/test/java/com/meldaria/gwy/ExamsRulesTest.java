/*
 * Starts PieceExamActivity directly through start, then reads the outcome back through the record
 * list, the evaluation screen and its all-questions screen. It uses the pager and row helpers of
 * ExamsPaperJobTest for the pages. shown reduces a resolution page to "mark/user answer/reference
 * answer", and seconds reads the timer digits from the title so elapsed times can be compared.
 * records here returns every paperrecords entry of one user, whatever its satus.
 */
package com.meldaria.gwy;

import static com.meldaria.gwy.ExamsPaperJobTest.pager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.biz.SaveTrueExamDao;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.MemberTrueExamActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the paper jobs rest on, through the exam screens: marking, resuming a save, a write without a login. */
public class ExamsRulesTest extends JobTestBase {

	/**
	 * SHENLUN is a written paper whose questions take free text.
	 */
	static final String P2024 = ExamsPaperJobTest.P2024, SHENLUN = "9d2e4f6a8b0c4d1e9f3a5b7c9d1e3f50";

	@Test
	public void aPartialMultipleIsWrongAWrittenAnswerUnmarkedABlankUnanswered() throws Exception {
		String key = newUser();
		PieceExamActivity exam = start(P2024);
		ExamsPaperJobTest.row(exam, 0, 1).findViewById(R.id.btn_1).performClick();
		ExamsPaperJobTest.row(exam, 1, 1).findViewById(R.id.checkbox_a).performClick();
		submit(exam);
		EvaluateAllExamActivity all = all(key, P2024);
		assertEquals(5, pager(all).getAdapter().getCount());
		assertEquals("对/B/B", shown(all, 0));
		// Only one of the two right options was picked, and the question is marked wrong, so there
		// is no partial credit.
		assertEquals("错/A/AC", shown(all, 1));
		// A blank question is shown as 未作答 and counts as wrong.
		assertEquals("错/未作答/A", shown(all, 2));

		exam = start(SHENLUN);
		((EditText) ExamsPaperJobTest.row(exam, 0, 0).findViewById(R.id.jianda_content_edit)).setText("发展特色产业$产业 兴旺");
		submit(exam);
		all = all(key, SHENLUN);
		// Written answers are not marked: the mark text reads 主观题, and the answer is shown
		// decoded, "$" and all.
		assertTrue(shown(all, 0).startsWith("主观题/发展特色产业$产业 兴旺/发展特色产业；"));
		assertTrue(shown(all, 1).startsWith("主观题/未作答/"));
	}

	@Test
	public void aSavedPaperResumesFromTheRecordListWithItsAnswersAndTime() throws Exception {
		String key = newUser();
		PieceExamActivity exam = start(P2024);
		ExamsPaperJobTest.row(exam, 0, 1).findViewById(R.id.btn_2).performClick();
		// The test waits until the timer shows at least 2 s, so the saved usetime cannot be zero.
		waitUntil(() -> seconds(exam) >= 2);
		exam.findViewById(R.id.exam_subment).performClick();
		waitUntil(() -> records(key).size() == 1);
		int saved = Integer.parseInt((String) records(key).get(0).get("usetime"));
		assertTrue(saved >= 2);

		MemberTrueExamActivity mine = Robolectric.buildActivity(MemberTrueExamActivity.class).setup().get();
		View rec = row((ListView) mine.findViewById(R.id.home_news_top), 0);
		// A saved, unsubmitted record hides the wrong-questions button and offers examjxdt, which
		// continues the paper.
		assertEquals(View.INVISIBLE, rec.findViewById(R.id.examyldt).getVisibility());
		rec.findViewById(R.id.examjxdt).performClick();
		PieceExamActivity resumed = next(mine, PieceExamActivity.class);
		assertTrue(((CompoundButton) ExamsPaperJobTest.row(resumed, 0, 1).findViewById(R.id.btn_2)).isChecked());
		waitUntil(() -> seconds(resumed) > 0);
		// The resumed timer starts from the saved usetime, so after one more tick it is past it.
		assertTrue(seconds(resumed) > saved);

		submit(resumed);
		ListView list = (ListView) next(resumed, MemberTrueExamActivity.class).findViewById(R.id.home_news_top);
		// Submitting the resumed paper leaves a single row for it, not a saved row and a submitted
		// row side by side.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.examjxdt).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.examyldt).getVisibility());
	}

	@Test
	public void withoutALoginTheSaveIsRefusedAndNothingIsStored() throws Exception {
		PieceExamActivity exam = start(P2024);
		int before = server.store.list("paperrecords").size();
		// With no login stored, mapperJson returns null, and the store count is checked to be
		// unchanged.
		assertNull(new SaveTrueExamDao(exam).mapperJson(P2024, "B$P$P$P$P", "", "3", "1"));
		assertEquals(before, server.store.list("paperrecords").size());
	}

	@Test
	public void aPaperThatFailedToLoadClosesOnTheExitDialogsSave() throws Exception {
		PieceExamActivity exam = start("no-such-paper");
		click(exam.findViewById(R.id.piece_details_imageview_gohome));
		// When the paper fails to load, the exit dialog's positive button still closes the screen.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(exam.isFinishing());
	}

	@Test
	public void aSaveOrSubmitWithNoReplyHidesItsProgressAndThePaperStaysOpen() throws Exception {
		newUser();
		PieceExamActivity exam = start(P2024);
		networkDown();
		// exam_subment saves and exam_save submits, and each must fail on its own.
		for (int button : new int[] { R.id.exam_subment, R.id.exam_save }) {
			exam.findViewById(button).performClick();
			waitUntil(JobTestBase::progressGone);
			assertEquals("答卷未保存，请稍后再试", ShadowToast.getTextOfLatestToast());
			// Resetting the toast makes the second pass check a toast of its own and not the first
			// one.
			ShadowToast.reset();
		}
		assertFalse(exam.isFinishing());
	}

	@Test
	public void aPaperWithNoQuestionsOpensWithNoPages() throws Exception {
		newUser();
		// The paper is added to the store with a guid and title and no questions.
		server.store.list("papers").add(new HashMap<String, Object>(Map.of("guid", "e0", "title", "空卷")));
		PieceExamActivity exam = start("e0");
		// An empty paper must still hide the loading view, with zero pages and no error.
		assertEquals(View.GONE, exam.findViewById(R.id.view_loading).getVisibility());
		assertEquals(0, pager(exam).getAdapter().getCount());
	}

	/** A new start of the paper's exam screen (type "2"), as the section screens start it. */
	private static PieceExamActivity start(String paper) {
		Intent i = new Intent().putExtra("guid", paper).putExtra("title", "真题").putExtra("type", "2");
		return Robolectric.buildActivity(PieceExamActivity.class, i).setup().get();
	}

	/** The 交卷 button (exam_save) submits and the screen closes. */
	private void submit(PieceExamActivity exam) throws Exception {
		exam.findViewById(R.id.exam_save).performClick();
		waitUntil(exam::isFinishing);
	}

	/** All questions of the submitted paper: its row in 我的真题测试, then the evaluation screen's 全部试题 button. */
	private EvaluateAllExamActivity all(String key, String paper) {
		Map<String, Object> rec = null;
		// The loop takes the last record of this user for the paper.
		for (Map<String, Object> r : records(key))
			if (r.get("paperguid").equals(paper)) rec = r;
		MemberTrueExamActivity mine = Robolectric.buildActivity(MemberTrueExamActivity.class).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.home_news_top);
		int at = 0;
		// Rows are matched by the record's name, since the record list's order is not fixed here.
		while (!text(row(list, at)).contains((String) rec.get("name")))
			at++;
		list.performItemClick(row(list, at), at, at);
		EvaluateExamActivity ev = next(mine, EvaluateExamActivity.class);
		// The evaluation screen must be opened for exactly this record's guid.
		assertEquals(rec.get("guid"), ev.getIntent().getStringExtra("guid"));
		ev.findViewById(R.id.idbtnevaluateall).performClick();
		return next(ev, EvaluateAllExamActivity.class);
	}

	/** Mark (对/错 by the image, else the text shown), the user's answer and the reference answer on a resolution page. */
	private static String shown(EvaluateAllExamActivity a, int p) {
		View v = ExamsPaperJobTest.row(a, p, 0);
		TextView text = (TextView) v.findViewById(R.id.dtylanswerview);
		ImageView img = (ImageView) v.findViewById(R.id.dtylanswerimg);
		// When the text view is visible, as it is for written answers, the text is the mark.
		// Otherwise the image is compared with examgood by its constant state, which gives 对 or 错.
		String mark = text.getVisibility() == View.VISIBLE ? text.getText().toString()
				: img.getDrawable().getConstantState().equals(a.getResources().getDrawable(R.drawable.examgood).getConstantState()) ? "对" : "错";
		return mark + "/" + ((TextView) v.findViewById(R.id.useranswer)).getText() + "/" + ((TextView) v.findViewById(R.id.cankaoanswer)).getText();
	}

	private static int seconds(PieceExamActivity exam) {
		// Every non-digit is removed and the rest is read as one number. An empty title, before
		// the timer shows, counts as 0.
		String t = ((TextView) exam.findViewById(R.id.evaluate_title)).getText().toString().replaceAll("\\D", "");
		return t.isEmpty() ? 0 : Integer.parseInt(t);
	}

	private List<Map<String, Object>> records(String key) {
		return server.store.filter("paperrecords", "user", key);
	}
}
