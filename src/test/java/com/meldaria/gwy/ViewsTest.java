/*
 * Tests of the project's own list views. RefreshListView's pull-to-refresh and more footer are
 * driven by synthetic touches and clicks. An expandable knowledge-point picker must return the
 * tapped child as a result. The paging test seeds 12 notices for an area of its own only when the
 * store has none, so a rerun against the same store reuses them.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meldaria.gwy.ui.NewExamDataBaseKnowSelectActivity;
import com.meldaria.gwy.ui.ZhaoKaoListActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.Store;

/** [D] the rules the project's own views rest on. */
public class ViewsTest extends JobTestBase {

	// a finger drawn down the list by dy pixels from its top
	private static void pull(View list, int dy) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
	}

	@Test
	public void pullRunsRefreshingOffTheMainThreadAndHandsItsResultToRefreshedOnIt() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(null);
		List<Thread> threads = new ArrayList<Thread>();
		// handed[0] receives the refresh result. handed[1] records more and then moreed, in that
		// order.
		Object[] handed = new Object[2];
		Object result = new Object();
		RefreshListView list = new RefreshListView(RuntimeEnvironment.getApplication(), null);
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0));
		list.setOnRefreshListener(new RefreshListView.RefreshListener() {
			public Object refreshing() {
				threads.add(Thread.currentThread());
				return result;
			}

			public void refreshed(Object obj) {
				threads.add(Thread.currentThread());
				handed[0] = obj;
			}

			public void more() {
				handed[1] = "more";
			}

			public void moreed() {
				handed[1] += "+moreed";
			}
		});
		// A 20-pixel drag is too short to refresh, so neither callback runs. The 300-pixel drag
		// that follows is long enough.
		pull(list, 20);
		assertEquals("a short pull does not refresh", 0, threads.size());
		pull(list, 300);
		waitUntil(() -> handed[0] != null);
		// refreshing ran off the main thread, while refreshed ran on it and received the very
		// object refreshing returned.
		assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
		assertSame(Looper.getMainLooper().getThread(), threads.get(1));
		assertSame(result, handed[0]);
		// Pulling never touches the more callbacks.
		assertNull(handed[1]);
		click(more(list));
		// By the time click returns, more has run and then moreed.
		assertEquals("more+moreed", handed[1]);
	}

	@Test
	public void moreFooterPagesTheListUntilAllIsShownAndPullStartsAgain() throws Exception {
		// An area used by no other test, so the list shows only the notices seeded here.
		prefs().edit().putString("examtype", "测试省").commit();
		if (server.store.filter("zhaokao", "area", "测试省").isEmpty())
			for (int i = 0; i < 12; i++)
				server.store.add("zhaokao", Store.map("title", "测试公告" + i, "date", "2024-01-01", "brief", "", "guid", Store.guid(),
						"area", "测试省", "tagname", "招考公告"));
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a phone used by touch
		ZhaoKaoListActivity a = Robolectric.buildActivity(ZhaoKaoListActivity.class).setup().get();
		RefreshListView list = (RefreshListView) a.findViewById(R.id.home_news_top);
		// The first page holds 10 of the 12 notices.
		assertEquals(10, a.mSubjectInfoList.size());
		assertEquals(View.VISIBLE, more(list).getVisibility());

		click(more(list));
		waitUntil(() -> more(list).getVisibility() == View.GONE);
		// The second click pages in the last 2, and the footer hides because nothing is left.
		assertEquals(12, a.mSubjectInfoList.size());
		assertEquals("测试公告11", a.mSubjectInfoList.get(11).getTitle());

		// A pull reloads only the first page. The list drops back to 10 rows and the footer
		// reappears with its idle label.
		pull(list, 300);
		waitUntil(() -> more(list).getVisibility() == View.VISIBLE);
		assertEquals(10, a.mSubjectInfoList.size());
		assertEquals("更多", more(list).getText().toString());
	}

	@Test
	public void expandableChildTapHandsItsNameAndGuidToTheHostsCallback() throws Exception {
		NewExamDataBaseKnowSelectActivity a = Robolectric.buildActivity(NewExamDataBaseKnowSelectActivity.class).setup().get();
		ExpandableListView l = (ExpandableListView) a.findViewById(R.id.examkonw_list);
		ExpandableListAdapter ad = l.getExpandableListAdapter();
		// One group per kds record, with group 1 expanded from the start.
		assertEquals(server.store.list("kds").size(), ad.getGroupCount());
		assertTrue(l.isGroupExpanded(1));
		// The third point of the second kd, whose name and guid must come back to the caller.
		Map<String, Object> kd = server.store.list("kds").get(1), point = server.store.filter("kdpoints", "kd", (String) kd.get("guid")).get(2);
		assertEquals(kd.get("name"), text(ad.getGroupView(1, true, null, l)).trim());

		View child = ad.getChildView(1, 2, true, null, l);
		assertEquals(point.get("name"), ((TextView) child.findViewById(R.id.tv_child_text)).getText().toString());
		click(child.findViewById(R.id.citylay));
		assertTrue(a.isFinishing());
		// 0 is the value of Activity.RESULT_CANCELED, yet the result intent still carries the
		// chosen name and guid.
		assertEquals(0, shadowOf(a).getResultCode());
		assertEquals(point.get("name"), shadowOf(a).getResultIntent().getStringExtra("name"));
		assertEquals(point.get("guid"), shadowOf(a).getResultIntent().getStringExtra("guid"));
	}
}
