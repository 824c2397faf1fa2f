package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.MiliActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The reading jobs' tests: exam type 国家, the rows behind a RefreshListView's header, the pages WebViews load. */
public abstract class ReadingTestBase extends JobTestBase {

	@Before
	public void examType() {
		prefs().edit().putString("examtype", "国家").putString("examtypeguid", "d9ce38f48163476ea88a52b087a2435e").commit();
	}

	/** The 米粒 screen, where the buttons of its first row open the lists and the job search: the screen a button starts. */
	protected <T extends Activity> ActivityController<T> fromMili(int button, Class<T> cls) throws Exception {
		MiliActivity mili = Robolectric.buildActivity(MiliActivity.class).setup().get();
		ListView list = (ListView) mili.findViewById(R.id.home_news_top);
		waitUntil(() -> list.getAdapter() != null);
		row(list, 0).findViewById(button).performClick();
		Intent i = shadowOf(mili).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup();
	}

	/** Runs what the clicks posted to the main thread (the AsyncTasks' results). */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static ListAdapter rows(ListView l) {
		return l.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
	}

	protected static View row(ListAdapter a, int i) {
		return a.getView(i, null, null);
	}

	/** The page the WebView was pointed at, as the server sends it. */
	protected static String page(WebView w) throws Exception {
		return HttpUtils.getByHttpClient(RuntimeEnvironment.getApplication(), shadowOf(w).getLastLoadedUrl());
	}
}
