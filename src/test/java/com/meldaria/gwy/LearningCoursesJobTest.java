/*
 * Exercises the course screens: the course tab, a course outline, and the article and video
 * screens opened from its nodes. outline opens the first of the two listed courses. The tests read
 * comments, read times and purchases back from the server's comments and readtimes stores, which
 * shows that a node is studied once its screen is left. A paid node opens the order and payment
 * screens, and the content opens only after PayTaskSwitch is set to succeed. notPaidAgain resets
 * that switch after each test so the next test starts unpaid.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alipay.sdk.app.PayTaskSwitch;
import com.meldaria.gwy.ui.AlipayActivity;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;
import com.meldaria.gwy.ui.NewMainCourseListActivity;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.ShowCourseVideoActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LearningCoursesJobTest extends JobTestBase {

	/**
	 * COURSE is the outline opened by outline, RELATED is the video reached from the related list,
	 * and PAID is the node that must be bought.
	 */
	static final String COURSE = "f9db5302d01e47b2b619ec5e69bc0639", RELATED = "76633b9f28b44e9aaf413e4766c65f98", PAID = "3465a7fa097944c7b31bbfad65f3663b";

	private NewMainCourseInfoActivity outline() {
		NewMainCourseListActivity tab = Robolectric.buildActivity(NewMainCourseListActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.home_news_top);
		assertEquals(2, list.getAdapter().getCount());
		row(list, 0).performClick();
		return next(tab, NewMainCourseInfoActivity.class);
	}

	@Test
	public void courseTabOutlineAndArticleWithItsComments() throws Exception {
		String key = newUser();
		NewMainCourseInfoActivity info = outline();
		ListView nodes = info.mListView;
		// Row 0 is a unit heading. Node rows show the title, duration and study state, and 未学
		// means not yet studied.
		assertEquals("第一单元 言语理解与表达\n", text(row(nodes, 0)));
		assertTrue(text(row(nodes, 2)).startsWith("逻辑填空的解题思路\n15分钟\n未学"));
		row(nodes, 2).performClick();
		ShowArticle article = next(info, ShowArticle.class);
		assertEquals("教程", text(article.findViewById(R.id.commontitle)).trim());
		assertTrue(shadowOf((WebView) article.findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("逻辑填空先找语境"));
		// This article has no related list.
		assertEquals(0, ((ListView) article.findViewById(R.id.article_list)).getAdapter().getCount());
		ListView comments = (ListView) article.findViewById(R.id.articlecomment_list);
		int before = comments.getAdapter().getCount();
		((EditText) article.findViewById(R.id.et_sendmessage)).setText("找对应词很有用");
		click(article.findViewById(R.id.btn_send));
		assertEquals(before + 1, comments.getAdapter().getCount());
		// The new comment is shown first, and the store holds exactly one comment of this user.
		assertTrue(text(row(comments, 0)).contains("找对应词很有用\n"));
		assertEquals(1, server.store.filter("comments", "user", key).size());
		article.onBackPressed();
		// Leaving the article saves a read time for the user. The wait is needed because the save
		// runs off the main thread.
		waitUntil(() -> !server.store.filter("readtimes", "user", key).isEmpty());
		NewMainCourseInfoActivity again = Robolectric.buildActivity(NewMainCourseInfoActivity.class,
				new Intent().putExtra("guid", COURSE)).setup().get();
		// A fresh outline built from the course guid now marks the node 已学.
		assertTrue(text(row(again.mListView, 2)).contains("已学"));
	}

	@Test
	public void videoPlaysTakesACommentSavesTheReadTimeAndShares() throws Exception {
		String key = newUser();
		NewMainCourseInfoActivity info = outline();
		row(info.mListView, 3).performClick();
		ShowCourseVideoActivity video = next(info, ShowCourseVideoActivity.class);
		// The path comes from the node's data and is handed to the VideoView as its URI.
		assertEquals("http://www.exam-service.example/video/sample.mp4", video.mVideoPath);
		assertEquals(video.mVideoPath, String.valueOf(shadowOf((VideoView) video.findViewById(R.id.videoplayer)).getVideoURIString()));
		ListView related = (ListView) video.findViewById(R.id.article_list);
		assertEquals("逻辑填空真题讲解", text(row(related, 0)).split("\n")[0]);
		row(related, 0).performClick();
		// Picking a related video switches the player to that video's path.
		waitUntil(() -> video.mVideoPath.endsWith("sample2.mp4"));
		ListView comments = (ListView) video.findViewById(R.id.articlecomment_list);
		((EditText) video.findViewById(R.id.et_sendmessage)).setText("视频清晰");
		click(video.findViewById(R.id.btn_send));
		waitUntil(() -> comments.getAdapter().getCount() == 1);
		assertTrue(text(row(comments, 0)).contains("视频清晰\n"));
		networkDown();
		((EditText) video.findViewById(R.id.et_sendmessage)).setText("无网时的评论");
		click(video.findViewById(R.id.btn_send));
		waitUntil(JobTestBase::progressGone);
		// When the server cannot be reached, the comment fails with a toast, and the progress
		// dialog is hidden.
		assertEquals("评论失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		// Starting the server again points connections back at it, so the share and the read-time
		// save can reach it.
		startServer();
		click(video.findViewById(R.id.webchartbtn));
		// the real WeChat SDK takes the share and refuses it: no WeChat app here
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
		// the share leaves the launcher icon whole for the next share to scale
		assertFalse(((BitmapDrawable) video.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap().isRecycled());
		click(video.findViewById(R.id.backbtn));
		// The read time is saved for the video playing when the screen closed, which is the
		// related one.
		waitUntil(() -> server.store.filter("readtimes", "target", RELATED).stream().anyMatch(r -> r.get("user").equals(key)));
	}

	@After
	public void notPaidAgain() {
		// PayTaskSwitch is static state, so leaving it on would make the next test's payments
		// succeed.
		PayTaskSwitch.paid(false);
	}

	@Test
	public void aPaidResourceLeadsToTheOrderOrToLoginAndOpensOnlyOnceBought() throws Exception {
		String key = newUser();
		ShowArticle refused = Robolectric.buildActivity(ShowArticle.class, new Intent().putExtra("guid", PAID).putExtra("key", "course")).setup().get();
		// Opening a paid node directly, without a purchase, shows the load-failure view instead of
		// content.
		assertEquals(View.VISIBLE, refused.findViewById(R.id.view_load_fail).getVisibility());
		NewMainCourseInfoActivity info = outline();
		// Row 5 is the paid node, and with a user logged in it leads to the order screen.
		row(info.mListView, 5).performClick();
		Intent order = shadowOf(info).getNextStartedActivity();
		assertEquals(VerifyOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("课程", order.getStringExtra("type"));
		assertEquals("3465a7fa097944c7b31bbfad65f3663b", order.getStringExtra("guid"));
		VerifyOrderActivity verify = Robolectric.buildActivity(VerifyOrderActivity.class, order).setup().get();
		// The order screen names the node that was stored under the same guid.
		assertEquals(server.store.find("coursenodes", "guid", "3465a7fa097944c7b31bbfad65f3663b").get("name"),
				((TextView) verify.findViewById(R.id.ordername)).getText().toString());
		// From here on the payment reports success, and the payment screen shows a 成功 status.
		PayTaskSwitch.paid(true);
		click(verify.findViewById(R.id.alipaybtn));
		AlipayActivity alipay = next(verify, AlipayActivity.class);
		waitUntil(() -> ((TextView) alipay.findViewById(R.id.orderstatus)).getText().toString().contains("成功"));
		row(info.mListView, 2).performClick();
		ShowArticle article = next(info, ShowArticle.class);
		click(row((ListView) article.findViewById(R.id.article_list), 0));
		// The paid content now loads, reached here through the article's related list.
		assertTrue(shadowOf((WebView) article.findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("高频成语"));
		article.onBackPressed();
		waitUntil(() -> server.store.filter("readtimes", "target", PAID).stream().anyMatch(r -> r.get("user").equals(key)));
		// With the "key" preference emptied, the paid node leads to login rather than to the order
		// screen.
		prefs().edit().putString("key", "").commit();
		row(info.mListView, 5).performClick();
		next(info, LoginActivity.class);
	}
}
