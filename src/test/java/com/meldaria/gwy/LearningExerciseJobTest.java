/*
 * Drives one course exercise end to end: starting it from an empty practice list, answering a
 * single-choice, a multiple-choice and a written question, jumping back through the answer card,
 * submitting, reopening to find the answers kept, changing one, saving for a result, then reading
 * the analysis and the updated list. The static helpers page, answerView and shown find views
 * inside pager pages and screens, and the other test classes import them. Each check on what was
 * sent reads the fake server's "tests" records filtered by the key that newUser returns.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.ExamCardActivity;
import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.ui.NewCourseExcriseListActivity;
import com.meldaria.gwy.ui.NewMainCourseExcriseActivity;
import com.meldaria.gwy.view.JianDaExamFragment;
import com.meldaria.gwy.view.MuiltySelectExamFragment;
import com.meldaria.gwy.view.SelectExamFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LearningExerciseJobTest extends JobTestBase {

	/**
	 * Passed as the "guid" extra both to the practice list and to the exercise screen;
	 * LearningRulesTest imports it too.
	 */
	static final String EXERCISE = "bee40ce0cc6041daa7b91a72cb27662d";

	/**
	 * Takes the fragment straight from the pager's adapter; callers read getView() from it, which
	 * is only non-null for a fragment the pager has attached.
	 */
	static Fragment page(Activity a, int i) {
		return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.piece_pager)).getAdapter()).getItem(i);
	}

	// the view with this id among the rows of a question page
	static View answerView(Activity a, int page, int id) {
		// Scans every row of the page's list through row and returns the first view found, so an
		// id that appears in several rows always yields the top one; null comes back when no row
		// has it.
		ListView l = (ListView) page(a, page).getView().findViewById(R.id.xlistview);
		for (int r = 0; r < l.getAdapter().getCount(); r++) {
			View v = row(l, r).findViewById(id);
			if (v != null) return v;
		}
		return null;
	}

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private NewMainCourseExcriseActivity exercise() {
		return Robolectric.buildActivity(NewMainCourseExcriseActivity.class, new Intent().putExtra("guid", EXERCISE)).setup().get();
	}

	@Test
	public void answerSaveReopenSubmitResultAndAnalysis() throws Exception {
		String key = newUser();
		NewCourseExcriseListActivity list = Robolectric.buildActivity(NewCourseExcriseListActivity.class, new Intent().putExtra("guid", EXERCISE)).setup().get();
		// A new user has handed in nothing, so the list starts empty.
		assertEquals(0, list.mExciseList.getAdapter().getCount());
		click(list.findViewById(R.id.newexcrise));
		NewMainCourseExcriseActivity ex = next(list, NewMainCourseExcriseActivity.class);
		assertEquals("逻辑填空随堂练习", shown(ex, R.id.examcount));
		// btn_0 is the first option, so page 0 is answered "A"; pages 1 and 2 get B plus D and a
		// written text.
		click(answerView(ex, 0, R.id.btn_0));
		click(answerView(ex, 1, R.id.checkbox_b));
		click(answerView(ex, 1, R.id.checkbox_d));
		((EditText) answerView(ex, 2, R.id.jianda_content_edit)).setText("找关联 辨词义");
		click(ex.findViewById(R.id.examanswerbtn));
		ShadowActivity.IntentForResult asked = shadowOf(ex).getNextStartedActivityForResult();
		// All three questions carry an answer by now, so every item on the card is expected to
		// hold "1".
		for (Object item : (List<?>) asked.intent.getSerializableExtra("examcard"))
			assertEquals("1", ((ExamCardItem) item).getStrHaveAnswer());
		ExamCardActivity card = next(ex, ExamCardActivity.class);
		GridView numbers = (GridView) card.findViewById(R.id.examcardgview);
		numbers.performItemClick(row(numbers, 0), 0, 0);
		// The card's result is handed back by hand; tapping number 0 must bring the pager back to
		// page 0.
		shadowOf(ex).receiveResult(asked.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		assertEquals(0, ((ViewPager) ex.findViewById(R.id.piece_pager)).getCurrentItem());
		click(ex.findViewById(R.id.exam_subment));
		List<Map<String, Object>> tests = server.store.filter("tests", "user", key);
		// Answers are stored in page order, with the multiple-choice letters joined into one
		// string; the store is polled rather than read once.
		waitUntil(() -> tests.get(0).get("answers").equals(Arrays.asList("A", "BD", "找关联 辨词义")));

		// A screen built straight from the guid must load the answers already stored.
		NewMainCourseExcriseActivity again = exercise();
		assertEquals("A", ((SelectExamFragment) page(again, 0)).getmAnswer());
		assertEquals("BD", ((MuiltySelectExamFragment) page(again, 1)).getmAnswer());
		assertEquals("找关联 辨词义", ((JianDaExamFragment) page(again, 2)).getmAnswer());
		click(answerView(again, 1, R.id.checkbox_a));
		// A is ticked after B and D yet the answer reads "ABD", so letters follow option order,
		// not click order.
		assertEquals("ABD", ((MuiltySelectExamFragment) page(again, 1)).getmAnswer());
		click(again.findViewById(R.id.exam_save));
		// Saving both marks the record "1" and starts the result screen; the wait covers both,
		// which may land at different times.
		waitUntil(() -> "1".equals(tests.get(0).get("satus")) && shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("1", tests.get(0).get("satus"));
		EvaluateExamActivity result = next(again, EvaluateExamActivity.class);
		// Page 1 now holds ABD against the reference BD, so the result shows one correct out of
		// "/3题".
		assertEquals("1", shown(result, R.id.idevaluatecorrect));
		assertEquals("/3题", shown(result, R.id.idevaluateallcount));

		click(result.findViewById(R.id.idbtnevaluateall));
		EvaluateAllExamActivity analysis = next(result, EvaluateAllExamActivity.class);
		assertEquals(3, ((ViewPager) analysis.findViewById(R.id.piece_pager)).getAdapter().getCount());
		assertEquals("ABD", text(answerView(analysis, 1, R.id.useranswer)).trim());
		assertEquals("BD", text(answerView(analysis, 1, R.id.cankaoanswer)).trim());
		// The try button on an analysis page opens the explanation screen with that question's
		// guid.
		click(answerView(analysis, 1, R.id.trybtn));
		assertEquals("566358b9997e4629b10f401a35f34cd4", next(analysis, ExamAnalyticalActivity.class).getIntent().getStringExtra("guid"));

		NewCourseExcriseListActivity done = Robolectric.buildActivity(NewCourseExcriseListActivity.class, new Intent().putExtra("guid", EXERCISE)).setup().get();
		assertEquals(1, done.mExciseList.getAdapter().getCount());
		assertTrue(text(row(done.mExciseList, 0)).contains("50%"));
		// Opening the exercise once more after it was finished adds a second record for the user.
		assertNotNull(exercise());
		assertEquals(2, server.store.filter("tests", "user", key).size());
	}
}
