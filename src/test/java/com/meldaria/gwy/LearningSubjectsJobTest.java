/*
 * Walks the learning material path from the member exercise screen down to one subject's course
 * buttons, checking list sizes, row texts and the extras each button passes on. The first test
 * starts as a new user with the "vip" preference cleared, goes from the user center through the
 * mili list to a subject list, a subject page, an article and a course page. It then clicks each
 * course button in a table and compares the started intent's target class and id extra. The second
 * test opens the subject page directly and checks three screens of the 申论 course.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;

import com.meldaria.gwy.ui.BkznActivity;
import com.meldaria.gwy.ui.CourseInfoActivity;
import com.meldaria.gwy.ui.CourseQuestionListActivity;
import com.meldaria.gwy.ui.LnztActivity;
import com.meldaria.gwy.ui.MicroCourseActivity;
import com.meldaria.gwy.ui.MemberExceriseActivity;
import com.meldaria.gwy.ui.MiliActivity;
import com.meldaria.gwy.ui.MnstActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.ShowPxjgActivity;
import com.meldaria.gwy.ui.SubjectInfoActivity;
import com.meldaria.gwy.ui.SubjectListActivity;
import com.meldaria.gwy.ui.TeachingActivity;
import com.meldaria.gwy.ui.UserCenterActivity;
import com.meldaria.gwy.ui.XtActivity;
import com.meldaria.gwy.ui.ZsdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LearningSubjectsJobTest extends JobTestBase {

	@Test
	public void miliSubjectListSubjectPageItsArticlesAndTheCourseButtons() throws Exception {
		newUser();
		// Clearing "vip" first lets the check below show that opening the mili screen writes "0"
		// back into that preference.
		prefs().edit().putString("vip", "").commit();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(R.id.memberattention));
		MemberExceriseActivity exercises = next(center, MemberExceriseActivity.class);
		click(exercises.findViewById(R.id.btnknowarticle));
		MiliActivity mili = next(exercises, MiliActivity.class);
		// The list holds one row more than the store has "beikao" entries; with three entries, for
		// example, the adapter reports four. The material checked here is the row at index 1.
		assertEquals(server.store.list("beikao").size() + 1, mili.mListView.getAdapter().getCount());
		assertEquals("0", prefs().getString("vip", ""));
		View material = row(mili.mListView, 1);
		assertTrue(text(material).contains("公务员考试"));
		material.findViewById(R.id.knowarea).performClick();
		SubjectListActivity subjects = next(mili, SubjectListActivity.class);
		assertEquals("公务员考试", text(subjects.findViewById(R.id.textview_details_title)).trim());
		assertEquals(2, subjects.mListView.getAdapter().getCount());
		row(subjects.mListView, 0).findViewById(R.id.news_title).performClick();
		SubjectInfoActivity info = next(subjects, SubjectInfoActivity.class);
		// The subject page has three rows. Row 0 opens an article, row 1 is the 行测 course, and the
		// other test uses row 2 for 申论.
		assertEquals(3, info.mListView.getAdapter().getCount());
		row(info.mListView, 0).findViewById(R.id.homebtngkqz).performClick();
		ShowArticle article = next(info, ShowArticle.class);
		assertEquals("报名流程", text(article.findViewById(R.id.commontitle)).trim());
		assertTrue(shadowOf((WebView) article.findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("网上报名"));
		assertEquals(3, ((android.widget.ListView) article.findViewById(R.id.article_list)).getAdapter().getCount());
		View course = row(info.mListView, 1);
		assertTrue(text(course).startsWith("行测\n"));
		course.findViewById(R.id.news_title).performClick();
		CourseInfoActivity buttons = next(info, CourseInfoActivity.class);
		// Course-level screens expect the course id mc; the institution and guide screens expect
		// the subject id instead.
		String mc = "a021601c315f43759707d5b3cc55dc5d", subject = "5020d7638c124cf58bc0fbba294f7fcc";
		// Each entry holds a button id, the activity class it must start, and the id extra that
		// activity must receive.
		Object[][] screens = { { R.id.homebtnckjr_lnzt, LnztActivity.class, mc }, { R.id.homebtnjyjl, XtActivity.class, mc },
				{ R.id.homebtnckjr_zsd, ZsdActivity.class, mc }, { R.id.homebtnmicro, MicroCourseActivity.class, mc }, { R.id.homebtnksjc, TeachingActivity.class, mc },
				{ R.id.homebtnmnst, MnstActivity.class, mc }, { R.id.homebtnpxjg, ShowPxjgActivity.class, subject }, { R.id.homebtnbkzn, BkznActivity.class, subject },
				{ R.id.homequestion, CourseQuestionListActivity.class, mc } };
		for (Object[] s : screens) {
			click(buttons.findViewById((Integer) s[0]));
			// Each click queues one started intent and this call takes it off the queue, so every
			// iteration checks only its own button.
			Intent i = shadowOf(buttons).getNextStartedActivity();
			assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
			// The id may arrive as "subject" or as "guid"; when both are present only "subject" is
			// compared.
			assertEquals(s[2], i.hasExtra("subject") ? i.getStringExtra("subject") : i.getStringExtra("guid"));
		}
		click(buttons.findViewById(R.id.homebtnbkzn));
		// The guide list's adapter is a HeaderViewListAdapter, so its three real rows are counted
		// on the wrapped adapter, without header or footer views.
		assertEquals(3, ((HeaderViewListAdapter) next(buttons, BkznActivity.class).mListView.getAdapter()).getWrappedAdapter().getCount());
		click(buttons.findViewById(R.id.homebtnpxjg));
		assertEquals(2, next(buttons, ShowPxjgActivity.class).mListView.getAdapter().getCount());
		click(buttons.findViewById(R.id.homebtnckjr_zsd));
		// A knowledge-point row reads as lines joined by newlines: name, path, the article label
		// and its count in brackets.
		assertTrue(text(row(next(buttons, ZsdActivity.class).mListView, 0)).startsWith("数字推理\n数量关系 · 数字推理\n文章\n(1)\n"));
	}

	@Test
	public void shenlunCourseHasKnowledgePointsExperienceAndQuestions() throws Exception {
		// The subject page is built directly from its title and guid extras, so this test needs no
		// login or user center.
		SubjectInfoActivity info = Robolectric.buildActivity(SubjectInfoActivity.class,
				new Intent().putExtra("title", "公务员考试").putExtra("guid", "5020d7638c124cf58bc0fbba294f7fcc")).setup().get();
		View course = row(info.mListView, 2);
		assertTrue(text(course).startsWith("申论\n"));
		course.findViewById(R.id.news_title).performClick();
		CourseInfoActivity buttons = next(info, CourseInfoActivity.class);
		click(buttons.findViewById(R.id.homebtnckjr_zsd));
		// The whole row text is compared, so the counts of zero articles, zero questions and two
		// test items are all fixed.
		assertEquals("归纳概括\n归纳概括 · 基础题型\n文章\n(0)\n问答\n(0)\n试题\n(2)\n", text(row(next(buttons, ZsdActivity.class).mListView, 0)));
		click(buttons.findViewById(R.id.homebtnjyjl));
		assertTrue(text(row(next(buttons, XtActivity.class).mListView, 0)).startsWith("申论备考\n从材料到大作文的复习安排\n"));
		click(buttons.findViewById(R.id.homequestion));
		assertEquals("demo\n2024-03-04 10:00\n申论字数不够怎么办？\n", text(row(next(buttons, CourseQuestionListActivity.class).mListView, 0)));
	}
}
