// Stand-in server (stubs/server): the paths of the learning jobs — courses, course exercises (also the exercise engine the
// knowledge practice uses: randomexam, getknowexercise, saveexamtest, submentexamtest, getevluateexcriseexam), course
// questions, comments (submentcomment, submentanswer: kept in "comments"/"answers" by target guid), knowledge, special
// columns, micro courses, teaching and 行测 articles. Exercise data: "questions" {guid, kd, exercise (course exercise guid),
// type 0/1/2, brief, know, title (HTML, sent Base64), select, strAnswer, fenshu, zlguid, analysis (HTML)}; "tests" (one per
// drawn/started exercise) {guid, user, kd, kdname, exercise, name, date, satus "0" open/"1" submitted, usetime, items
// [question guids], answers [tokens], correct, allitem, paperguid (= guid)}. "comments" {target, user, content (text), date};
// "answers" {target, user, body (text), time}, listed by getexamanswer; "readtimes" {target, user, usetime}. Article-like
// pages are in "docs".
package stubserver;

import static stubserver.Store.b64;
import static stubserver.Store.map;
import static stubserver.Store.pick;
import static stubserver.Store.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the learning routes on the server and holds the exercise helpers that Exams also
 * calls. newTest creates a test with status "0" and one empty answer for each drawn question.
 * exam() and the evaluation routes depend on the items and answers lists staying aligned by index.
 * saveexamtest and submentexamtest both go through answer(), which accepts only the user's open
 * test and decodes each '$'-separated token; a missing token or "P" becomes empty. On submit,
 * answer() counts right and wrong through mark, which leaves 主观题 out of both counts, so 3 right
 * and 1 wrong give 75%. mayOpen decides access and defers to Account.bought for paid course
 * lessons and for column articles that are not try-read. readTime and tests match records by
 * Account.keyOf of the request key. detail raises a page's readcount and lists same-topic docs of
 * the same kind, video or not, that the user may open.
 */
class Learning {

	static final String[] KINDS = { "单选题", "多选题", "主观题" };

	static void register(StubServer s) {
		Store st = s.store;

		// course tab: the courses of an exam area, a course's outline with the user's progress (a column's: its name, then its articles)
		s.route("/service/getnewmaincourselist.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : st.filter("courses", "area", q.p("guid")))
				l.add(map("title", c.get("name"), "brief", c.get("brief"), "guid", c.get("guid"), "headimg", c.get("photo"), "date", c.get("date")));
			return map("subjectcount", "" + l.size(), "subjectlist", l);
		});
		s.route("/service/getnewmaincourseinfo.aspx", q -> {
			Map<String, Object> sp = st.find("specials", "guid", q.p("guid"));
			if (st.find("courses", "guid", q.p("guid")) == null && sp == null) return null;
			String key = q.p("userguid");
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(), nodes = st.filter("coursenodes", "course", q.p("guid"));
			if (sp != null) nodes.add(map("title", sp.get("name"), "nodetype", "0", "guid", sp.get("guid")));
			for (Map<String, Object> d : st.filter("docs", "special", q.p("guid")))
				nodes.add(map("title", d.get("title"), "nodetype", "2", "sourcetype", "0", "usetime", d.get("date"), "guid", d.get("guid"),
						"special", d.get("special"), "tryread", d.get("tryread")));
			for (Map<String, Object> n : nodes) {
				Map<String, Object> r = pick(n, "title", "nodetype", "guid");
				if (s(n, "nodetype").equals("2")) {
					Integer read = readTime(st, key, s(n, "guid"));
					List<Map<String, Object>> tests = tests(st, key, "exercise", s(n, "guid"));
					boolean done = read != null;
					for (Map<String, Object> t : tests)
						done |= t.get("satus").equals("1");
					r.putAll(map("sourcetype", n.get("sourcetype"), "usetime", n.get("usetime"), "readtime", read != null ? "已学" + read + "秒" : "未学",
							"tryread", mayOpen(st, key, n) ? "1" : "0", "sucess", done ? "1" : "0",
							"haveanswer", tests.isEmpty() ? "0" : "1"));
				}
				l.add(r);
			}
			return map("courselist", l);
		});

