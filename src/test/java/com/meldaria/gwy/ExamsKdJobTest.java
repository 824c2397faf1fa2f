package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.ExamViewActivity;
import com.meldaria.gwy.ui.KdPxActivity;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.KdxxActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;
import com.meldaria.gwy.ui.kdCourseHomeActivity;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ExamsKdJobTest extends JobTestBase {

	static final String NUMBERS = "7b89296c6dcb4c5088577eb1924770d3", SERIES = "29bf58cb8cd543588ae670864a356248";

	@Test
	public void studyPointOpensItsLectureMenuAndAnExampleQuestion() throws Exception {
		String key = newUser();
		KdxxActivity kdxx = Robolectric.buildActivity(KdxxActivity.class, kd()).setup().get();
		View point = child(kdxx.mKdList, 0, 0);
		assertEquals("数字推理\n", text(point));
		point.findViewById(R.id.citylay).performClick();
		kdCourseHomeActivity home = next(kdxx, kdCourseHomeActivity.class);
		String url = shadowOf(home.mWebView).getLastLoadedUrl();
		assertEquals("http://www.classroom-host.example/classroom/mobishow.aspx?guid=" + SERIES + "&key=" + key, url);
		assertEquals(2, home.mKdList.getExpandableListAdapter().getGroupCount());
		View example = child(home.mKdList, 1, 0);
		assertEquals("2024年国家公务员考试行测真题 第1题\n", text(example));
		example.findViewById(R.id.citylay).performClick();
		assertTrue(shadowOf(home.mWebView).getLastLoadedUrl().startsWith("javascript:funFromjs('"));

		String html = HttpUtils.getByHttpClient(home, url);
		assertTrue(html.contains("开通会员查看本节"));
		Matcher m = Pattern.compile("openExamView\\('([^']*)'\\)").matcher(html);
		assertTrue(m.find());
		((kdCourseHomeActivity.JavaScriptObject) shadowOf(home.mWebView).getJavascriptInterface("myObj")).openExamView(m.group(1));
		ExamViewActivity view = next(home, ExamViewActivity.class);
		assertEquals("数字推理\n", text(view.findViewById(R.id.work_unitname)));
		view.findViewById(R.id.examselectlay).performClick();
		Intent paper = shadowOf(view).getNextStartedActivity();
		assertEquals(ShowTrueExamActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(ExamsPaperJobTest.P2024, paper.getStringExtra("guid"));
		bridgeStaysOnItsSite(home.mWebView, url);
	}

	@Test
	public void trainingDrawsATestThatIsSavedResumedSubmittedAndResolved() throws Exception {
		String key = newUser();
		KdPxActivity px = Robolectric.buildActivity(KdPxActivity.class, kd()).setup().get();
		child(px.mKdList, 0, 0).findViewById(R.id.citylay).performClick();
		ActivityController<KdPxInfoActivity> info = Robolectric.buildActivity(KdPxInfoActivity.class, shadowOf(px).getNextStartedActivity()).setup();
		ListView tests = info.get().mExciseList;
		assertEquals(1, tests.getAdapter().getCount());
		row(tests, 0).findViewById(R.id.trybtn10).performClick();
		KnowExciseActivity drill = next(info.get(), KnowExciseActivity.class);
		assertEquals(2, ExamsPaperJobTest.pager(drill).getAdapter().getCount());
		ExamsPaperJobTest.row(drill, 0, 1).findViewById(R.id.btn_0).performClick();
		ExamsPaperJobTest.row(drill, 1, 1).findViewById(R.id.btn_0).performClick();
		drill.findViewById(R.id.exam_subment).performClick();
		waitUntil(() -> "A,A".equals(String.join(",", answers(key))));

		info.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tests.getAdapter().getCount());
		row(tests, 1).findViewById(R.id.examjxdt).performClick();
		drill = next(info.get(), KnowExciseActivity.class);
		drill.findViewById(R.id.exam_save).performClick();
		waitUntil(drill::isFinishing);
		info.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		View done = row(tests, 1);
		assertTrue(text(done).contains("正确率：50%"));
		done.findViewById(R.id.examyldt).performClick();
		EvaluateAllExamActivity result = next(info.get(), EvaluateAllExamActivity.class);
		assertEquals(2, ExamsPaperJobTest.pager(result).getAdapter().getCount());
		String analysis = HttpUtils.getByHttpClient(px, "http://www.exampracticehub.example/evaluation/mobiknowana.aspx?guid=" + SERIES + "&key=" + key);
		assertTrue(analysis, analysis.contains("已完成练习1次，共2题"));
	}

	private static Intent kd() {
		return new Intent().putExtra("guid", NUMBERS).putExtra("name", "数量关系");
	}

	private static View child(ExpandableListView list, int group, int child) {
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	@SuppressWarnings("unchecked")
	private List<String> answers(String key) {
		Map<String, Object> t = server.store.find("tests", "user", key);
		return t == null ? null : (List<String>) t.get("answers");
	}
}
