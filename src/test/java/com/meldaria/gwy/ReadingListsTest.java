/*
 * Robolectric tests of the reading lists. The guide, announcement, policy and study-material
 * screens are built with extras or opened from the first row of the 米粒 screen. Each is checked
 * against the rows the stub server returns, narrowed through its area, tag, search or tree picker,
 * and followed into a reader whose WebView page must contain known text. Each picker finishes on a
 * tap. The test then pauses and resumes the list's controller and waits for the new row count.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.ui.BeikaoListActivity;
import com.meldaria.gwy.ui.BkznActivity;
import com.meldaria.gwy.ui.KdListActivity;
import com.meldaria.gwy.ui.KdbeokaoListActivity;
import com.meldaria.gwy.ui.ShowBeikaoActivity;
import com.meldaria.gwy.ui.ShowBkznActivity;
import com.meldaria.gwy.ui.ShowZhaoKaoActivity;
import com.meldaria.gwy.ui.ZengCeTagListActivity;
import com.meldaria.gwy.ui.ZhaoKaoListActivity;
import com.meldaria.gwy.ui.ZhaoKaoTagListActivity;
import com.meldaria.gwy.ui.ZhengCeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReadingListsTest extends ReadingTestBase {

	/**
	 * The guid extra given to the guide list. The counts and titles asserted below are the rows
	 * the stub server returns for it.
	 */
	private static final String CIVIL = "fd3b7493cc0c4011b489a639c579dc71";

	/**
	 * Reads the TextView with the given id from row i, built fresh by the adapter through row().
	 * It sees what getView produces without the list ever being laid out.
	 */
	private static String title(ListAdapter a, int i, int id) {
		return ((TextView) row(a, i).findViewById(id)).getText().toString();
	}

	@Test
	public void guideOpensItsPage() throws Exception {
		// setup() runs create, start and resume. The test expects the first page of ten guides to
		// be present as soon as get() returns.
		BkznActivity bkzn = Robolectric.buildActivity(BkznActivity.class, new Intent().putExtra("guid", CIVIL)).setup().get();
		ListAdapter rows = rows(bkzn.mListView);
		assertEquals(10, rows.getCount());
		assertEquals("国家公务员考试报考指南", title(rows, 0, R.id.bkznname));
		// The click goes to the name TextView inside the row. next() then yields the
		// ShowBkznActivity that this click started.
		row(rows, 0).findViewById(R.id.bkznname).performClick();
		ShowBkznActivity show = next(bkzn, ShowBkznActivity.class);
		assertEquals("国家公务员考试报考指南", ((TextView) show.findViewById(R.id.commontitle)).getText().toString());
		// page() fetches the WebView's last loaded URL from the server again, so the check reads
		// the served page rather than anything rendered.
		assertTrue(page(show.mWebView).contains("国考报名须年满18周岁"));
	}

	@Test
	public void guidesFilterByAreaTagAndSearchWordsAndPageWithMore() throws Exception {
		BkznActivity bkzn = Robolectric.buildActivity(BkznActivity.class, new Intent().putExtra("guid", CIVIL)).setup().get();
		// The footer's more button loads the next page in the background. waitUntil polls until
		// the list holds 12 rows: the first page of 10 plus 2 more.
		more(bkzn.mListView).performClick();
		waitUntil(() -> rows(bkzn.mListView).getCount() == 12);

		// The area picker lists 5 areas. Tapping the group text of row 3 relabels the button, and
		// after idle() runs the posted result the list holds that area's 2 guides.
		bkzn.btnArea.performClick();
		assertEquals(5, bkzn.mTagListView.getAdapter().getCount());
		assertEquals("上海\n", text(row(bkzn.mTagListView, 3)));
		row(bkzn.mTagListView, 3).findViewById(R.id.tv_group_text).performClick();
		idle();
		assertEquals("上海", bkzn.btnArea.getText().toString());
		assertEquals(2, rows(bkzn.mListView).getCount());

		EditText words = (EditText) bkzn.findViewById(R.id.editsearch);
		// Searching with an empty box only shows the prompt toast. With a word typed, the search
		// leaves the single guide whose title matches it within the chosen area.
		bkzn.findViewById(R.id.searchbutton).performClick();
		assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
		words.setText("笔试");
		bkzn.findViewById(R.id.searchbutton).performClick();
		idle();
		ListAdapter rows = rows(bkzn.mListView);
		assertEquals(1, rows.getCount());
		assertEquals("上海市考笔试时间安排", title(rows, 0, R.id.bkznname));
	}

	@Test
	public void announcementsPageWithMoreAndOpenTheNotice() throws Exception {
		// Set before the home screen opens, so the announcement list loads this area's 11 notices.
		prefs().edit().putString("examtype", "上海").commit();
		ZhaoKaoListActivity list = fromMili(R.id.homebtnckjr, ZhaoKaoListActivity.class).get();
		ListAdapter rows = rows(list.mListView);
		assertEquals(10, rows.getCount());
		// The footer reports 10 shown of 11. After more is clicked it hides once nothing is left.
		// The adapter captured earlier then counts 11, so paging appends to the same adapter
		// instead of replacing it.
		assertEquals("当前显示10篇文章/共11篇文章", list.footTextView.getText().toString());
		assertEquals(View.VISIBLE, more(list.mListView).getVisibility());
		more(list.mListView).performClick();
		waitUntil(() -> more(list.mListView).getVisibility() == View.GONE);
		assertEquals(11, rows.getCount());

		// Row 10 exists only because of the second page, so opening it proves the appended row is
		// wired to its notice.
		row(rows, 10).findViewById(R.id.categorylauout).performClick();
		ShowZhaoKaoActivity show = next(list, ShowZhaoKaoActivity.class);
		assertTrue(page((WebView) show.findViewById(R.id.webview)).contains("上海市2025年度考察公告正文。"));
	}

	@Test
	public void aChosenAnnouncementTagReloadsTheList() throws Exception {
		prefs().edit().putString("examtype", "上海").commit();
		// The controller is kept so that the list can be paused and resumed after the tag picker
		// has finished.
		ActivityController<ZhaoKaoListActivity> c = Robolectric.buildActivity(ZhaoKaoListActivity.class).setup();
		click(c.get().findViewById(R.id.topbarselect));
		ZhaoKaoTagListActivity tags = next(c.get(), ZhaoKaoTagListActivity.class);
		ListView l = tags.mListView;
		assertEquals("招考公告\n职位表\n成绩公示\n", text(row(l, 0)) + text(row(l, 1)) + text(row(l, 2)));
		row(l, 2).findViewById(R.id.categorylauout).performClick();
		// The picker finishes on the tap. The list shows the chosen tag's 3 rows only after the
		// pause and resume that follow.
		assertTrue(tags.isFinishing());

		c.pause().resume();
		ListAdapter rows = rows(c.get().mListView);
		waitUntil(() -> rows.getCount() == 3);
		// The heading joins the area, the chosen tag and the list's own heading text.
		assertEquals("上海成绩公示招考公告", c.get().kdTextView.getText().toString());
		assertEquals("上海市2025年度面试名单公示", title(rows, 0, R.id.news_title));
	}

	@Test
	public void policiesByTagOpenInTheGuideReader() throws Exception {
		// Only 5 policies exist, fewer than a page of 10, so the more footer stays hidden.
		ActivityController<ZhengCeListActivity> c = fromMili(R.id.homebtnrjks, ZhengCeListActivity.class);
		ListAdapter rows = rows(c.get().mListView);
		assertEquals(5, rows.getCount());
		assertEquals(View.GONE, more(c.get().mListView).getVisibility());

		// The tag picker is built on its own rather than started from the list. Its choice
		// therefore cannot reach the list as a result intent, yet after resume the list shows that
		// tag's 2 rows.
		ZengCeTagListActivity tags = Robolectric.buildActivity(ZengCeTagListActivity.class).setup().get();
		row(tags.mListView, 1).findViewById(R.id.categorylauout).performClick();
		c.pause().resume();
		waitUntil(() -> rows.getCount() == 2);
		assertEquals("公务员录用体检通用标准", title(rows, 1, R.id.news_title));

		row(rows, 1).findViewById(R.id.categorylauout).performClick();
		// Policies open in the guide reader, which titles itself with a fixed heading rather than
		// the policy's title.
		ShowBkznActivity show = next(c.get(), ShowBkznActivity.class);
		assertEquals("大纲指南", ((TextView) show.findViewById(R.id.commontitle)).getText().toString());
		assertTrue(page(show.mWebView).contains("《公务员录用体检通用标准》全文"));
	}

	@Test
	public void materialsFilterByATagOfTheTreeAndOpenTheArticle() throws Exception {
		// Unfiltered, the materials list shows all 6 articles under the all-articles heading.
		ActivityController<BeikaoListActivity> c = fromMili(R.id.homebtnjzgc, BeikaoListActivity.class);
		ListAdapter rows = rows(c.get().mListView);
		assertEquals(6, rows.getCount());
		assertEquals("全部备考文章", c.get().kdTextView.getText().toString());

		c.get().findViewById(R.id.topbarselect).performClick();
		KdbeokaoListActivity tree = next(c.get(), KdbeokaoListActivity.class);
		// The tree picker has 2 groups. Tapping the citylay view of child 1 in group 0 picks that
		// unit and finishes the picker.
		ExpandableListAdapter units = tree.mKdList.getExpandableListAdapter();
		assertEquals("行测资料\n", text(units.getGroupView(0, true, null, tree.mKdList)));
		assertEquals(2, units.getGroupCount());
		units.getChildView(0, 1, false, null, tree.mKdList).findViewById(R.id.citylay).performClick();
		assertTrue(tree.isFinishing());

		c.pause().resume();
		waitUntil(() -> rows.getCount() == 2);
		// After resume the heading becomes the chosen unit's name and the list narrows to its 2
		// articles.
		assertEquals("言语理解与表达", c.get().kdTextView.getText().toString());
		assertEquals("片段阅读的转折关系", title(rows, 1, R.id.news_title));
		row(rows, 1).findViewById(R.id.categorylauout).performClick();
		ShowBeikaoActivity show = next(c.get(), ShowBeikaoActivity.class);
		assertTrue(page((WebView) show.findViewById(R.id.webview)).contains("片段阅读的转折关系：先理解概念"));
	}

	@Test
	public void materialsOfASubjectChooseAKdFromItsList() throws Exception {
		// The list is opened directly with the name, guid, type and subguid extras of one subject.
		ActivityController<BeikaoListActivity> c = Robolectric.buildActivity(BeikaoListActivity.class, new Intent().putExtra("name", "数量关系")
				.putExtra("guid", "7b89296c6dcb4c5088577eb1924770d3").putExtra("type", "0").putExtra("subguid", "630060ec6cbd431ea2307efcda6c54be")).setup();
		ListAdapter rows = rows(c.get().mListView);
		// A row's text holds the title, date and subject separated by whitespace. The pattern
		// accepts any whitespace run between them and at the end.
		assertTrue(text(row(rows, 0)).matches("数字推理的五种基本数列\\s+2024-08-25\\s+数量关系\\s+"));
		assertEquals("当前显示2篇文章/共2篇文章", c.get().footTextView.getText().toString());

		// The kd picker lists 5 entries. Choosing the last one narrows the list to its single
		// article after resume.
		c.get().findViewById(R.id.topbarselect).performClick();
		KdListActivity kds = next(c.get(), KdListActivity.class);
		assertEquals(5, kds.mListView.getAdapter().getCount());
		assertEquals("资料分析\n", text(row(kds.mListView, 4)));
		row(kds.mListView, 4).findViewById(R.id.categorylauout).performClick();
		c.pause().resume();
		waitUntil(() -> rows.getCount() == 1);
		assertEquals("增长率的速算方法", title(rows, 0, R.id.news_title));
	}
}
