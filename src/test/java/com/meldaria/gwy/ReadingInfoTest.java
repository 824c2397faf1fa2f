/*
 * Covers the reading screens. Job search pages its results with a more button, survives a dead
 * network, filters by typed words and by a nature picked on a second screen, and takes its title
 * and natures from the area chosen on the mili screen. Institution lists filter by category and
 * city; an institution's home takes a comment and lists its courses. Feedback shows the
 * conversation and appends sent messages, and the about and web-page screens show HTML from the
 * server or from an extra. Comments and feedback need a login, and without one they open the login
 * screen.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.ui.AboutActivity;
import com.meldaria.gwy.ui.BkznActivity;
import com.meldaria.gwy.ui.ExamAreaActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.MiliActivity;
import com.meldaria.gwy.ui.NatureSelectActivity;
import com.meldaria.gwy.ui.NewFeedBackActivity;
import com.meldaria.gwy.ui.PxjgCourseActivity;
import com.meldaria.gwy.ui.PxjgCourseInfoActivity;
import com.meldaria.gwy.ui.PxjgInfoActivity;
import com.meldaria.gwy.ui.ShowAboutActivity;
import com.meldaria.gwy.ui.ShowPxjgActivity;
import com.meldaria.gwy.ui.ShowWebPageActivity;
import com.meldaria.gwy.ui.WorkInfoActivity;
import com.meldaria.gwy.ui.WorkInquireActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class ReadingInfoTest extends ReadingTestBase {

	private static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * The child view is built fresh from the adapter without a convertView, and its citylay layout
	 * holds the click handler the tests trigger.
	 */
	private static View child(ExpandableListView l, int group, int child) {
		return l.getExpandableListAdapter().getChildView(group, child, false, null, l).findViewById(R.id.citylay);
	}

	@Test
	public void jobSearchPagesWithMoreAndOpensAJob() throws Exception {
		WorkInquireActivity jobs = fromMili(R.id.homebtnzyjn, WorkInquireActivity.class).get();
		View v = jobs.getWindow().getDecorView();
		assertEquals("国家公考职位查询", jobs.titleView.getText().toString());
		type(v, R.id.edit_year, "2025");
		jobs.findViewById(R.id.search1).performClick();
		// idle runs the pending work so the search results are in place before they are counted.
		idle();
		ListAdapter rows = rows(jobs.mListView);
		assertEquals(10, rows.getCount());
		// The first page holds 10 of the 12 matches for 2025; the more row loads the last two and
		// then hides itself.
		assertEquals("当前显示10个职位/共12个职位", jobs.footTextView.getText().toString());
		more(jobs.mListView).performClick();
		waitUntil(() -> more(jobs.mListView).getVisibility() == View.GONE);
		// The same adapter read before the click now counts all 12 rows.
		assertEquals(12, rows.getCount());

		row(rows, 2).findViewById(R.id.categorylauout).performClick();
		WorkInfoActivity job = next(jobs, WorkInfoActivity.class);
		assertEquals("海关业务科员", ((TextView) job.findViewById(R.id.textview_details_title)).getText().toString());
		assertEquals("海关总署北京海关", ((TextView) job.findViewById(R.id.work_unitname)).getText().toString());
		assertEquals("120:1", ((TextView) job.findViewById(R.id.work_ratio)).getText().toString());
	}

	@Test
	public void jobSearchOpensOnTheCurrentYearAndFindsItsJobs() throws Exception {
		// With no year typed the search uses the current year, which has two jobs.
		WorkInquireActivity jobs = fromMili(R.id.homebtnzyjn, WorkInquireActivity.class).get();
		jobs.findViewById(R.id.search1).performClick();
		idle();
		assertEquals("当前显示2个职位/共2个职位", jobs.footTextView.getText().toString());
	}

	@Test
	public void aJobSearchWithNoReplyHidesItsProgressAndOffersARetry() throws Exception {
		// The "area" extra is empty, as in the filter test below.
		WorkInquireActivity jobs = Robolectric.buildActivity(WorkInquireActivity.class, new Intent().putExtra("area", "")).setup().get();
		networkDown();
		// Searching twice while the network is down checks that a repeated failure again hides the
		// progress and shows the retry view.
		for (int search = 0; search < 2; search++) {
			jobs.findViewById(R.id.search1).performClick();
			waitUntil(JobTestBase::progressGone);
			assertEquals(View.VISIBLE, jobs.findViewById(R.id.view_load_fail).getVisibility());
		}
		startServer();
		// With the server back, the retry button alone reloads the results and hides the failure
		// view.
		jobs.findViewById(R.id.bn_refresh).performClick();
		waitUntil(() -> jobs.findViewById(R.id.view_load_fail).getVisibility() == View.GONE);
		assertEquals("当前显示2个职位/共2个职位", jobs.footTextView.getText().toString());
	}

	@Test
	public void jobsFilterByTypedWordsAndByTheNatureAndUnitChosen() throws Exception {
		WorkInquireActivity jobs = Robolectric.buildActivity(WorkInquireActivity.class, new Intent().putExtra("area", "")).setup().get();
		View v = jobs.getWindow().getDecorView();
		type(v, R.id.edit_year, "2025");
		type(v, R.id.edit_gwytype, "科员");
		type(v, R.id.edit_gwycity, "海关");
		// The second search button combines year, job words and unit words, which leaves three of
		// the 2025 jobs.
		jobs.findViewById(R.id.search2).performClick();
		idle();
		assertEquals(3, rows(jobs.mListView).getCount());

		// Both word fields are cleared so only the nature picked next narrows the list.
		type(v, R.id.edit_gwytype, "");
		type(v, R.id.edit_gwycity, "");
		jobs.imgNatureSelect.performClick();
		// The nature picker is started for a result, built from that intent, and its result handed
		// back by hand below.
		Intent asked = shadowOf(jobs).getNextStartedActivityForResult().intent;
		NatureSelectActivity natures = Robolectric.buildActivity(NatureSelectActivity.class, asked).setup().get();
		ExpandableListAdapter a = natures.mKdList.getExpandableListAdapter();
		assertEquals("参照公务员法管理事业单位\n", text(a.getGroupView(1, false, null, natures.mKdList)));
		assertEquals(2, a.getChildrenCount(1));
		// Choosing child 1 of group 1 closes the picker, and the job list then shrinks to a single
		// row.
		child(natures.mKdList, 1, 1).performClick();
		assertTrue(natures.isFinishing());
		shadowOf(jobs).receiveResult(asked, shadowOf(natures).getResultCode(), shadowOf(natures).getResultIntent());
		waitUntil(() -> rows(jobs.mListView).getCount() == 1);
		assertEquals("稽查科员\n1\n中国证监会上海监管局\n", text(row(rows(jobs.mListView), 0)));
	}

	@Test
	public void anAreaChosenOnTheMiliScreenHasNaturesToFilterBy() throws Exception {
		MiliActivity mili = Robolectric.buildActivity(MiliActivity.class).setup().get();
		mili.findViewById(R.id.examselectlay).performClick();
		ExamAreaActivity areas = next(mili, ExamAreaActivity.class);
		// Choosing area row 2 on the mili screen changes the job search title to Shanghai and the
		// first nature group it offers.
		row(areas.mListView, 2).findViewById(R.id.categorylauout).performClick();
		WorkInquireActivity jobs = fromMili(R.id.homebtnzyjn, WorkInquireActivity.class).get();
		assertEquals("上海公考职位查询", jobs.titleView.getText().toString());
		jobs.imgNatureSelect.performClick();
		NatureSelectActivity natures = next(jobs, NatureSelectActivity.class);
		assertEquals("市级机关\n", text(natures.mKdList.getExpandableListAdapter().getGroupView(0, false, null, natures.mKdList)));
	}

	@Test
	public void institutionsFilterByCityAndCategory() throws Exception {
		// The guide screen's button opens the institution list, which shows four institutions
		// before any filter.
		BkznActivity bkzn = Robolectric.buildActivity(BkznActivity.class, new Intent().putExtra("guid", "fd3b7493cc0c4011b489a639c579dc71")).setup().get();
		bkzn.findViewById(R.id.btnshowpxjg).performClick();
		ShowPxjgActivity px = next(bkzn, ShowPxjgActivity.class);
		assertEquals(4, px.mListView.getAdapter().getCount());

		// The category button shows the expandable subject list; picking child 0 of group 0 labels
		// the button and leaves two institutions.
		px.btnCategory.performClick();
		assertEquals(View.VISIBLE, px.mSubjectListView.getVisibility());
		child(px.mSubjectListView, 0, 0).performClick();
		idle();
		assertEquals("国考培训", px.btnCategory.getText().toString());
		assertEquals(2, px.mListView.getAdapter().getCount());

		px.btnArea.performClick();
		assertEquals("广东\n", text(px.mAreaListView.getExpandableListAdapter().getGroupView(2, false, null, px.mAreaListView)));
		// The city filter adds to the category filter, so picking 广州 leaves one institution.
		child(px.mAreaListView, 2, 0).performClick();
		idle();
		assertEquals("广州", px.btnArea.getText().toString());
		assertEquals(1, px.mListView.getAdapter().getCount());
		assertTrue(text(row(px.mListView, 0)).startsWith("启航公考\n"));
	}

	@Test
	public void institutionHomeTakesACommentAndListsItsCourses() throws Exception {
		String key = newUser();
		ShowPxjgActivity px = Robolectric.buildActivity(ShowPxjgActivity.class).setup().get();
		row(px.mListView, 0).findViewById(R.id.pxjglayname).performClick();
		PxjgInfoActivity home = next(px, PxjgInfoActivity.class);
		ListView l = home.mListView;
		// The home list holds the institution's details in row 0 and one existing comment in row
		// 1.
		assertEquals(2, l.getAdapter().getCount());
		assertTrue(text(row(l, 0)).contains("公考学院\n010-88880001\n北京市海淀区学院路1号\n"));
		assertTrue(text(row(l, 1)).contains("demo"));

		EditText body = (EditText) home.findViewById(R.id.details_edittext_discuss);
		body.setText("环境安静，适合备考");
		shadowOf(home).setCurrentFocus(body);
		home.findViewById(R.id.details_button_enter).performClick();
		idle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The sent comment is appended as a third row without reopening the screen.
		assertEquals(3, l.getAdapter().getCount());
		// The last stored comment is the new one; only its target and user are compared, the
		// target being the guid the home screen was opened with.
		Map<String, Object> c = server.store.list("comments").get(server.store.list("comments").size() - 1);
		assertEquals(Store.map("target", home.getIntent().getStringExtra("guid"), "user", key), Store.pick(c, "target", "user"));
		// Each comment body is rendered in its own WebView by loadDataWithBaseURL, holding exactly
		// the typed text.
		assertEquals("环境安静，适合备考", shadowOf((WebView) row(l, 2).findViewById(R.id.details_textview_content)).getLastLoadDataWithBaseURL().data);

		home.findViewById(R.id.btnknowexam).performClick();
		PxjgCourseActivity courses = next(home, PxjgCourseActivity.class);
		ListView cl = (ListView) courses.findViewById(R.id.home_news_top);
		assertEquals(3, cl.getAdapter().getCount());
		row(cl, 2).findViewById(R.id.pxjglayname).performClick();
		PxjgCourseInfoActivity course = next(courses, PxjgCourseInfoActivity.class);
		ListView il = (ListView) course.findViewById(R.id.home_news_top);
		assertTrue(text(row(il, 0)).contains("国考面试封闭班"));
		assertTrue(text(row(il, 0)).contains("课程类型：面授课程"));
		assertTrue(text(row(il, 1)).contains("demo"));
	}

	@Test
	public void commentingWithoutLoginOpensLogin() {
		// Without a stored key the send button opens login instead of posting.
		PxjgInfoActivity home = Robolectric.buildActivity(PxjgInfoActivity.class, new Intent().putExtra("guid", "b25275d6ccaaeae832ca8801c2da8bff")).setup().get();
		home.findViewById(R.id.details_button_enter).performClick();
		next(home, LoginActivity.class);
	}

	@Test
	public void feedbackShowsTheConversationAndAppendsASentMessage() throws Exception {
		login("demo", "demo123");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.aboutfeedback).performClick();
		NewFeedBackActivity fb = next(about, NewFeedBackActivity.class);
		ListView l = (ListView) fb.findViewById(R.id.listview);
		// The list starts with every feedback entry in the store, so its count equals the store's.
		int all = server.store.list("feedback").size();
		assertEquals(all, l.getAdapter().getCount());
		assertTrue(text(row(l, 1)).contains("已优化视频服务器，请再试试"));

		fb.findViewById(R.id.btn_send).performClick();
		// An empty message only raises a toast; nothing is sent.
		assertEquals("您还没有输入反馈内容呢！", ShadowToast.getTextOfLatestToast());

		((EditText) fb.findViewById(R.id.et_sendmessage)).setText("希望增加夜间模式 & 字号");
		fb.findViewById(R.id.btn_send).performClick();
		// Sending works asynchronously; the new message becomes the last row, at index all.
		waitUntil(() -> l.getAdapter().getCount() == all + 1);
		assertTrue(text(row(l, all)).contains("希望增加夜间模式 & 字号"));
		assertEquals(all + 1, server.store.list("feedback").size());

		fb.findViewById(R.id.btnmyfeedback).performClick();
		// "My feedback" narrows the list to this user's three messages, oldest first and the new
		// one last.
		waitUntil(() -> l.getAdapter().getCount() == 3);
		assertTrue(text(row(l, 0)).contains("视频有时加载很慢"));
		assertTrue(text(row(l, 2)).contains("希望增加夜间模式 & 字号"));

		// With the network down the send fails, its progress goes away, and the unsent text stays
		// in the box; the "my feedback" request also ends with its progress gone.
		networkDown();
		((EditText) fb.findViewById(R.id.et_sendmessage)).setText("无网时的反馈");
		fb.findViewById(R.id.btn_send).performClick();
		waitUntil(JobTestBase::progressGone);
		assertEquals("无网时的反馈", ((EditText) fb.findViewById(R.id.et_sendmessage)).getText().toString());
		fb.findViewById(R.id.btnmyfeedback).performClick();
		waitUntil(JobTestBase::progressGone);
	}

	@Test
	public void feedbackWithoutLoginOpensLogin() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.aboutfeedback).performClick();
		next(about, LoginActivity.class);
	}

	@Test
	public void aboutTextsComeFromTheServer() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.aboutlxwm).performClick();
		ShowAboutActivity show = next(about, ShowAboutActivity.class);
		// The contact page comes from the server as HTML passed to loadDataWithBaseURL.
		assertTrue(shadowOf((WebView) show.findViewById(R.id.webpage)).getLastLoadDataWithBaseURL().data.endsWith("<p>客服电话：400-000-0000</p>"));

		// With type "1" the HTML comes from the "url" extra, encoded by Store.b64, and the page
		// shows it as plain markup.
		ShowWebPageActivity web = Robolectric.buildActivity(ShowWebPageActivity.class,
				new Intent().putExtra("type", "1").putExtra("url", Store.b64("<p>大纲正文</p>"))).setup().get();
		assertTrue(shadowOf((WebView) web.findViewById(R.id.webpage)).getLastLoadDataWithBaseURL().data.endsWith("<p>大纲正文</p>"));
		// The more image on the page leads back to the about screen.
		web.findViewById(R.id.imageview_above_more).performClick();
		next(web, AboutActivity.class);
	}
}
