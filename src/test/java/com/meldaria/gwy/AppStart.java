package com.meldaria.gwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the app from its launcher intent against the stand-in server and prints each screen it reaches. */
public class AppStart extends JobTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.meldaria.gwy");
		while (next != null) {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(cls, next).setup().get();
			StringBuilder out = new StringBuilder("\n=== " + cls.getSimpleName() + "\n");
			texts(a.getWindow().getDecorView(), out, "  ");
			System.out.println(out);
			next = null;
			for (int i = 0; i < 20 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				next = shadowOf(a).getNextStartedActivity();
			}
		}
	}

	// the visible texts of a view tree; lists show the rows of their adapters
	private static void texts(View v, StringBuilder out, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getAdapter().getView(i, null, (ViewGroup) list), row, "");
				out.append(indent).append("- ").append(row.toString().trim().replace("\n", " | ")).append('\n');
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out, indent);
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(indent).append(((TextView) v).getText()).append('\n');
		}
	}
}
