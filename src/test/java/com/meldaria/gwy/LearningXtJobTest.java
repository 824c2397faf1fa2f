/*
 * Opens the 行测 topic screen directly from guid and title extras, follows the first topic to its
 * article list and the second article to its page, and requires two rows at each list. The article
 * body is passed to loadDataWithBaseURL, so the expected sentence is searched in the shadow's last
 * data rather than in a URL.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.meldaria.gwy.ui.ShowXtArticle;
import com.meldaria.gwy.ui.XtActivity;
import com.meldaria.gwy.ui.XtArticleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LearningXtJobTest extends JobTestBase {

	@Test
	public void xingceTopicsArticlesAndAnArticle() throws Exception {
		XtActivity topics = Robolectric.buildActivity(XtActivity.class, new Intent().putExtra("guid", "a021601c315f43759707d5b3cc55dc5d").putExtra("title", "行测")).setup().get();
		assertEquals(2, topics.mListView.getAdapter().getCount());
		row(topics.mListView, 0).findViewById(R.id.news_title).performClick();
		XtArticleListActivity articles = next(topics, XtArticleListActivity.class);
		assertEquals(2, articles.mListView.getAdapter().getCount());
		row(articles.mListView, 1).findViewById(R.id.news_title).performClick();
		ShowXtArticle article = next(articles, ShowXtArticle.class);
		assertTrue(shadowOf((WebView) article.findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("资料分析放在第二个做"));
	}
}
