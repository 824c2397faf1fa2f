package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.ui.ShowArticle;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LearningRulesTest extends JobTestBase {

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> items(Map<String, Object> r, String list) {
		return (List<Map<String, Object>>) r.get(list);
	}

	private static void refused(String path) throws Exception {
		try {
			get(path);
			fail("accepted: " + path);
		} catch (IOException expected) {
		}
	}

	private static String start(String key) throws Exception {
		return (String) get("getknowexercise.aspx?guid=" + LearningExerciseJobTest.EXERCISE + "&uguid=" + key).get("tguid");
	}

	@Test
	public void answersAreScoredAgainstTheStoredOnes() throws Exception {
		String t = start(newUser()), key = prefs().getString("key", "");
		get("submentexamtest.aspx?guid=" + t + "&answer=A$BD$%E7%AD%94%24%E6%A1%88&uguid=" + key + "&time=30&type=1");
		List<Map<String, Object>> all = items(get("getevluateexcriseexam.aspx?guid=" + t + "&type=0"), "items");
		assertEquals("1 1 主观题", all.get(0).get("iserror") + " " + all.get(1).get("iserror") + " " + all.get(2).get("iserror"));
		assertEquals("答$案", all.get(2).get("useanswer"));
		assertEquals("2/3 100%", get("getevaluateexam.aspx?guid=" + t + "&key=" + key + "&answer=&type=0").get("examallcorrect") + "/3 "
				+ server.store.find("tests", "guid", t).get("correct"));

		t = start(key);
		get("submentexamtest.aspx?guid=" + t + "&answer=P$B$P&uguid=" + key + "&time=5&type=1");
		List<Map<String, Object>> wrong = items(get("getevluateexcriseexam.aspx?guid=" + t + "&type=1"), "items");
		assertEquals(2, wrong.size());
		assertEquals("未作答 B", wrong.get(0).get("useanswer") + " " + wrong.get(1).get("useanswer"));
		assertEquals("0%", server.store.find("tests", "guid", t).get("correct"));
	}

	@Test
	public void writesToASubmittedOrAnotherUsersTestAreRefused() throws Exception {
		String key = newUser(), t = start(key);
		get("saveexamtest.aspx?guid=" + t + "&answer=C$P$P&uguid=" + key + "&time=12&type=0");
		assertEquals("C", items(get("getknowexercise.aspx?guid=" + LearningExerciseJobTest.EXERCISE + "&uguid=" + key), "pieceexam").get(0).get("userAnswer"));
		String other = newUser();
		refused("saveexamtest.aspx?guid=" + t + "&answer=A$P$P&uguid=" + other + "&time=1&type=0");
		get("submentexamtest.aspx?guid=" + t + "&answer=C$P$P&uguid=" + key + "&time=20&type=1");
		refused("saveexamtest.aspx?guid=" + t + "&answer=A$P$P&uguid=" + key + "&time=21&type=0");
		assertEquals("20", server.store.find("tests", "guid", t).get("usetime"));
		refused("randomexam.aspx?guid=137a977753e84b43bd763fb9854a9657&count=10&type=1&uguid=");
	}

	@Test
	public void aRandomTestDrawsTheAskedNumberOfQuestions() throws Exception {
		String key = newUser();
		String kd = "137a977753e84b43bd763fb9854a9657";
		int all = server.store.filter("questions", "kd", kd).size();
		assertEquals(1, items(get("randomexam.aspx?guid=" + kd + "&count=1&type=1&uguid=" + key), "pieceexam").size());
		assertEquals(Math.min(all, 10), items(get("randomexam.aspx?guid=" + kd + "&count=null&type=1&uguid=" + key), "pieceexam").size());
		assertEquals(2, server.store.filter("tests", "kd", kd).stream().filter(t -> t.get("user").equals(key)).count());
	}

	@Test
	public void anEmptyOrAnonymousCommentIsRefused() throws Exception {
		Intent i = new Intent().putExtra("guid", "96cfde797e73436bbb5bdf3a2836e308").putExtra("key", "course");
		ShowArticle guest = Robolectric.buildActivity(ShowArticle.class, i).setup().get();
		click(guest.findViewById(R.id.btn_send));
		next(guest, LoginActivity.class);
		String key = newUser();
		ShowArticle article = Robolectric.buildActivity(ShowArticle.class, i).setup().get();
		click(article.findViewById(R.id.btn_send));
		assertEquals(article.getString(R.string.discuss_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.store.filter("comments", "user", key).size());
	}
}