		// articles and videos the user may open: body, related items of the same topic and kind the user may open, comments;
		// comments sent and read time saved
		s.route("/service/miligetarticle.aspx", q -> {
			Map<String, Object> d = doc(st, q.p("guid"));
			for (Map<String, Object> r : st.filter("docs", "subject", q.p("guid")))
				if (r.get("key").equals(q.p("key"))) d = r;
			return d == null || d.get("content") == null || !mayOpen(st, q.p("userguid"), d) ? null : detail(st, d, b64(s(d, "content")), q.p("userguid"));
		});
		s.route("/service/miligetvideo.aspx", q -> {
			Map<String, Object> d = doc(st, q.p("guid"));
			return d == null || d.get("video") == null || !mayOpen(st, q.p("userguid"), d) ? null : detail(st, d, s(d, "video"), q.p("userguid"));
		});
		s.route("/service/sendcomment.aspx", q -> {
			Map<String, Object> u = st.user(q.p("key"));
			if (u == null || q.p("content").trim().isEmpty() || doc(st, q.p("email")) == null) return null;
			Map<String, Object> c = st.add("comments", map("target", q.p("email"), "user", u.get("key"), "content", q.p("content"), "date", Store.now()));
			return map("isErr", "0", "date", c.get("date"), "headimg", u.get("headimg"), "name", u.get("name"));
		});
		s.route("/service/setreadtime.aspx", q -> {
			Map<String, Object> u = st.user(q.p("userguid"));
			if (u == null || !q.p("usetime").matches("\\d+")) return null;
			Map<String, Object> r = null;
			for (Map<String, Object> t : st.filter("readtimes", "target", q.p("guid")))
				if (t.get("user").equals(u.get("key"))) r = t;
			if (r == null) r = st.add("readtimes", map("target", q.p("guid"), "user", u.get("key"), "usetime", "0"));
			r.put("usetime", "" + (Integer.parseInt(s(r, "usetime")) + Integer.parseInt(q.p("usetime"))));
			return map();
		});

		// the older subject path: the root's study materials (tagged with its category), a category's subjects, a subject's courses
		s.route("/service/getsubjectlist.aspx", q -> {
			Map<String, Object> u = st.user(q.p("key"));
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			Map<String, Object> cat = st.find("subjectcats", "parent", q.p("guid"));
			if (cat != null) {
				for (Map<String, Object> r : st.list("beikao"))
					l.add(0, map("title", r.get("title"), "date", r.get("date"), "tagname", cat.get("name"), "tagguid", cat.get("guid"), "guid", r.get("guid")));
			} else if (st.find("subjectcats", "guid", q.p("guid")) != null)
				l = pick(st.filter("subjects", "category", q.p("guid")), "title", "brief", "guid");
			else return null;
			return map("subjectcount", "" + l.size(), "subjectlist", l, "vip", u == null ? "0" : u.get("vip"));
		});
		s.route("/service/getmilicourselist.aspx", q -> {
			List<Map<String, Object>> l = pick(st.filter("milicourses", "subject", q.p("guid")), "title", "brief", "headimg", "guid");
			return st.find("subjects", "guid", q.p("guid")) == null ? null : map("subjectcount", "" + l.size(), "subjectlist", l);
		});

