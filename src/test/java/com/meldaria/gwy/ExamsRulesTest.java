package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldaria.gwy.entity.ExamJson;
import com.meldaria.gwy.entity.ExamResolveItemInfo;
import com.meldaria.gwy.entity.ExamResolveJson;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.entity.LnztJson;
import com.meldaria.gwy.entity.ResultJson;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the paper jobs rest on, asked of the stand-in as the app asks them. */
public class ExamsRulesTest extends JobTestBase {

	static final String P2024 = ExamsPaperJobTest.P2024, SHENLUN = "9d2e4f6a8b0c4d1e9f3a5b7c9d1e3f50", XC = "630060ec6cbd431ea2307efcda6c54be";

	@Test
	public void singleMultipleAndWrittenAnswersAreMarkedAgainstTheStoredOnes() throws Exception {
		String key = newUser();
		submit(P2024, key, "B$A$A$P$ABCD", "1");
		Map<String, Object> r = record(key, P2024);
		assertEquals("60%/5", r.get("correct") + "/" + r.get("allitem"));
		List<ExamResolveItemInfo> wrong = get("getevluatetrueexam.aspx?guid=" + r.get("guid") + "&type=1", ExamResolveJson.class).getResponse().getItems();
		assertEquals(2, wrong.size());
		assertEquals("A/AC/多选题", wrong.get(0).getUseanswer() + "/" + wrong.get(0).getCkanswer() + "/" + wrong.get(0).getTixing());
		assertEquals("未作答/B", wrong.get(1).getUseanswer() + "/" + wrong.get(1).getCkanswer());

		submit(SHENLUN, key, "%E5%8F%91%E5%B1%95%E7%89%B9%E8%89%B2%E4%BA%A7%E4%B8%9A%24%E4%BA%A7%E4%B8%9A+%E5%85%B4%E6%97%BA$P", "1");
		r = record(key, SHENLUN);
		List<ExamResolveItemInfo> all = get("getevluatetrueexam.aspx?guid=" + r.get("guid") + "&type=0", ExamResolveJson.class).getResponse().getItems();
		assertEquals("主观题/发展特色产业$产业 兴旺", all.get(0).getIserror() + "/" + all.get(0).getUseanswer());
		assertEquals("主观题/未作答", all.get(1).getIserror() + "/" + all.get(1).getUseanswer());
		assertEquals("-", r.get("correct"));
	}

	@Test
	public void aSavedPaperResumesWithItsAnswersAndTimeUntilSubmitted() throws Exception {
		String key = newUser();
		submit(SHENLUN, key, "P$P", "0");
		submit(SHENLUN, key, "%E5%AF%B9%E7%AD%96%24%26$P", "0");
		assertEquals("1", get("getlnzt.aspx?xcguid=" + XC + "&key=" + key + "&area=&slguid=834d6a371971406f9f7dd5afb1eb9b20", LnztJson.class)
				.getResponse().getSllist().get(0).getIsSave());
		ExamResponse resumed = get("getpieceexam.aspx?guid=" + SHENLUN + "&type=3&key=" + key, ExamJson.class).getResponse();
		assertEquals("42", resumed.getUsetime());
		assertEquals("对策$&/", resumed.getPieceexam().get(0).getUserAnswer() + "/" + resumed.getPieceexam().get(1).getUserAnswer());
		assertEquals("", get("getpieceexam.aspx?guid=" + SHENLUN + "&type=2&key=" + key, ExamJson.class).getResponse().getPieceexam().get(0).getUserAnswer());

		submit(SHENLUN, key, "P$P", "1");
		assertEquals(1, server.store.filter("paperrecords", "user", key).size());
		assertEquals("", get("getpieceexam.aspx?guid=" + SHENLUN + "&type=3&key=" + key, ExamJson.class).getResponse().getPieceexam().get(0).getUserAnswer());
	}

	@Test
	public void writesWithoutAUserOrAPaperAreRefusedAndTheReportCountsSubmissions() throws Exception {
		assertNull(get("savetrueexampaper.aspx?guid=" + P2024 + "&answer=A&uguid=NOSUCHKEY&time=1&type=1", ResultJson.class));
		assertNull(get("savetrueexampaper.aspx?guid=nosuchpaper&answer=A&uguid=" + newUser() + "&time=1&type=1", ResultJson.class));
		assertNull(get("repeortexamerror.aspx?papernaem=x&examno=1&content=+&key=", ResultJson.class));

		String paper = (String) server.store.filter("papers", "area", "北京").get(0).get("guid");
		submit(paper, newUser(), "B$B$A", "1");
		submit(paper, newUser(), "B$C$P", "1");
		String page = HttpUtils.getByHttpClient(RuntimeEnvironment.getApplication(), "http://www.exam-portal.example/evaluation/fenxitruepaper.aspx?guid=" + paper);
		assertTrue(page, page.contains("共2人次交卷") && page.contains("<td>1</td><td>工程问题</td><td>B</td><td>100%</td>")
				&& page.contains("<td>2</td><td>行程问题</td><td>B</td><td>50%</td>") && page.contains("<td>3</td><td>主旨概括</td><td>A</td><td>50%</td>"));
	}

	private void submit(String paper, String key, String answer, String type) throws Exception {
		assertTrue(get("savetrueexampaper.aspx?guid=" + paper + "&answer=" + answer + "&uguid=" + key + "&time=42&type=" + type, ResultJson.class) != null);
	}

	private Map<String, Object> record(String key, String paper) {
		List<Map<String, Object>> l = server.store.filter("paperrecords", "user", key);
		l.retainAll(server.store.filter("paperrecords", "paperguid", paper));
		assertEquals(1, l.size());
		return l.get(0);
	}

	private static <T> T get(String path, Class<T> type) throws Exception {
		try {
			return new ObjectMapper().readValue(HttpUtils.getByHttpClient(RuntimeEnvironment.getApplication(),
					"http://www.exam-service.example/service/" + path), type);
		} catch (IOException notFound) {
			return null;
		}
	}
}
