/*
 * Drives the paid-column flow through Robolectric screens against the test server: the column
 * list, a column's brief page, its subscription button, the trial article list, one article and
 * its comment screen. brief() opens the first row of the column list and returns the brief screen.
 * web() reads the last URL a WebView was told to load, so the same page can be fetched again with
 * HttpUtils and its body checked. One test runs as a fresh user with no subscription; the other
 * logs in as the demo user and then blanks the stored key to act as a guest.
 */
package com.meldaria.gwy;

import static com.meldaria.gwy.LearningExerciseJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.ShowSpecialArticle;
import com.meldaria.gwy.ui.SpecailInfoActivity;
import com.meldaria.gwy.ui.SpecialActivity;
import com.meldaria.gwy.ui.SpecialArticleCommentActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LearningSpecialJobTest extends JobTestBase {

	/**
	 * Every test here reaches the brief page this way: build the column list, require exactly two
	 * rows, click the first, and return the brief screen that click starts.
	 */
	private SpecialBriefActivity brief() {
		SpecialActivity list = Robolectric.buildActivity(SpecialActivity.class).setup().get();
		assertEquals(2, list.mListView.getAdapter().getCount());
		row(list.mListView, 0).performClick();
		return next(list, SpecialBriefActivity.class);
	}

	/**
	 * Only URLs passed to loadUrl show up here, so callers fetch the page body from the server by
	 * this URL rather than reading HTML from the view; the id must belong to a WebView or the cast
	 * fails.
	 */
	private static String web(android.app.Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void briefTryReadArticleAndItsComment() throws Exception {
		// The new user's key is kept so the comments stored for this user can be counted later.
		String key = newUser();
		SpecialBriefActivity brief = brief();
		assertEquals("专栏-申论高分写作", shown(brief, R.id.commontitle));
		// The brief page is fetched from the server, and for a user without a subscription it
		// carries the not-subscribed marker.
		assertTrue(HttpUtils.getByHttpClient(brief, web(brief, R.id.detail_webView)).contains("未订阅"));
		assertEquals("订阅：¥19元", shown(brief, R.id.specialbuy));
		// Without a subscription the price button leads to order confirmation, with the order type
		// passed as the "type" extra.
		click(brief.findViewById(R.id.specialbuy));
		assertEquals("专栏", next(brief, VerifyOrderActivity.class).getIntent().getStringExtra("type"));
		// The trial-read button lists one article for this user, against two for the subscribed
		// demo user in the next test.
		click(brief.findViewById(R.id.specialshidu));
		SpecailInfoActivity articles = next(brief, SpecailInfoActivity.class);
		assertEquals(1, articles.mListView.getAdapter().getCount());
		row(articles.mListView, 0).performClick();
		ShowSpecialArticle article = next(articles, ShowSpecialArticle.class);
		String page = web(article, R.id.webview);
		assertTrue(HttpUtils.getByHttpClient(article, page).contains("申论开篇的三种写法"));

		// openComment is called directly on the interface registered as "myObj", as the page's
		// script would; it starts the comment screen for a result.
		WebView web = (WebView) article.findViewById(R.id.webview);
		((ShowSpecialArticle.JavaScriptObject) shadowOf(web).getJavascriptInterface("myObj")).openComment();
		ShadowActivity.IntentForResult asked = shadowOf(article).getNextStartedActivityForResult();
		// The comment screen is built from the same intent the article asked with, so it sees the
		// same extras.
		SpecialArticleCommentActivity comment = Robolectric.buildActivity(SpecialArticleCommentActivity.class, asked.intent).setup().get();
		((EditText) comment.findViewById(R.id.details_edittext_discuss)).setText("分论点讲得透");
		click(comment.findViewById(R.id.details_button_enter));
		assertTrue(comment.isFinishing());
		// The result is handed back by hand, because the comment screen was built on its own
		// rather than launched by the article.
		shadowOf(article).receiveResult(asked.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		// A delivered comment makes the article run a javascript:addComment( URL carrying the
		// text, and the server copy of the page holds the text as well.
		assertTrue(web(article, R.id.webview).startsWith("javascript:addComment("));
		assertTrue(web(article, R.id.webview).contains("分论点讲得透"));
		assertTrue(HttpUtils.getByHttpClient(article, page).contains("分论点讲得透"));
		assertEquals(1, server.store.filter("comments", "user", key).size());

		((ShowSpecialArticle.JavaScriptObject) shadowOf(web).getJavascriptInterface("myObj")).openComment();
		asked = shadowOf(article).getNextStartedActivityForResult();
		comment = Robolectric.buildActivity(SpecialArticleCommentActivity.class, asked.intent).setup().get();
		click(comment.findViewById(R.id.commonreturn));
		// The URL is captured before the result arrives, so the check below shows that a cancelled
		// comment loads nothing new and stores no second comment.
		String before = web(article, R.id.webview);
		shadowOf(article).receiveResult(asked.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		assertEquals(before, web(article, R.id.webview));
		assertEquals(1, server.store.filter("comments", "user", key).size());
	}

	@Test
	public void aSubscriberReadsEveryArticleAndAGuestIsSentToLogin() throws Exception {
		// The demo user is subscribed, so the same button reads "进入专栏" and opens the full
		// two-article list instead of an order.
		login("demo", "demo123");
		SpecialBriefActivity brief = brief();
		assertEquals("进入专栏", shown(brief, R.id.specialbuy));
		click(brief.findViewById(R.id.specialbuy));
		assertEquals(2, next(brief, SpecailInfoActivity.class).mListView.getAdapter().getCount());
		// Blanking the stored key makes the session a guest; the button then leads to login.
		prefs().edit().putString("key", "").commit();
		brief = brief();
		click(brief.findViewById(R.id.specialbuy));
		next(brief, LoginActivity.class);
		// An article opened directly by guid as a guest must also send comment attempts to login.
		ShowSpecialArticle article = Robolectric.buildActivity(ShowSpecialArticle.class,
				new Intent().putExtra("guid", "a0de55b83d05438fbfa1105e3026703f")).setup().get();
		((ShowSpecialArticle.JavaScriptObject) shadowOf((WebView) article.findViewById(R.id.webview)).getJavascriptInterface("myObj")).openComment();
		next(article, LoginActivity.class);
		// The brief page requested with an empty uid must not show the subscribed marker.
		assertFalse(HttpUtils.getByHttpClient(RuntimeEnvironment.getApplication(),
				"http://www.exam-portal.example/evaluation/showspecailbrief.aspx?guid=fcf66ba9e4b146ff8d98abb25576aa11&uid=").contains("已订阅"));
	}
}
