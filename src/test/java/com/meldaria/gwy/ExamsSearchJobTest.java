/*
 * Searches questions through SearchExamActivity, where the footer reports how many rows are shown
 * out of the total found. An empty search finds nothing. A word finds ten rows at first, and the
 * 更多 footer loads the rest. A found question opens its view, then its paper and that paper's
 * analysis. A search with the network down leaves the earlier results and footer as they were.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.ui.ExamAnalyticalActivity;
import com.meldaria.gwy.ui.ExamViewActivity;
import com.meldaria.gwy.ui.SearchExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamsSearchJobTest extends JobTestBase {

	@Test
	public void wordsFindQuestionsPageByPageAndTheQuestionLeadsToItsPaper() throws Exception {
		SearchExamActivity search = Robolectric.buildActivity(SearchExamActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.home_news_top);
		TextView foot = (TextView) search.findViewById(R.id.foot_title);
		search.findViewById(R.id.search1).performClick();
		// A search with no word reports zero rows and zero found.
		waitUntil(() -> foot.getText().toString().equals("当前显示0相关试题/共0相关试题"));

		((EditText) search.findViewById(R.id.edit_gwytype)).setText(" 行测 ");
		search.findViewById(R.id.search1).performClick();
		waitUntil(() -> foot.getText().toString().equals("当前显示10相关试题/共12相关试题"));
		// The adapter is kept from the first page so its rows can be read after the second load.
		ListAdapter rows = list.getAdapter();
		more(list).performClick();
		waitUntil(() -> foot.getText().toString().equals("当前显示12相关试题/共12相关试题"));
		// The two items beyond the 12 rows are the non-data items that the HeaderViewListAdapter
		// adds.
		assertEquals(12 + 2, list.getAdapter().getCount());

		// Position 1 counts the list's own non-data items, as the list holds them.
		assertEquals("甲说“乙说谎”", text(rows.getView(1, null, list)).substring(0, 7));
		rows.getView(1, null, list).findViewById(R.id.categorylauout).performClick();
		ExamViewActivity view = next(search, ExamViewActivity.class);
		assertEquals("真假推理", ((TextView) view.findViewById(R.id.work_unitname)).getText().toString());
		view.findViewById(R.id.examselectlay).performClick();
		ShowTrueExamActivity paper = next(view, ShowTrueExamActivity.class);
		// The paper opened from this question has two pages.
		assertEquals(2, ExamsPaperJobTest.pager(paper).getAdapter().getCount());
		click(paper.findViewById(R.id.exam_answer));
		assertEquals("30e0888fceb546f6bb605ee62a96d06a", next(paper, ExamAnalyticalActivity.class).getIntent().getStringExtra("guid"));

		networkDown();
		search.findViewById(R.id.search1).performClick();
		waitUntil(JobTestBase::progressGone);
		// The failed search keeps the footer of the last search that succeeded.
		assertEquals("当前显示12相关试题/共12相关试题", foot.getText().toString());
	}
}
