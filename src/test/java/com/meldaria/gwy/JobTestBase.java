package com.meldaria.gwy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.UserLoginUidActivity;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Base of the job tests: the stand-in server runs, AsyncTasks run inline, and a user can be logged in through the server. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

	private static final AtomicInteger users = new AtomicInteger();
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/** Points the app's connections at a closed port, as when the network is down; startServer points them back. */
	protected static void networkDown() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		System.setProperty("https.proxyPort", "" + closed.getLocalPort());
	}

	/** Whether the dialog shown last, such as a screen's progress, is closed or hidden. */
	protected static boolean progressGone() {
		Dialog d = ShadowDialog.getLatestDialog();
		return !d.isShowing() || d.getWindow().getDecorView().getVisibility() != View.VISIBLE;
	}

	/** A link on the page's own site keeps its "myObj" bridge; one to another site loses it. */
	protected static void bridgeStaysOnItsSite(WebView w, String ownSite) {
		WebViewClient client = shadowOf(w).getWebViewClient();
		client.shouldOverrideUrlLoading(w, ownSite);
		assertNotNull(shadowOf(w).getJavascriptInterface("myObj"));
		client.shouldOverrideUrlLoading(w, "http://www.elsewhere.example/page.html");
		assertNull(shadowOf(w).getJavascriptInterface("myObj"));
	}

	/** Idles the main looper until the condition holds (for Thread+Handler loaders); fails after about 5 s. */
	protected void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			Thread.sleep(20);
		}
		fail("condition not met");
	}

	/** Registers the user on the server if new, logs in with key.aspx and stores the login as the app does; returns the key. */
	protected String login(String name, String pwd) throws Exception {
		get("registeruser.aspx?uname=" + name + "&upsw=" + pwd);
		String key = (String) get("key.aspx?uname=" + name + "&pwd=" + pwd).get("message");
		prefs().edit().putString("uid", name).putString("pwd", pwd).putString(UserLoginUidActivity.KEY, key).putString("vip", "0")
				.putString("examtype", "国家").putString("examtypeguid", "d9ce38f48163476ea88a52b087a2435e").commit();
		return key;
	}

	/** Logs in a new user of its own. */
	protected String newUser() throws Exception {
		return login("user" + System.nanoTime() % 100000 + users.incrementAndGet(), "123456");
	}

	/** Builds the activity that `from` started last, checking its class. */
	protected <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Clicks the view and runs what the click posted to the main thread. */
	protected static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Row i of a list, made by its adapter. */
	protected static View row(AdapterView<?> list, int i) {
		return list.getAdapter().getView(i, null, (ViewGroup) list);
	}

	/** RefreshListView's "更多" footer. */
	protected static TextView more(ListView l) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) l.getAdapter();
		return (TextView) ((ViewGroup) a.getView(a.getHeadersCount() + a.getWrappedAdapter().getCount(), null, l)).getChildAt(0);
	}

	/** All texts shown in a view tree, one per line. */
	protected static String text(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "\n";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(UserLoginUidActivity.SharedName, 0);
	}

	/** The "response" of a service path of the stand-in. */
	@SuppressWarnings("unchecked")
	protected static Map<String, Object> get(String path) throws Exception {
		String json = HttpUtils.getByHttpClient(RuntimeEnvironment.getApplication(), "http://www.exam-service.example/service/" + path);
		return (Map<String, Object>) new ObjectMapper().readValue(json, Map.class).get("response");
	}
}
