/*
 * Checks the rules behind tests and comments: blank and wrong answers score nothing and are the
 * only ones listed as wrong, a screen left open cannot change a test already submitted, a save or
 * submit with no reply leaves the test open, a random test draws the asked count only for a
 * logged-in user, and empty or anonymous comments are refused on three screens. settle joins the
 * screen's worker threads instead of polling, then runs what they posted on the main looper.
 */
package com.meldaria.gwy;

import static com.meldaria.gwy.LearningExerciseJobTest.EXERCISE;
import static com.meldaria.gwy.LearningExerciseJobTest.answerView;
import static com.meldaria.gwy.LearningExerciseJobTest.page;
import static com.meldaria.gwy.LearningExerciseJobTest.shown;
import static com.meldaria.gwy.LearningKnowledgeJobTest.POINT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.meldaria.gwy.ui.CourseCommentActivity;
import com.meldaria.gwy.ui.CourseQuestionView;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMainCourseExcriseActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.view.UserLogOutFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LearningRulesTest extends JobTestBase {

	// waits for the save/submit threads the screen started, then runs what they posted
	private static void settle(Class<?> screen) throws InterruptedException {
		// Only threads whose class name begins with the screen's name and "$" are joined, up to 5
		// s each; a plain Thread running a Runnable would be skipped.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith(screen.getName() + "$")) t.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent i) {
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static NewMainCourseExcriseActivity exercise() {
		return open(NewMainCourseExcriseActivity.class, new Intent().putExtra("guid", EXERCISE));
	}

	private static int pages(Activity a) {
		return ((ViewPager) a.findViewById(R.id.piece_pager)).getAdapter().getCount();
	}

	@Test
	public void unansweredAndWrongAnswersScoreNothingAndAreTheOnlyOnesListedAsWrong() throws Exception {
		String key = newUser();
		NewMainCourseExcriseActivity ex = exercise();
		// Page 0 stays blank, page 1 gets B against the reference BD, and page 2 gets text.
		click(answerView(ex, 1, R.id.checkbox_b));
		((EditText) answerView(ex, 2, R.id.jianda_content_edit)).setText("答$案");
		click(ex.findViewById(R.id.exam_save));
		settle(NewMainCourseExcriseActivity.class);
		Map<String, Object> t = server.store.find("tests", "user", key);
		// A blank question is stored as "", so three answers give zero correct and "0%".
		assertEquals(Arrays.asList("", "B", "答$案"), t.get("answers"));
		assertEquals("0%", t.get("correct"));
		EvaluateExamActivity result = next(ex, EvaluateExamActivity.class);
		assertEquals("0/3题", shown(result, R.id.idevaluatecorrect) + shown(result, R.id.idevaluateallcount));
		click(result.findViewById(R.id.idbtnevaluatecorrect));
		EvaluateAllExamActivity wrong = next(result, EvaluateAllExamActivity.class);
		// The wrong list has two pages, the blank one shown as "未作答" and the B one; the written
		// question is left out.
		assertEquals(2, pages(wrong));
		assertEquals("未作答", text(answerView(wrong, 0, R.id.useranswer)).trim());
		assertEquals("B", text(answerView(wrong, 1, R.id.useranswer)).trim());
	}

	@Test
	public void aScreenLeftOpenCannotSaveOrSubmitATestAlreadySubmitted() throws Exception {
		String key = newUser();
		// Both screens open the same test before either saves.
		NewMainCourseExcriseActivity first = exercise(), stale = exercise();
		click(answerView(first, 0, R.id.btn_0));
		click(first.findViewById(R.id.exam_save));
		settle(NewMainCourseExcriseActivity.class);
		List<Map<String, Object>> tests = server.store.filter("tests", "user", key);
		assertEquals("1", tests.get(0).get("satus"));
		assertEquals(EvaluateExamActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		// The stale screen picks B and submits; only a progress dialog appears.
		click(answerView(stale, 0, R.id.btn_1));
		click(stale.findViewById(R.id.exam_subment));
		settle(NewMainCourseExcriseActivity.class);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		click(stale.findViewById(R.id.exam_save));
		settle(NewMainCourseExcriseActivity.class);
		// Saving from the stale screen starts no screen either, and the stored answers stay A with
		// two blanks in a single record.
		assertNull(shadowOf(stale).getNextStartedActivity());
		assertEquals(Arrays.asList("A", "", ""), tests.get(0).get("answers"));
		assertEquals(1, server.store.filter("tests", "user", key).size());
	}

	@Test
	public void aSaveOrSubmitWithNoReplyHidesItsProgressAndTheTestStaysOpen() throws Exception {
		newUser();
		// A random practice of one question at the point, to test beside the course exercise.
		Intent random = new Intent().putExtra("guid", POINT).putExtra("title", "随机选题").putExtra("knowguid", POINT).putExtra("type", "1").putExtra("count", "1");
		for (Activity test : new Activity[] { exercise(), open(KnowExciseActivity.class, random) }) {
			// Each screen is tried with the network down, for submit and then save.
			networkDown();
			for (int button : new int[] { R.id.exam_subment, R.id.exam_save }) {
				click(test.findViewById(button));
				waitUntil(JobTestBase::progressGone);
				assertEquals("答卷未保存，请稍后再试", ShadowToast.getTextOfLatestToast());
				// The toast is cleared so the second button's check cannot pass on the first
				// toast.
				ShadowToast.reset();
			}
			assertFalse(test.isFinishing());
			// The server is started again before the next screen.
			startServer();
		}
	}

	@Test
	public void aRandomTestDrawsTheAskedCountAndNeedsALogin() throws Exception {
		Intent random = new Intent().putExtra("guid", POINT).putExtra("title", "随机选题").putExtra("knowguid", POINT).putExtra("type", "1");
		int drawn = server.store.filter("tests", "kd", POINT).size();
		// Without a login the first page is the logged-out fragment and no test is drawn.
		assertTrue(page(open(KnowExciseActivity.class, random), 0) instanceof UserLogOutFragment);
		assertEquals(drawn, server.store.filter("tests", "kd", POINT).size());
		String key = newUser();
		// Logged in with count "1", one page is shown and one record holds the point and one item.
		assertEquals(1, pages(open(KnowExciseActivity.class, random.putExtra("count", "1"))));
		Map<String, Object> t = server.store.find("tests", "user", key);
		assertEquals(POINT + " 1", t.get("kd") + " " + ((List<?>) t.get("items")).size());
	}

	// types into the screen's box and presses its send button (toasts shown before are forgotten)
	private static void send(Activity a, int box, int button, String s) {
		ShadowToast.reset();
		EditText e = (EditText) a.findViewById(box);
		e.setText(s);
		shadowOf(a).setCurrentFocus(e);
		click(a.findViewById(button));
	}

	@Test
	public void anEmptyOrAnonymousCommentIsRefused() throws Exception {
		// Three comment screens: an article, the micro course comments and a question's answers.
		Intent article = new Intent().putExtra("guid", "96cfde797e73436bbb5bdf3a2836e308").putExtra("key", "course");
		Intent micro = new Intent().putExtra("guid", LearningQuestionsJobTest.MICRO);
		Intent question = new Intent().putExtra("guid", "a2065321932d4d99b962143cdd47419e");
		// The sum of comments and answers must not change anywhere in this test.
		int kept = server.store.list("comments").size() + server.store.list("answers").size();
		ShowArticle a = open(ShowArticle.class, article);
		send(a, R.id.et_sendmessage, R.id.btn_send, "好");
		next(a, LoginActivity.class);
		CourseCommentActivity c = open(CourseCommentActivity.class, micro);
		send(c, R.id.details_edittext_discuss, R.id.details_button_enter, "好");
		next(c, LoginActivity.class);
		CourseQuestionView v = open(CourseQuestionView.class, question);
		send(v, R.id.question_edittext_discuss, R.id.question_button_enter, "好");
		// Unlike the other two, the question screen answers a guest with the failure toast rather
		// than login.
		assertEquals(v.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());

		newUser();
		// Logged in, an empty or blank text is refused on all three screens.
		send(open(ShowArticle.class, article), R.id.et_sendmessage, R.id.btn_send, "");
		assertEquals(v.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());
		c = open(CourseCommentActivity.class, micro);
		send(c, R.id.details_edittext_discuss, R.id.details_button_enter, " ");
		assertEquals(v.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());
		send(open(CourseQuestionView.class, question), R.id.question_edittext_discuss, R.id.question_button_enter, " ");
		assertEquals(v.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(kept, server.store.list("comments").size() + server.store.list("answers").size());
	}
}
