/*
 * Walks the knowledge screens: a topic page whose resources narrow to a unit picked on a separate
 * screen, a knowledge point list whose counts open articles, answered questions or practices, and
 * one point's discussion, practice save, submit and result. page, answerView and shown come from
 * LearningExerciseJobTest. choose hands back results from screens started for a result, and idles
 * the main looper so the reload runs before the checks. Each store check is filtered by the user
 * key from newUser.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.meldaria.gwy.ui.CourseQuestionView;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.KnowQuestionActivity;
import com.meldaria.gwy.ui.KnowledgeInfoActivity;
import com.meldaria.gwy.ui.NewKonwInfoActivty;
import com.meldaria.gwy.ui.NewKonwInfoUnitSelectActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.ZsdActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

public class LearningKnowledgeJobTest extends JobTestBase {

	/**
	 * POINT is also imported by LearningRulesTest.
	 */
	static final String KNOW = "a63a19001b2c46c790472311efb377da", POINT = "137a977753e84b43bd763fb9854a9657";

	@Test
	public void topicResourcesAndLearnersFilteredByAUnit() throws Exception {
		NewKonwInfoActivty topic = Robolectric.buildActivity(NewKonwInfoActivty.class, new Intent().putExtra("guid", KNOW)).setup().get();
		assertEquals("言语理解与表达", shown(topic, R.id.commontitle));
		// Unfiltered, the topic lists two resources and at least one learner.
		assertEquals(2, topic.mListView.getAdapter().getCount());
		assertTrue(((GridView) topic.findViewById(R.id.user_list)).getAdapter().getCount() >= 1);
		click(topic.findViewById(R.id.unitselect));
		ShadowActivity.IntentForResult asked = shadowOf(topic).getNextStartedActivityForResult();
		// The unit screen is built from the very intent the topic asked with, so it gets every
		// extra the topic put on it.
		NewKonwInfoUnitSelectActivity units = Robolectric.buildActivity(NewKonwInfoUnitSelectActivity.class, asked.intent).setup().get();
		assertEquals(3, units.mListView.getAdapter().getCount());
		// Tapping a unit row finishes the unit screen with its result.
		row(units.mListView, 2).findViewById(R.id.categorylauout).performClick();
		assertTrue(units.isFinishing());
		choose(topic, asked, units);
		assertEquals("片段阅读", shown(topic, R.id.unitselect));
		// With the third unit picked, the label shows its name and only one resource is left.
		assertEquals(1, topic.mListView.getAdapter().getCount());
		assertTrue(text(row(topic.mListView, 0)).contains("片段阅读主旨题技巧"));
		click(topic.findViewById(R.id.unitselect));
		units = Robolectric.buildActivity(NewKonwInfoUnitSelectActivity.class, shadowOf(topic).getNextStartedActivityForResult().intent).setup().get();
		row(units.mListView, 1).findViewById(R.id.categorylauout).performClick();
		choose(topic, asked, units);
		// After the second unit is picked, the first resource opens the article screen with key
		// "know".
		row(topic.mListView, 0).performClick();
		assertEquals("know", next(topic, ShowArticle.class).getIntent().getStringExtra("key"));
	}

	// hands the unit screen's result back to the topic screen, which reloads
	private static void choose(Activity topic, ShadowActivity.IntentForResult asked, Activity units) {
		// receiveResult matches the result to the request made with that intent; idling the main
		// looper runs the reload the result posted.
		shadowOf(topic).receiveResult(asked.intent, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ZsdActivity zsd() {
		// The knowledge point list for the course, with its title passed in.
		return Robolectric.buildActivity(ZsdActivity.class,
				new Intent().putExtra("guid", "a021601c315f43759707d5b3cc55dc5d").putExtra("title", "行测")).setup().get();
	}

	// taps the count (文章, 问答 or 试题) of the point's row
	private KnowledgeInfoActivity point(ZsdActivity zsd, String name, int count) {
		for (int i = 0; i < zsd.mListView.getAdapter().getCount(); i++) {
			View r = row(zsd.mListView, i);
			// A row is matched by its text starting with the name and a newline, so a longer name
			// that merely begins the same way is not clicked; every matching row is clicked.
			if (text(r).startsWith(name + "\n")) r.findViewById(count).performClick();
		}
		return next(zsd, KnowledgeInfoActivity.class);
	}

	private KnowledgeInfoActivity point(ZsdActivity zsd) {
		// The default point used by the practice flow, opened through its exam count.
		return point(zsd, "实词辨析", R.id.idknowexam);
	}

	@Test
	public void knowledgePointArticlesAndAnsweredQuestionsOpenTheirPages() throws Exception {
		ZsdActivity zsd = zsd();
		KnowledgeInfoActivity info = point(zsd, "实词辨析", R.id.idknowarticle);
		ListView articles = (ListView) info.findViewById(R.id.knowarticlelist);
		assertEquals(View.VISIBLE, articles.getVisibility());
		// An article row shows its title followed by a newline.
		assertEquals("实词辨析的三个角度\n", text(row(articles, 0)));
		articles.performItemClick(row(articles, 0), 0, 0);
		assertEquals("know", next(info, ShowArticle.class).getIntent().getStringExtra("key"));

		info = point(zsd, "实词辨析", R.id.idknowquestion);
		ListView asked = (ListView) info.findViewById(R.id.knowquestionlist);
		assertEquals(View.VISIBLE, asked.getVisibility());
		assertTrue(text(row(asked, 0)).contains("依次填入划横线部分最恰当的一项是"));
		click(row(asked, 0));
		CourseQuestionView answers = next(info, CourseQuestionView.class);
		// The answer screen lists exactly as many rows as the store holds answers aimed at the
		// question's guid.
		assertEquals(server.store.filter("answers", "target", answers.getIntent().getStringExtra("guid")).size(),
				((ListView) answers.findViewById(R.id.question_listview_show)).getAdapter().getCount());
	}

	@Test
	public void thePracticePageListsOnlyTheUsersHandedInPractices() throws Exception {
		newUser();
		// A new user sees no practices for the point, while the demo account has exactly one
		// handed in.
		assertEquals(0, practices(point(zsd(), "数字推理", R.id.idknowexam)).getAdapter().getCount());
		login("demo", "demo123");
		ListView mine = practices(point(zsd(), "数字推理", R.id.idknowexam));
		assertEquals(1, mine.getAdapter().getCount());
		assertTrue(text(row(mine, 0)).contains("数字推理随机练习"));
	}

	private static ListView practices(KnowledgeInfoActivity info) {
		// Practices live on pager page 1, shown after the exercise tab is pressed.
		click(info.findViewById(R.id.tabexercise));
		return (ListView) page(info, 1).getView().findViewById(R.id.knowexcriselistview);
	}

	@Test
	public void knowledgePointDiscussionPracticeSaveSubmitAndResult() throws Exception {
		String key = newUser();
		ZsdActivity zsd = zsd();
		assertTrue(zsd.mListView.getAdapter().getCount() > 1);
		KnowledgeInfoActivity info = point(zsd);
		// The discussion count on the first question page opens its discussion screen.
		click(answerView(info, 0, R.id.knowexam_pinglun_count));
		KnowQuestionActivity talk = next(info, KnowQuestionActivity.class);
		ListView answers = (ListView) talk.findViewById(R.id.question_listview_show);
		int before = answers.getAdapter().getCount();
		((EditText) talk.findViewById(R.id.question_edittext_discuss)).setText("A项最贴切");
		// The box is given focus before the send button is pressed, as typing would leave it.
		shadowOf(talk).setCurrentFocus(talk.findViewById(R.id.question_edittext_discuss));
		click(talk.findViewById(R.id.question_button_enter));
		// The new answer shows up at once, one more than before.
		assertEquals(before + 1, answers.getAdapter().getCount());

		click(page(info, 1).getView().findViewById(R.id.knowexcrisebtn));
		KnowExciseActivity practice = next(info, KnowExciseActivity.class);
		click(answerView(practice, 0, R.id.btn_0));
		click(practice.findViewById(R.id.piece_details_imageview_gohome));
		// Going home asks for confirmation; accepting stores the answers and closes the screen, so
		// the first record starts with "A".
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		List<Map<String, Object>> tests = server.store.filter("tests", "user", key);
		waitUntil(practice::isFinishing);
		assertEquals("A", ((List<?>) tests.get(0).get("answers")).get(0));

		info = point(zsd);
		click(page(info, 1).getView().findViewById(R.id.knowexcrisebtn));
		practice = next(info, KnowExciseActivity.class);
		click(answerView(practice, 0, R.id.btn_0));
		// The second practice is saved instead, so the second record is marked "1" and the result
		// screen opens for that test.
		click(practice.findViewById(R.id.exam_save));
		waitUntil(practice::isFinishing);
		Map<String, Object> done = server.store.filter("tests", "user", key).get(1);
		assertEquals("1", done.get("satus"));
		assertEquals(done.get("guid"), next(practice, EvaluateExamActivity.class).getIntent().getStringExtra("guid"));

		info = point(zsd);
		ListView exercises = (ListView) page(info, 1).getView().findViewById(R.id.knowexcriselistview);
		// The first row of the practice list reopens the result of the saved test, whose correct
		// count must match the stored "right" out of "/2题".
		exercises.performItemClick(row(exercises, 0), 0, 0);
		EvaluateExamActivity result = next(info, EvaluateExamActivity.class);
		assertEquals(done.get("guid"), result.getIntent().getStringExtra("guid"));
		assertEquals(done.get("right"), shown(result, R.id.idevaluatecorrect));
		assertEquals("/2题", shown(result, R.id.idevaluateallcount));
	}
}
