/*
 * Robolectric tests of the viewer screens. They cover an image opened through a reader's
 * JavaScript bridge and closed by a tap, and a link video handed to the system player while its
 * viewing time is recorded on the server. They also check two exam WebView pages, and the piece
 * adapter's read, video and audio buttons. Each test follows the started screen with next() and
 * checks the URL loaded, the HTML data given to the WebView, or the VideoView's URI.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.meldaria.gwy.adapter.PieceAdapter;
import com.meldaria.gwy.entity.NewsContentItem;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.PieceActivity;
import com.meldaria.gwy.ui.ShowBkznActivity;
import com.meldaria.gwy.ui.ShowExamZiliaoActivity;
import com.meldaria.gwy.ui.ShowLinkVideoActivity;
import com.meldaria.gwy.ui.ShowMtjgActivity;
import com.meldaria.gwy.ui.ShowWebImageActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReadingViewersTest extends ReadingTestBase {

	/**
	 * The image address handed to the reader's bridge.
	 */
	private static final String PIC = "http://www.exam-service.example/images/pic.png";

	@Test
	public void aReaderImageOpensZoomableAndATapClosesIt() throws Exception {
		ShowBkznActivity reader = Robolectric.buildActivity(ShowBkznActivity.class,
				new Intent().putExtra("guid", "45ea95726a69484ba5dc74c4d91f133c").putExtra("title", "报考指南")).setup().get();
		// JavaScriptObject is an inner class, so it is created through the reader instance.
		// openImage is called just as the page's script would call it.
		reader.new JavaScriptObject(reader).openImage(PIC);
		ShowWebImageActivity image = next(reader, ShowWebImageActivity.class);
		ImageView view = (ImageView) image.findViewById(R.id.image);
		// The image arrives asynchronously. A non-null drawable and a hidden loading view together
		// show the download finished.
		waitUntil(() -> view.getDrawable() != null);
		assertEquals(View.GONE, image.findViewById(R.id.loading).getVisibility());

		// A tap at the image's centre: down and up 50 ms apart. Idling the main looper for a
		// second lets any delayed tap handling run, after which the screen must be finishing.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(image.isFinishing());
	}

	@Test
	public void aLinkVideoGoesToTheSystemPlayerAndItsReadTimeIsSaved() throws Exception {
		// newUser() returns the key that readTime later matches against the stored read-time
		// records.
		String key = newUser();
		NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		// Row 1 of the home article list is the link video.
		row((ListView) home.findViewById(R.id.article_list), 1).performClick();
		ShowLinkVideoActivity video = next(home, ShowLinkVideoActivity.class);
		Intent player = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertEquals("http://www.exam-service.example/video/sample.mp4", player.getDataString());

		// A real 1.3 s sleep, so that at least one second passes before back is pressed. This
		// matches the usetime of at least 1 asserted below.
		Thread.sleep(1300);
		idle();
		video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(video.isFinishing());
		// The read time reaches the server only after the screen finishes, so the test polls for
		// it.
		waitUntil(() -> readTime(key) != null);
		assertTrue(Integer.parseInt((String) readTime(key).get("usetime")) >= 1);
	}

	/**
	 * Returns the readtimes record for that one target whose user field equals key, or null while
	 * none has arrived. waitUntil calls it repeatedly.
	 */
	private Map<String, Object> readTime(String key) {
		for (Map<String, Object> r : server.store.filter("readtimes", "target", "f3c8ac8725b34091b9b6531e647392b9"))
			if (key.equals(r.get("user"))) return r;
		return null;
	}

	@Test
	public void examPagesShowTheStructureOfTheAreaAndTheMaterial() throws Exception {
		// The type extra 1 selects the page titled as asserted next.
		ShowMtjgActivity mtjg = Robolectric.buildActivity(ShowMtjgActivity.class, new Intent().putExtra("type", "1")).setup().get();
		assertEquals("命题趋势预测", mtjg.titleView.getText().toString());
		assertTrue(page(mtjg.mWebView).contains("资料分析难度趋稳"));

		ShowExamZiliaoActivity ziliao = Robolectric.buildActivity(ShowExamZiliaoActivity.class,
				new Intent().putExtra("guid", "3d7c95f9e5f0407e85a56d7e5dbbb7ce")).setup().get();
		assertTrue(page(ziliao.mWebView).contains("资料1：Y县地处山区"));
		bridgeStaysOnItsSite(mtjg.mWebView, shadowOf(mtjg.mWebView).getLastLoadedUrl());
		bridgeStaysOnItsSite(ziliao.mWebView, shadowOf(ziliao.mWebView).getLastLoadedUrl());
	}

	@Test
	public void pieceRowsOpenTheReadAudioOrVideoPiece() throws Exception {
		// A plain Activity hosts the adapter, so the icon clicks start their screens from it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PieceAdapter pieces = new PieceAdapter(host);
		NewsContentItem all = new NewsContentItem(), read = new NewsContentItem();
		// Store rows are folded into two items: a row with isvido 1 fills all, every other row
		// fills read. When several rows share a flag, the last one's fields win.
		for (Map<String, Object> r : server.store.list("pieces")) {
			NewsContentItem i = r.get("isvido").equals("1") ? all : read;
			i.setTitle((String) r.get("title"));
			i.setGuid((String) r.get("guid"));
			i.setIsarticle((String) r.get("isarticle"));
			i.setIsaudio((String) r.get("isaudio"));
			i.setIsvido((String) r.get("isvido"));
		}
		// Item 0 is the video piece and item 1 the other one, whose video icon is hidden.
		pieces.appendToList(Arrays.asList(all, read), null);
		assertEquals(View.GONE, pieces.getView(1, null, null).findViewById(R.id.videoicon).getVisibility());

		// The read icon opens the piece with its HTML body given to the WebView as data, not
		// loaded from a URL.
		pieces.getView(0, null, null).findViewById(R.id.readicon).performClick();
		PieceActivity piece = next(host, PieceActivity.class);
		assertEquals("数字推理入门", ((TextView) piece.findViewById(R.id.commontitle)).getText().toString());
		WebView web = (WebView) piece.findViewById(R.id.detail_webView);
		assertEquals("<p>数字推理先看差、再看比。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

		// Each icon gets a fresh row view from getView. The video and audio icons each start
		// another PieceActivity whose VideoView holds the matching media URI.
		pieces.getView(0, null, null).findViewById(R.id.videoicon).performClick();
		VideoView player = (VideoView) next(host, PieceActivity.class).findViewById(R.id.videoplayer);
		assertEquals("http://www.exam-service.example/video/sample.mp4", shadowOf(player).getVideoURIString());
		pieces.getView(0, null, null).findViewById(R.id.audioicon).performClick();
		player = (VideoView) next(host, PieceActivity.class).findViewById(R.id.videoplayer);
		assertEquals("http://www.exam-service.example/audio/sample.mp3", shadowOf(player).getVideoURIString());
	}
}
