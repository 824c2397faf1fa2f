/*
 * Checks the course question list and a question's answer thread: a guest's question leads to
 * login, a logged-in user's question is accepted with a toast and shown at the top, a question
 * opens with the answers held in the store and takes a new one, and a blank question is refused.
 * Course comments are listed and sent the same way. send types into a box and presses its button
 * as a user would.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.meldaria.gwy.ui.CourseCommentActivity;
import com.meldaria.gwy.ui.CourseQuestionListActivity;
import com.meldaria.gwy.ui.CourseQuestionView;
import com.meldaria.gwy.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LearningQuestionsJobTest extends JobTestBase {

	/**
	 * MICRO is also used by LearningRulesTest for the comment screen.
	 */
	static final String COURSE = "a021601c315f43759707d5b3cc55dc5d", MICRO = "e43f4d6c9960480aacff6dbaaadc924c";

	private CourseQuestionListActivity questions() {
		return Robolectric.buildActivity(CourseQuestionListActivity.class, new Intent().putExtra("guid", COURSE)).setup().get();
	}

	// types into the screen's box and presses its send button
	private static void send(Activity a, int box, int button, String s) {
		EditText e = (EditText) a.findViewById(box);
		e.setText(s);
		// Focus goes to the box before the button is pressed.
		shadowOf(a).setCurrentFocus(e);
		click(a.findViewById(button));
	}

	@Test
	public void askingNeedsLoginThenTheQuestionIsListedAndAnswered() throws Exception {
		CourseQuestionListActivity list = questions();
		int before = list.mListView.getAdapter().getCount();
		send(list, R.id.details_edittext_discuss, R.id.details_button_enter, "资料分析怎么估算？");
		next(list, LoginActivity.class);
		String key = newUser();
		// A new screen is built after logging in before asking again.
		list = questions();
		send(list, R.id.details_edittext_discuss, R.id.details_button_enter, "资料分析怎么估算？");
		assertEquals(list.getString(R.string.discuss_succeed), ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, list.mListView.getAdapter().getCount());
		// The new question is shown at row 0, so newest comes first.
		assertTrue(text(row(list.mListView, 0)).contains("资料分析怎么估算？"));

		// Row before is the last row, an older question; given > 0 confirms it already has answers
		// before one more is added.
		row(list.mListView, before).performClick();
		CourseQuestionView answers = next(list, CourseQuestionView.class);
		ListView shown = (ListView) answers.findViewById(R.id.question_listview_show);
		int given = server.store.filter("answers", "target", answers.getIntent().getStringExtra("guid")).size();
		assertTrue(given > 0);
		assertEquals(given, shown.getAdapter().getCount());
		send(answers, R.id.question_edittext_discuss, R.id.question_button_enter, "多做限时练习");
		assertEquals(given + 1, shown.getAdapter().getCount());
		// Only the one answer just sent belongs to the new user.
		assertEquals(1, server.store.filter("answers", "user", key).size());
	}

	@Test
	public void anEmptyQuestionIsRefused() throws Exception {
		String key = newUser();
		CourseQuestionListActivity list = questions();
		// A single space counts as empty: the failure toast shows and nothing is stored.
		send(list, R.id.details_edittext_discuss, R.id.details_button_enter, " ");
		assertEquals(list.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.store.filter("coursequestions", "user", key).size());
	}

	@Test
	public void courseCommentsAreListedAndOneIsSent() throws Exception {
		String key = newUser();
		CourseCommentActivity comments = Robolectric.buildActivity(CourseCommentActivity.class, new Intent().putExtra("guid", MICRO)).setup().get();
		ListView l = (ListView) comments.findViewById(R.id.details_listview_show);
		int before = l.getAdapter().getCount();
		assertTrue(before >= 1);
		send(comments, R.id.details_edittext_discuss, R.id.details_button_enter, "讲解细致");
		assertEquals(before + 1, l.getAdapter().getCount());
		// The new comment is shown first, starting with the user's name and a newline.
		assertTrue(text(row(l, 0)).contains(server.store.user(key).get("name") + "\n"));
	}
}
