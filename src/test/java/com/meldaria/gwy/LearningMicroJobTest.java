/*
 * Covers the micro course and teaching material screens: the course's single micro course and its
 * three lessons, a free lesson that plays and records a read time, a paid lesson that leads to
 * buying unless the user owns it, commenting as guest and as a logged-in user, and a book seller
 * opened as a web page. microCourse is the shared way in and already asserts the list shape the
 * tests rely on.
 */
package com.meldaria.gwy;

import static com.meldaria.gwy.LearningExerciseJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.meldaria.gwy.ui.CourseCommentActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.MediaPlayerVideo;
import com.meldaria.gwy.ui.MicroCourseActivity;
import com.meldaria.gwy.ui.MicroCourseBuyActivity;
import com.meldaria.gwy.ui.MicroCourseInfoActivity;
import com.meldaria.gwy.ui.ShowWebPageActivity;
import com.meldaria.gwy.ui.TeachingActivity;
import com.meldaria.gwy.ui.TeachingInfoActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LearningMicroJobTest extends JobTestBase {

	/**
	 * VIDEO is the path each lesson player is expected to receive.
	 */
	static final String COURSE = "a021601c315f43759707d5b3cc55dc5d", VIDEO = "http://www.exam-service.example/video/sample.mp4";

	private MicroCourseInfoActivity microCourse() {
		MicroCourseActivity list = Robolectric.buildActivity(MicroCourseActivity.class, new Intent().putExtra("guid", COURSE)).setup().get();
		assertEquals(1, list.mListView.getAdapter().getCount());
		// The course name area of the only row opens the lesson list.
		row(list.mListView, 0).findViewById(R.id.laycoursename).performClick();
		MicroCourseInfoActivity info = next(list, MicroCourseInfoActivity.class);
		assertEquals(3, info.mListView.getAdapter().getCount());
		assertTrue(text(row(info.mListView, 0)).contains("数量关系精讲"));
		return info;
	}

	@Test
	public void freeLessonPlaysAPaidOneLeadsToBuyingAndCommentsOpen() throws Exception {
		String key = newUser();
		MicroCourseInfoActivity info = microCourse();
		// Row 1 is a free lesson, so even a new user reaches the player.
		row(info.mListView, 1).findViewById(R.id.courseinfolay).performClick();
		MediaPlayerVideo player = next(info, MediaPlayerVideo.class);
		assertEquals(VIDEO, player.getIntent().getStringExtra("path"));
		click(player.findViewById(R.id.commonreturn));
		// Leaving the player records exactly one read time for the user; the store is polled until
		// it appears.
		waitUntil(() -> server.store.filter("readtimes", "user", key).size() == 1);
		click(row(info.mListView, 2).findViewById(R.id.courseinfolay));
		// Row 2 is paid, so a new user is sent to buying, and the buy button opens an order of
		// type "课程".
		MicroCourseBuyActivity buy = next(info, MicroCourseBuyActivity.class);
		assertEquals("数量关系精讲", shown(buy, R.id.coursename));
		click(buy.findViewById(R.id.coursebuybtn));
		assertEquals("课程", next(buy, VerifyOrderActivity.class).getIntent().getStringExtra("type"));
		click(info.findViewById(R.id.btnknowarticle));
		next(info, CourseCommentActivity.class);
	}

	@Test
	public void aGuestsCommentLeadsToLoginAndIsSentOnceLoggedIn() throws Exception {
		MicroCourseInfoActivity info = microCourse();
		click(info.findViewById(R.id.btnknowarticle));
		CourseCommentActivity comments = next(info, CourseCommentActivity.class);
		((EditText) comments.findViewById(R.id.details_edittext_discuss)).setText("讲得清楚");
		click(comments.findViewById(R.id.details_button_enter));
		// A guest's comment opens login instead of being sent.
		next(comments, LoginActivity.class);
		String key = newUser();
		// The same open screen, pressed again after logging in, stores the comment under the new
		// user's key.
		click(comments.findViewById(R.id.details_button_enter));
		assertEquals("讲得清楚", server.store.filter("comments", "user", key).get(0).get("content"));
	}

	@Test
	public void aBoughtPaidLessonPlaysItsVideo() throws Exception {
		// The demo account owns lesson 2, so the paid row opens the player with the lesson title.
		login("demo", "demo123");
		MicroCourseInfoActivity info = microCourse();
		click(row(info.mListView, 2).findViewById(R.id.courseinfolay));
		MediaPlayerVideo player = next(info, MediaPlayerVideo.class);
		assertEquals(VIDEO, player.getIntent().getStringExtra("path"));
		assertEquals("第2课 工程问题", shown(player, R.id.commontitle));
	}

	@Test
	public void teachingMaterialAndItsSellers() throws Exception {
		TeachingActivity list = Robolectric.buildActivity(TeachingActivity.class, new Intent().putExtra("guid", COURSE)).setup().get();
		assertEquals(1, list.mListView.getAdapter().getCount());
		// The material's brief is loaded as HTML data into a WebView, so the loaded data is
		// checked rather than a URL.
		assertTrue(shadowOf((WebView) row(list.mListView, 0).findViewById(R.id.teachingbrief)).getLastLoadDataWithBaseURL().data.contains("五大模块"));
		row(list.mListView, 0).findViewById(R.id.teachingnamelay).performClick();
		TeachingInfoActivity info = next(list, TeachingInfoActivity.class);
		assertEquals(2, info.mListView.getAdapter().getCount());
		assertTrue(text(row(info.mListView, 1)).contains("官方书店"));
		// The second seller's enter button opens the web screen on that seller's page.
		row(info.mListView, 1).findViewById(R.id.sealenter).performClick();
		ShowWebPageActivity shop = next(info, ShowWebPageActivity.class);
		assertEquals("http://shop.exam-service.example/book/1", shadowOf((WebView) shop.findViewById(R.id.webpage)).getLastLoadedUrl());
	}
}