		// exercises: drawn at random for a knowledge point, or a course exercise (resumed while open); saved, submitted, scored
		s.route("/service/randomexam.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid"));
			List<Map<String, Object>> qs = st.filter("questions", "kd", q.p("guid"));
			if (u == null || qs.isEmpty()) return null;
			Collections.shuffle(qs);
			String name = s(st.find("kdpoints", "guid", q.p("guid")), "name");
			return exam(st, newTest(st, u, q.p("guid"), name, name + "随机练习", qs.subList(0, Math.min(qs.size(), q.p("count").matches("\\d+")
					? Integer.parseInt(q.p("count")) : 10))));
		});
		s.route("/service/getknowexercise.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), n = st.find("coursenodes", "guid", q.p("guid"));
			if (u == null) return null;
			for (Map<String, Object> t : tests(st, q.p("uguid"), "guid", q.p("guid")))
				return exam(st, t);
			if (n == null || !s(n, "sourcetype").equals("5")) return null;
			for (Map<String, Object> t : tests(st, q.p("uguid"), "exercise", q.p("guid")))
				if (t.get("satus").equals("0")) return exam(st, t);
			Map<String, Object> t = newTest(st, u, q.p("guid"), s(n, "title"), s(n, "title"), st.filter("questions", "exercise", q.p("guid")));
			t.put("exercise", q.p("guid"));
			return exam(st, t);
		});
		s.route("/service/saveexamtest.aspx", q -> answer(st, q, false));
		s.route("/service/submentexamtest.aspx", q -> answer(st, q, true));
		s.route("/service/getnewcourseexcriselist.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : tests(st, q.p("key"), "exercise", q.p("guid")))
				l.add(map("name", t.get("name") + " " + t.get("date"), "usetime", t.get("usetime"), "ration", t.get("correct"), "status", t.get("satus"),
						"guid", t.get("guid")));
			return map("list", l);
		});
		s.route("/service/getevluateexcriseexam.aspx", q -> {
			Map<String, Object> t = st.find("tests", "guid", q.p("guid"));
			if (t == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < items(t).size(); i++) {
				Map<String, Object> e = st.find("questions", "guid", items(t).get(i));
				String a = answers(t).get(i), mark = mark(e, a);
				if (q.p("type").equals("1") && !mark.equals("0")) continue;
				l.add(map("guid", e.get("guid"), "content", b64(s(e, "title") + "<p>解析：</p>" + s(e, "analysis")), "iserror", mark, "fenshu", e.get("fenshu"),
						"tixing", KINDS[Integer.parseInt(s(e, "type"))], "knowpoint", e.get("know"), "useanswer", a.isEmpty() ? "未作答" : a,
						"ckanswer", e.get("strAnswer"), "zlguid", e.get("zlguid")));
			}
			return map("items", l);
		});
		// a test (by its guid, or the user's last handed-in test of a knowledge point: 我的练习) or a paper record (我的真题/我的试卷), a saved
		// one scored from its stored answers
		s.route("/service/getevaluateexam.aspx", q -> {
			List<Map<String, Object>> mine = tests(st, q.p("key"), "kd", q.p("guid"));
			Map<String, Object> t = st.find("tests", "guid", q.p("guid")), r = st.find("paperrecords", "guid", q.p("guid"));
			if (t == null && !mine.isEmpty()) t = last(mine);
			if (t == null && r == null) return null;
			List<Map<String, Object>> marks = r == null ? new ArrayList<Map<String, Object>>()
					: s(r, "satus").equals("0") ? Exams.resolve(st, s(r, "paperguid"), s(r, "answer")) : Exams.list(r.get("items"));
			for (int i = 0; r == null && i < items(t).size(); i++) {
				Map<String, Object> e = st.find("questions", "guid", items(t).get(i));
				marks.add(map("knowpoint", e.get("know"), "iserror", mark(e, answers(t).get(i)), "guid", e.get("guid")));
			}
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			int right = 0;
			for (Map<String, Object> m : marks) {
				right += m.get("iserror").equals("1") ? 1 : 0;
				l.add(map("title", "第" + (l.size() + 1) + "题 " + s(m, "knowpoint"), "answer", m.get("iserror").equals("0") ? "0" : "1", "guid", m.get("guid")));
			}
			return map("answerguid", (r == null ? t : r).get("guid"), "items", l, "examallcont", "" + l.size(), "examallcorrect", "" + right);
		});

		// course questions and their answers, comments
		s.route("/service/getcoursequestionlist.aspx", q -> {
			if (st.find("milicourses", "guid", q.p("guid")) == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : st.filter("coursequestions", "course", q.p("guid"))) {
				Map<String, Object> u = who(st, r);
				l.add(0, map("questioner", u.get("name"), "title", r.get("title"), "date", r.get("date"), "headimg", u.get("headimg"), "guid", r.get("guid")));
			}
			return map("questioncount", "" + l.size(), "questionlist", l);
		});
		s.route("/service/submentcoursequestion.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uid"));
			if (u == null || q.p("body").trim().isEmpty() || st.find("milicourses", "guid", q.p("guid")) == null) return map("isErr", "1");
			st.add("coursequestions", map("guid", Store.guid(), "course", q.p("guid"), "user", u.get("key"), "title", q.p("body"), "date", Store.now()));
			return map("isErr", "0");
		});
		s.route("/service/submentanswer.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uid"));
			if (u == null || q.p("body").trim().isEmpty()) return map("isErr", "1");
			Map<String, Object> a = st.add("answers", map("target", q.p("guid"), "user", u.get("key"), "body", q.p("body"), "time", Store.now()));
			return map("isErr", "0", "item", map("uname", u.get("name"), "body", a.get("body"), "time", a.get("time"), "head_image_url", u.get("headimg")));
		});
		s.route("/service/getexamanswer.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : st.filter("answers", "target", q.p("guid"))) {
				Map<String, Object> u = who(st, a);
				l.add(map("uname", u.get("name"), "body", b64(s(a, "body")), "time", a.get("time"), "head_image_url", u.get("headimg")));
			}
			return map("items", l);
		});
		s.route("/service/getcoursecomment.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : comments(st, q.p("guid"))) {
				Map<String, Object> u = who(st, c);
				l.add(map("name", u.get("name"), "content", c.get("content"), "date", c.get("date"), "headimg", u.get("headimg")));
			}
			return map("commentlist", l);
		});
		s.route("/service/submentcomment.aspx", q -> comment(st, q));
		s.route("/service/submentspecialcomment.aspx", q -> doc(st, q.p("guid")) == null ? map("isErr", "1") : comment(st, q));

		// knowledge: a topic's units, learners and resources; a course's knowledge points, their articles, questions, answers to
		// those questions and the user's handed-in exercises
		s.route("/service/getknowunitselect.aspx", q -> {
			List<Map<String, Object>> l = pick(st.filter("knowunits", "know", q.p("guid")), "name", "guid");
			l.add(0, map("name", "全部", "guid", "all"));
			return st.find("knows", "guid", q.p("guid")) == null ? null : map("count", "" + (l.size() - 1), "examinfolist", l);
		});
		s.route("/service/getnewmainknowinfo.aspx", q -> {
			Map<String, Object> k = st.find("knows", "guid", q.p("guid"));
			if (k == null) return null;
			List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
			Map<String, Map<String, Object>> learners = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> d : st.filter("docs", "know", q.p("guid"))) {
				List<Map<String, Object>> reads = st.filter("readtimes", "target", s(d, "guid"));
				for (Map<String, Object> r : reads)
					learners.put(s(r, "user"), map("img", who(st, r).get("headimg"), "name", who(st, r).get("name")));
				if (q.p("unitguid").equals("all") || d.get("unit").equals(q.p("unitguid")))
					res.add(map("name", d.get("title"), "brief", d.get("brief"), "username", d.get("username"), "count", "" + reads.size(),
							"userphoto", d.get("userphoto"), "resourceicon", d.get("resourceicon"), "guid", d.get("guid"), "videopath", s(d, "video")));
			}
			return map("konwname", k.get("name"), "konwbrief", k.get("brief"), "count", "" + res.size(),
					"userlist", new ArrayList<Map<String, Object>>(learners.values()), "resourcelist", Store.page(res, q.p("count"), 10));
		});
		s.route("/service/getknowlist.aspx", q -> {
			Map<String, Object> c = st.find("milicourses", "guid", q.p("guid"));
			if (c == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> kd : st.filter("kds", "subject", s(c, "exam")))
				for (Map<String, Object> p : st.filter("kdpoints", "kd", s(kd, "guid"))) {
					int answers = 0;
					for (Map<String, Object> e : st.filter("questions", "kd", s(p, "guid")))
						answers += st.filter("answers", "target", s(e, "guid")).size();
					l.add(map("title", p.get("name"), "brief", kd.get("name") + " · " + p.get("unit"), "isarticle", "" + st.filter("docs", "kd", s(p, "guid")).size(),
							"isvido", "" + answers, "isaudio", "" + st.filter("questions", "kd", s(p, "guid")).size(), "guid", p.get("guid")));
				}
			return map("items", l);
		});
		s.route("/service/getknowinfo.aspx", q -> {
			if (st.find("kdpoints", "guid", q.p("guid")) == null) return null;
			List<Map<String, Object>> exams = new ArrayList<Map<String, Object>>(), done = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : st.filter("questions", "kd", q.p("guid"))) {
				String g = s(e, "guid"), base = "http://www.exam-service.example/service/";
				exams.add(map("title", b64(s(e, "title")), "answer", b64("<p>答案：" + s(e, "strAnswer") + "</p>" + s(e, "analysis")),
						"source", s(st.find("papers", "guid", s(e, "paper")), "title"), "examcount", "" + st.filter("answers", "target", g).size(),
						"pingluncount", "" + comments(st, g).size(), "guid", g, "get", base + "getexamanswer.aspx?guid=" + g, "subment", base + "submentanswer.aspx?guid=" + g));
			}
			for (Map<String, Object> t : tests(st, q.p("key"), "kd", q.p("guid")))
				if (t.get("satus").equals("1"))
					done.add(0, map("name", t.get("name") + " " + t.get("date"), "guid", t.get("guid"), "percent", t.get("correct"),
							"errorcount", t.get("wrong"), "sucesscount", t.get("right")));
			List<Map<String, Object>> asked = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : st.filter("answers", "target", null)) {
				Map<String, Object> e = st.find("questions", "guid", s(a, "target")), u = who(st, a);
				if (e != null && q.p("guid").equals(e.get("kd")))
					asked.add(0, map("questioner", u.get("name"), "title", Exams.plain(e), "date", a.get("time"), "headimg", u.get("headimg"), "guid", e.get("guid")));
			}
			return map("article", pick(st.filter("docs", "kd", q.p("guid")), "title", "guid"), "examcount", "" + exams.size(), "examlist", exams,
					"questionlist", asked, "exerciselist", done);
		});

		// special columns: list, brief page, articles (try-read ones unless bought), article page with its comments
		s.route("/service/getspeciallist.aspx", q -> {
			List<Map<String, Object>> l = Account.columns(st, st.list("specials"));
			return map("count", "" + l.size(), "speciallist", l);
		});
		s.route("/service/getspecialarticlelist.aspx", q -> {
			Map<String, Object> sp = st.find("specials", "guid", q.p("guid"));
			if (sp == null) return null;
			boolean all = q.p("try").equals("1") && Account.bought(st, q.p("key"), q.p("guid"));
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : st.filter("docs", "special", q.p("guid")))
				if (all || d.get("tryread").equals("1"))
					l.add(map("title", d.get("title"), "brief", d.get("brief"), "guid", d.get("guid"), "readcount", d.get("readcount"),
							"commentcount", "" + comments(st, s(d, "guid")).size(), "isbuy", all ? "1" : "0", "dPrice", sp.get("price"), "photo", d.get("photo")));
			return map("articlelist", l);
		});
		s.route("/evaluation/showspecailbrief.aspx", q -> {
			Map<String, Object> sp = st.find("specials", "guid", q.p("guid"));
			if (sp == null) return null;
			StringBuilder b = new StringBuilder("<p>" + sp.get("brief") + "</p><p>价格：¥" + sp.get("price") + "元　"
					+ (Account.bought(st, q.p("uid"), q.p("guid")) ? "已订阅" : "未订阅") + "</p><ul>");
			for (Map<String, Object> d : st.filter("docs", "special", q.p("guid")))
				b.append("<li>" + d.get("title") + (d.get("tryread").equals("1") ? "（试读）" : "") + "</li>");
			return StubServer.page(s(sp, "name"), b + "</ul>");
		});
		s.route("/evaluation/mobishowspecialarticle.aspx", q -> {
			Map<String, Object> d = st.find("docs", "guid", q.p("guid"));
			if (d == null || d.get("special") == null) return null;
			d.put("readcount", "" + (Integer.parseInt(s(d, "readcount")) + 1));
			StringBuilder b = new StringBuilder(s(d, "content") + "<p><a href=\"javascript:myObj.openComment()\">写评论</a></p><div id=\"comments\">");
			for (Map<String, Object> c : comments(st, s(d, "guid")))
				b.append(commentHtml(s(who(st, c), "headimg"), s(who(st, c), "name"), s(c, "date"), s(c, "content")));
			return StubServer.page(s(d, "title"), b + "</div><script>function addComment(photo,name,date,content){var d=document.createElement('div');"
					+ "d.innerHTML='" + commentHtml("'+photo+'", "'+name+'", "'+date+'", "'+content+'") + "';"
					+ "var c=document.getElementById('comments');c.insertBefore(d,c.firstChild);}</script>");
		});

		// micro courses, teaching material, 行测 experience articles
		s.route("/service/getmicrocourse.aspx", q -> {
			List<Map<String, Object>> l = pick(st.filter("microcourses", "course", q.p("guid")), "name", "img", "brief", "keshi", "guid");
			return st.find("milicourses", "guid", q.p("guid")) == null ? null : map("coursecount", "" + l.size(), "courselist", l);
		});
		s.route("/service/getmicrocourseinfo.aspx", q -> {
			Map<String, Object> c = st.find("microcourses", "guid", q.p("guid"));
			if (c == null || c.get("lessons") == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : Exams.list(c.get("lessons")))
				l.add(map("name", r.get("name"), "permission", s(r, "free").equals("1") ? "0" : "1", "guid", r.get("guid"), "url", r.get("url")));
			return map("iconimg", c.get("img"), "name", c.get("name"), "keshi", c.get("keshi"), "brief", c.get("brief"), "pxjg", c.get("pxjg"), "courselist", l);
		});
		s.route("/service/getteachinglist.aspx", q -> {
			if (st.find("milicourses", "guid", q.p("guid")) == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : st.filter("teachings", "course", q.p("guid")))
				l.add(map("name", t.get("name"), "author", t.get("author"), "press", t.get("press"), "cover", t.get("cover"), "brief", b64(s(t, "brief")),
						"guid", t.get("guid")));
			return map("count", "" + l.size(), "teachlist", l);
		});
		s.route("/service/getteachinfo.aspx", q -> {
			Map<String, Object> t = st.find("teachings", "guid", q.p("guid"));
			if (t == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : Exams.list(t.get("sellers")))
				l.add(map("name", r.get("name"), "price", r.get("price"), "sealinfo", b64(s(r, "sealinfo")), "url", r.get("url")));
			return map("cover", t.get("cover"), "press", t.get("press"), "author", t.get("author"), "brief", b64(s(t, "brief")), "content", b64(s(t, "content")),
					"teachlist", l);
		});
		s.route("/service/getxt.aspx", q -> {
			List<Map<String, Object>> l = pick(st.filter("xttopics", "course", q.p("guid")), "title", "brief", "guid");
			return st.find("milicourses", "guid", q.p("guid")) == null ? null : map("subjectcount", "" + l.size(), "subjectlist", l);
		});
		s.route("/service/getxtarticlelist.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : st.filter("docs", "xt", q.p("guid")))
				l.add(map("title", d.get("title"), "brief", d.get("brief"), "headimg", d.get("photo"), "guid", d.get("guid")));
			return st.find("xttopics", "guid", q.p("guid")) == null ? null : map("subjectcount", "" + l.size(), "subjectlist", l);
		});
		s.route("/service/getxtarticle.aspx", q -> {
			Map<String, Object> d = st.find("docs", "guid", q.p("guid"));
			return d == null || d.get("xt") == null ? null : map("title", d.get("title"), "name", d.get("name"), "date", d.get("date"), "content", b64(s(d, "content")));
		});
	}

	// a page of the learning content ("docs"), else a home article
	static Map<String, Object> doc(Store st, String guid) {
		Map<String, Object> d = st.find("docs", "guid", guid);
		return d != null ? d : st.find("articles", "guid", guid);
	}

	// an article or video as DetailResponseEntity; reading it counts
	static Map<String, Object> detail(Store st, Map<String, Object> d, String content, String key) {
		d.put("readcount", "" + (Integer.parseInt(s(d, "readcount")) + 1));
		List<Map<String, Object>> tj = new ArrayList<Map<String, Object>>(), cl = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : st.filter("docs", "topic", s(d, "topic")))
			if (r != d && r.containsKey("video") == d.containsKey("video") && mayOpen(st, key, r))
				tj.add(map("title", r.get("title"), "photo", r.get("photo"), "readcount", r.get("readcount"), "commentcount", "" + comments(st, s(r, "guid")).size(),
						"guid", r.get("guid")));
		for (Map<String, Object> c : comments(st, s(d, "guid")))
			cl.add(map("content", b64(s(c, "content")), "headimg", who(st, c).get("headimg"), "date", c.get("date"), "name", who(st, c).get("name")));
		return map("name", d.get("name"), "date", d.get("date"), "title", d.get("title"), "photo", d.get("photo"), "content", content, "tjlist", tj, "commonlist", cl);
	}

	// whether the user of this key may open a page: a paid course lesson once bought, a column's article when try-read or bought
	static boolean mayOpen(Store st, String key, Map<String, Object> d) {
		Map<String, Object> n = st.find("coursenodes", "guid", s(d, "guid"));
		if (n != null && !s(n, "free").equals("1")) return Account.bought(st, key, s(d, "guid"));
		return d.get("special") == null || s(d, "tryread").equals("1") || Account.bought(st, key, s(d, "special"));
	}

	// comments on a target, newest first
	static List<Map<String, Object>> comments(Store st, String target) {
		List<Map<String, Object>> l = st.filter("comments", "target", target);
		Collections.reverse(l);
		return l;
	}

	// submentcomment / submentspecialcomment: a logged-in user's non-empty comment on a target
	static Object comment(Store st, Req q) {
		Map<String, Object> u = st.user(q.p("uid"));
		if (u == null || q.p("body").trim().isEmpty()) return map("isErr", "1");
		Map<String, Object> c = st.add("comments", map("target", q.p("guid"), "user", u.get("key"), "content", q.p("body"), "date", Store.now()));
		return map("isErr", "0", "item", map("uname", u.get("name"), "body", c.get("content"), "time", c.get("date"), "head_image_url", u.get("headimg")));
	}

	static String commentHtml(String photo, String name, String date, String content) {
		return "<div class=\"comment\"><img src=\"" + photo + "\" width=\"32\"/><b>" + name + "</b> <small>" + date + "</small><p>" + content + "</p></div>";
	}

	// the writer of a comment, answer, question or read record (empty when unknown)
	static Map<String, Object> who(Store st, Map<String, Object> r) {
		Map<String, Object> u = st.user(s(r, "user"));
		return u == null ? map() : u;
	}

	// the seconds the user has spent on a target, null when never opened
	static Integer readTime(Store st, String key, String target) {
		for (Map<String, Object> r : st.filter("readtimes", "target", target))
			if (r.get("user").equals(Account.keyOf(st, key))) return Integer.valueOf(s(r, "usetime"));
		return null;
	}

	// the user's tests whose field has this value
	static List<Map<String, Object>> tests(Store st, String key, String field, String value) {
		List<Map<String, Object>> l = st.filter("tests", field, value);
		l.retainAll(st.filter("tests", "user", Account.keyOf(st, key)));
		return l;
	}

	// the last handed-in of these tests, else the last one
	static Map<String, Object> last(List<Map<String, Object>> tests) {
		Map<String, Object> t = tests.get(tests.size() - 1);
		for (Map<String, Object> r : tests)
			if (r.get("satus").equals("1")) t = r;
		return t;
	}

	static Map<String, Object> newTest(Store st, Map<String, Object> u, String kd, String kdname, String name, List<Map<String, Object>> qs) {
		List<String> items = new ArrayList<String>(), answers = new ArrayList<String>();
		for (Map<String, Object> e : qs) {
			items.add(s(e, "guid"));
			answers.add("");
		}
		String g = Store.guid();
		return st.add("tests", map("guid", g, "user", u.get("key"), "kd", kd, "kdname", kdname, "name", name, "date", Store.now(), "satus", "0",
				"usetime", "0", "items", items, "answers", answers, "correct", "0%", "allitem", "" + items.size(), "right", "0", "wrong", "0", "paperguid", g));
	}

	@SuppressWarnings("unchecked")
	static List<String> items(Map<String, Object> t) {
		return (List<String>) t.get("items");
	}

	@SuppressWarnings("unchecked")
	static List<String> answers(Map<String, Object> t) {
		return (List<String>) t.get("answers");
	}

	// a test as ExamResponse: its questions with the saved answers
	static Map<String, Object> exam(Store st, Map<String, Object> t) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < items(t).size(); i++) {
			Map<String, Object> e = st.find("questions", "guid", items(t).get(i));
			l.add(map("guid", e.get("guid"), "type", e.get("type"), "userAnswer", answers(t).get(i), "know", e.get("know"), "zlguid", e.get("zlguid"),
					"brief", e.get("brief"), "fenshu", e.get("fenshu"),
					"item_list", Arrays.asList(map("title", b64(s(e, "title")), "guid", e.get("guid"), "select", e.get("select")))));
		}
		return map("tguid", t.get("guid"), "name", t.get("name"), "usetime", t.get("usetime"), "pieceexam", l);
	}

	// "1" right, "0" wrong or unanswered, "主观题" for a written answer (not marked)
	static String mark(Map<String, Object> e, String answer) {
		return s(e, "type").equals("2") ? KINDS[2] : answer.equals(s(e, "strAnswer")) ? "1" : "0";
	}

	// saveexamtest / submentexamtest: the user's open test takes the answers (one token per question, "$"-joined, "P" = none)
	static Object answer(Store st, Req q, boolean submit) {
		Map<String, Object> t = null;
		for (Map<String, Object> r : tests(st, q.p("uguid"), "guid", q.p("guid")))
			if (r.get("satus").equals("0")) t = r;
		if (t == null || !q.p("time").matches("\\d+")) return null;
		String[] tokens = q.raw("answer").split("\\$", -1);
		List<String> answers = new ArrayList<String>();
		for (int i = 0; i < items(t).size(); i++) {
			String a = i < tokens.length ? Req.decode(tokens[i]) : "";
			answers.add(a.equals("P") ? "" : a);
		}
		t.put("answers", answers);
		t.put("usetime", q.p("time"));
		if (submit) {
			int right = 0, wrong = 0;
			for (int i = 0; i < answers.size(); i++) {
				String mark = mark(st.find("questions", "guid", items(t).get(i)), answers.get(i));
				right += mark.equals("1") ? 1 : 0;
				wrong += mark.equals("0") ? 1 : 0;
			}
			t.putAll(map("satus", "1", "date", Store.now(), "right", "" + right, "wrong", "" + wrong,
					"correct", (right + wrong == 0 ? 0 : right * 100 / (right + wrong)) + "%"));
		}
		return map();
	}
}
