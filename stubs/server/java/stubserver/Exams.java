// Stand-in server (stubs/server): the paths of the exam jobs — past-paper database, 行测/申论 sections, paper practice
// (getpieceexam, savetrueexampaper: saved answers and scored records in "paperrecords"), results and analyses, 考点 units and
// training lists (getkdpxinfo reads the "tests" of the exercise engine in Learning), search, mock papers, outline, error
// reports and the exam pages. Data: "papers" {guid, title, subject, area, kind 国考/省考, mock "1"/"0", date, examtime, hege},
// "questions" (paper, no, kd = knowledge point or 申论 kd, ...), "kds" and "kdpoints" (行测 points by unit; a 申论 kd is
// its own point), "ziliao", "kdcourses" (lectures by point/tag/kd guid), "outlines", "errorreports"; the "answers" posted
// under a question (Learning).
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
 * Registers the exam routes on the server. Each lambda reads request values through q.p or q.raw
 * and builds response maps from the shared Store collections. Paper lists come from papers(),
 * which filters by subject, area and mock flag and sorts by the date string, newest first; lnzt
 * adds each paper's question count and whether the key has an open record. Answer strings are
 * split by tokens(), and a missing position counts as "P", which means unanswered. resolve() marks
 * each question with Learning.mark, so paper scores and exercise scores agree. savetrueexampaper
 * replaces the user's open record before adding the new one, and its percentage counts only
 * non-主观题 questions with integer division: 2 right of 3 marked gives 66%. Lecture pages from
 * pieces() add the past-paper questions of non-mock papers as one extra piece.
 */
class Exams {

	static final String XC = "630060ec6cbd431ea2307efcda6c54be", SL = "834d6a371971406f9f7dd5afb1eb9b20";
	static final String PIC = "http://www.exam-service.example/images/pic.png";

	static void register(StubServer s) {
		Store st = s.store;

		// past-paper database: questions of the past papers, by words, knowledge point and 国考/省考, 10 a page
		s.route("/service/getexamdatabase.aspx", q -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : papers(st, null, "", "0"))
				if (q.p("type").equals("all") || q.p("type").equals(p.get("kind")))
					for (Map<String, Object> x : st.filter("questions", "paper", s(p, "guid")))
						if ((q.p("unitguid").equals("all") || q.p("unitguid").equals(x.get("kd")))
								&& (q.p("guid").equals("all") || text(p, x).contains(q.p("guid"))))
							rows.add(map("name", p.get("title") + " 第" + x.get("no") + "题", "brief", plain(x), "guid", x.get("guid")));
			return map("count", "" + rows.size(), "resourcelist", Store.page(rows, q.p("count"), 10));
		});
		s.route("/service/getnewmainexamdatabaseselectknow.aspx", q -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> k : st.list("kds")) {
				List<Map<String, Object>> ps = pick(st.filter("kdpoints", "kd", s(k, "guid")), "name", "guid");
				l.add(map("name", k.get("name"), "knowlist", ps.isEmpty() ? Arrays.asList(pick(k, "name", "guid")) : ps));
			}
			return map("count", "" + l.size(), "unitlist", l);
		});
		s.route("/service/getnewmainexamviewinfo.aspx", q -> {
			Map<String, Object> x = st.find("questions", "guid", q.p("guid")), p = x == null ? null : st.find("papers", "guid", s(x, "paper"));
			if (p == null) return null;
			Map<String, Object> z = st.find("ziliao", "guid", s(x, "zlguid"));
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> a : st.filter("answers", "target", q.p("guid"))) {
				Map<String, Object> u = Learning.who(st, a);
				l.add(map("name", u.get("name"), "date", a.get("time"), "photo", u.get("headimg"), "content", b64(s(a, "body"))));
			}
			return map("papername", p.get("title"), "title", b64(s(x, "title")), "tagname", p.get("kind"), "unitname", x.get("know"),
					"ziliao", z == null ? "" : b64(s(z, "content")), "infolist", l);
		});

		// 行测/申论 sections
		s.route("/service/getxcinfo.aspx", q -> {
			List<Map<String, Object>> ps = papers(st, q.p("guid"), q.p("area"), "0");
			Map<String, Object> p = ps.isEmpty() ? map() : ps.get(0);
			return map("examcount", "" + ps.size(), "examName", s(p, "title"), "examGuid", s(p, "guid"), "isSave", isSave(st, q.p("key"), s(p, "guid")),
					"kdinfolist", pick(st.filter("kds", "subject", q.p("guid")), "name", "guid"));
		});
		s.route("/service/getnewxc.aspx", q -> {
			List<Map<String, Object>> ps = papers(st, q.p("guid"), q.p("area"), "0");
			List<Map<String, Object>> sp = Account.columns(st, st.filter("specials", "subject", q.p("guid")));
			return map("eaxmpic", PIC, "examguid", ps.isEmpty() ? "" : ps.get(0).get("guid"), "count", "" + ps.size(), "lnztlist", lnzt(st, ps, q.p("key")),
					"unitlist", grouped(st.filter("kds", "subject", q.p("guid")), "group"), "speciallist", sp, "specialcount", "" + sp.size());
		});
		// an empty xcguid asks for the mock papers (模考) of both subjects
		s.route("/service/getlnzt.aspx", q -> {
			boolean mk = q.p("xcguid").isEmpty();
			List<Map<String, Object>> xc = papers(st, mk ? XC : subject(st, q.p("xcguid")), q.p("area"), mk ? "1" : "0");
			Map<String, Object> r = map("examguid", xc.isEmpty() ? "" : xc.get(0).get("guid"), "eaxmpic", PIC, "count", "" + xc.size(),
					"xclist", lnzt(st, xc, q.p("key")));
			if (mk || !q.p("slguid").isEmpty())
				r.put("sllist", lnzt(st, papers(st, mk ? SL : subject(st, q.p("slguid")), q.p("area"), mk ? "1" : "0"), q.p("key")));
			return r;
		});
		s.route("/service/getunitknowlist.aspx", q -> {
			List<Map<String, Object>> l = grouped(st.filter("kdpoints", "kd", q.p("key")), "unit");
			return l.isEmpty() ? null : map("unitcount", "" + l.size(), "unitlist", l);
		});
		s.route("/service/getmnst.aspx", q -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> p : papers(st, subject(st, q.p("guid")), "", "1"))
				l.add(map("title", p.get("title"), "brief", p.get("date"), "examtime", p.get("examtime"), "guid", p.get("guid"),
						"examcount", "" + st.filter("questions", "paper", s(p, "guid")).size()));
			return map("items", l);
		});

		// paper practice: the questions (type 3 with the saved answers and time), save and submit, results
		s.route("/service/getpieceexam.aspx", q -> {
			Map<String, Object> p = st.find("papers", "guid", q.p("guid")), rec = q.p("type").equals("3") ? open(st, q.p("key"), q.p("guid")) : null;
			if (p == null) return null;
			List<String> a = tokens(rec == null ? "" : s(rec, "answer"));
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> x : st.filter("questions", "paper", q.p("guid"))) {
				String t = l.size() < a.size() ? a.get(l.size()) : "P";
				Map<String, Object> m = pick(x, "guid", "type", "know", "zlguid", "brief", "fenshu", "strAnswer");
				m.put("userAnswer", t.equals("P") ? "" : t);
				m.put("item_list", Arrays.asList(map("title", b64(s(x, "title")), "guid", x.get("guid"), "select", x.get("select"))));
				l.add(m);
			}
			return map("tguid", p.get("guid"), "name", p.get("title"), "usetime", rec == null ? "0" : s(rec, "usetime"), "pieceexam", l);
		});
		s.route("/service/savetrueexampaper.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), p = st.find("papers", "guid", q.p("guid"));
			if (u == null || p == null || !q.p("type").matches("[01]") || !q.p("time").matches("\\d+")) return null;
			st.list("paperrecords").remove(open(st, q.p("uguid"), q.p("guid")));
			Map<String, Object> rec = map("guid", Store.guid(), "user", u.get("key"), "paperguid", p.get("guid"), "name", p.get("title"),
					"date", Store.now(), "satus", q.p("type"), "usetime", q.p("time"));
			if (q.p("type").equals("0")) {
				rec.put("answer", q.raw("answer"));
				rec.put("items", new ArrayList<Object>());
			} else {
				List<Map<String, Object>> items = resolve(st, q.p("guid"), q.raw("answer"));
				int right = 0, marked = 0;
				for (Map<String, Object> i : items) {
					if (i.get("iserror").equals("1")) right++;
					if (!i.get("tixing").equals(Learning.KINDS[2])) marked++;
				}
				rec.putAll(map("items", items, "allitem", "" + items.size(), "correct", marked == 0 ? "-" : right * 100 / marked + "%"));
			}
			st.add("paperrecords", rec);
			return map();
		});
		s.route("/service/getevluatetrueexam.aspx", q -> {
			Map<String, Object> r = st.find("paperrecords", "guid", q.p("guid"));
			if (r == null) return null;
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> i : list(r.get("items")))
				if (q.p("type").equals("0") || i.get("iserror").equals("0")) l.add(i);
			return map("items", l);
		});
		// type 2: the answers posted under a question, newest first as the app adds them, then its analysis; otherwise the paper resolved
		// for an answer string
		s.route("/service/getpieceresolveexam.aspx", q -> {
			if (!q.p("type").equals("2"))
				return st.find("papers", "guid", q.p("guid")) == null ? null : map("items", resolve(st, q.p("guid"), q.raw("answer")));
			Map<String, Object> x = st.find("questions", "guid", q.p("guid"));
			if (x == null) return null;
			List<Object> l = new ArrayList<Object>(Arrays.asList(map("username", "试题解析", "answer", b64(s(x, "analysis")), "type", "0")));
			for (Map<String, Object> a : st.filter("answers", "target", q.p("guid")))
				l.add(0, map("username", Learning.who(st, a).get("name"), "answer", b64(s(a, "body")), "type", "1"));
			return map("items", l);
		});
		s.route("/evaluation/fenxitruepaper.aspx", q -> {
			Map<String, Object> p = st.find("papers", "guid", q.p("guid"));
			if (p == null) return null;
			Map<Object, Integer> right = new LinkedHashMap<Object, Integer>();
			int n = 0;
			for (Map<String, Object> r : st.filter("paperrecords", "paperguid", q.p("guid"))) {
				if (s(r, "satus").equals("0")) continue;
				n++;
				for (Map<String, Object> i : list(r.get("items")))
					if (i.get("iserror").equals("1")) right.merge(i.get("guid"), 1, Integer::sum);
			}
			StringBuilder b = new StringBuilder("<p>共" + n + "人次交卷</p><table><tr><th>题号</th><th>考点</th><th>正确答案</th><th>正确率</th></tr>");
			for (Map<String, Object> x : st.filter("questions", "paper", q.p("guid")))
				b.append("<tr><td>" + x.get("no") + "</td><td>" + x.get("know") + "</td><td>" + x.get("strAnswer") + "</td><td>"
						+ (n == 0 ? "-" : right.getOrDefault(x.get("guid"), 0) * 100 / n + "%") + "</td></tr>");
			return StubServer.page(p.get("title") + " 试卷报告", b + "</table>");
		});

		// 考点 study (lectures and their pages) and training (the user's tests of a point, its analysis page)
		s.route("/service/getkdcourseinfo.aspx", q -> {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> p : pieces(st, q.p("guid")))
				l.add(map("name", p.get("name"), "guid", p.get("guid"), "resourcelist", pick(list(p.get("resources")), "guid", "name")));
			return l.isEmpty() ? null : map("piecelist", l);
		});
		Route lecture = q -> {
			List<Map<String, Object>> ps = pieces(st, q.p("guid"));
			if (ps.isEmpty()) return null;
			Map<String, Object> u = st.user(q.p("key"));
			StringBuilder b = new StringBuilder("<script>function funFromjs(g){document.getElementById(g).scrollIntoView();}</script>");
			for (Map<String, Object> p : ps) {
				b.append("<h4 id=\"" + p.get("guid") + "\">" + p.get("name") + "</h4>");
				for (Map<String, Object> r : list(p.get("resources"))) {
					b.append("<div id=\"" + r.get("guid") + "\"><h5>" + r.get("name") + "</h5>");
					if (r.containsKey("paper"))
						b.append(r.get("title") + "<a href=\"javascript:myObj.openExamView('" + r.get("guid") + "|" + r.get("paper") + "|" + r.get("papername")
								+ "')\">查看解析</a>");
					else if (s(r, "vip").equals("1") && (u == null || s(u, "vip").equals("0")))
						b.append("<a href=\"javascript:myObj.openvip()\">开通会员查看本节</a>");
					else b.append(r.get("content"));
					b.append("</div>");
				}
			}
			return StubServer.page(name(st, q.p("guid")), b.toString());
		};
		for (String page : new String[] { "mobishow", "mobitagshow", "mboishowsltag" })
			s.route("/classroom/" + page + ".aspx", lecture);
		s.route("/service/getkdpxinfo.aspx", q -> {
			List<Map<String, Object>> l = Learning.tests(st, q.p("uguid"), "kd", q.p("guid"));
			Collections.reverse(l);
			return map("items", pick(l, "name", "usetime", "correct", "satus", "guid", "allitem", "paperguid"));
		});
		s.route("/evaluation/mobiknowana.aspx", q -> {
			if (st.user(q.p("key")) == null) return StubServer.page(name(st, q.p("guid")) + " 练习分析", "<p>登录后查看你的练习分析</p>");
			int n = 0, items = 0;
			StringBuilder b = new StringBuilder("<table><tr><th>练习</th><th>时间</th><th>正确率</th></tr>");
			for (Map<String, Object> t : Learning.tests(st, q.p("key"), "kd", q.p("guid")))
				if (!s(t, "satus").equals("0")) {
					n++;
					items += Integer.parseInt(s(t, "allitem"));
					b.append("<tr><td>" + t.get("name") + "</td><td>" + t.get("date") + "</td><td>" + t.get("correct") + "</td></tr>");
				}
			return StubServer.page(name(st, q.p("guid")) + " 练习分析", "<p>已完成练习" + n + "次，共" + items + "题</p>" + b + "</table>");
		});

		// search: 行测 questions by words in the question, its point or its paper's name, 10 a page; no words, no questions
		s.route("/service/searchexam.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : papers(st, q.p("course"), "", null))
				for (Map<String, Object> x : st.filter("questions", "paper", s(p, "guid")))
					if (!q.p("key").isEmpty() && text(p, x).contains(q.p("key")))
						l.add(map("title", plain(x), "select", p.get("title"), "guid", x.get("guid")));
			return map("count", "" + l.size(), "items", Store.page(l, q.p("count"), 10));
		});
		s.route("/service/getshowexminfo.aspx", q -> {
			Map<String, Object> x = st.find("questions", "guid", q.p("guid")), p = x == null ? null : st.find("papers", "guid", s(x, "paper"));
			return p == null ? null : map("items", Arrays.asList(map("know", x.get("know"), "title", b64(s(x, "title")), "analysis", b64(s(x, "analysis")),
					"guid", x.get("guid"), "knowguid", x.get("kd"), "papername", p.get("title"), "paperguid", p.get("guid"))));
		});

		// outline and error reports
		s.route("/service/getexamoutline.aspx", q -> {
			List<Map<String, Object>> l = st.filter("outlines", "category", q.p("guid"));
			l.retainAll(st.filter("outlines", "type", q.p("type")));
			List<Map<String, Object>> out = pick(l, "title", "date", "subject", "course", "brief");
			for (int i = 0; i < l.size(); i++) out.get(i).put("content", b64(s(l.get(i), "content")));
			return map("count", "" + out.size(), "outlist", out);
		});
		s.route("/service/repeortexamerror.aspx", q -> {
			if (q.p("content").trim().isEmpty()) return null;
			st.add("errorreports", map("guid", Store.guid(), "user", q.p("key"), "papername", q.p("papernaem"), "examno", q.p("examno"),
					"content", q.p("content"), "date", Store.now()));
			return map();
		});
	}

	// the subject (行测/申论) of a course of the older subject path (Learning's "milicourses"), else the guid itself
	static String subject(Store st, String guid) {
		Map<String, Object> c = st.find("milicourses", "guid", guid);
		return c == null ? guid : s(c, "exam");
	}

	// the papers of a subject (null: all) and area ("": all), mock or not (null: both), newest first
	static List<Map<String, Object>> papers(Store st, String subject, String area, String mock) {
		List<Map<String, Object>> l = st.filter("papers", "subject", subject);
		if (!area.isEmpty()) l.retainAll(st.filter("papers", "area", area));
		if (mock != null) l.retainAll(st.filter("papers", "mock", mock));
		l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
		return l;
	}

	static List<Map<String, Object>> lnzt(Store st, List<Map<String, Object>> papers, String key) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : papers)
			l.add(map("title", p.get("title"), "examtime", p.get("examtime"), "examcount", "" + st.filter("questions", "paper", s(p, "guid")).size(),
					"hege", p.get("hege"), "isSave", isSave(st, key, s(p, "guid")), "guid", p.get("guid")));
		return l;
	}

	// the user's saved, not yet submitted answers to a paper
	static Map<String, Object> open(Store st, String key, String paper) {
		for (Map<String, Object> r : st.filter("paperrecords", "paperguid", paper))
			if (r.get("user").equals(Account.keyOf(st, key)) && s(r, "satus").equals("0")) return r;
		return null;
	}

	static String isSave(Store st, String key, String paper) {
		return open(st, key, paper) == null ? "0" : "1";
	}

	// the answer string as sent: one token per question joined with '$', each %-encoded on its own
	static List<String> tokens(String raw) {
		List<String> l = new ArrayList<String>();
		if (!raw.isEmpty())
			for (String t : raw.split("\\$", -1)) l.add(Req.decode(t));
		return l;
	}

	// each question of the paper marked against the answer string as the exercise engine marks it (Learning.mark)
	static List<Map<String, Object>> resolve(Store st, String paper, String raw) {
		List<String> a = tokens(raw);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> x : st.filter("questions", "paper", paper)) {
			String t = l.size() < a.size() ? a.get(l.size()) : "P";
			l.add(map("guid", x.get("guid"), "content", b64(s(x, "title")), "iserror", Learning.mark(x, t.equals("P") ? "" : t), "fenshu", x.get("fenshu"),
					"tixing", Learning.KINDS[Integer.parseInt(s(x, "type"))], "knowpoint", x.get("know"), "useanswer", t.equals("P") ? "未作答" : t,
					"ckanswer", x.get("strAnswer"), "zlguid", x.get("zlguid")));
		}
		return l;
	}

	// rows grouped by a field: [{name: value, knowlist: [{name, guid}]}]
	static List<Map<String, Object>> grouped(List<Map<String, Object>> rows, String field) {
		Map<String, List<Object>> g = new LinkedHashMap<String, List<Object>>();
		for (Map<String, Object> r : rows) g.computeIfAbsent(s(r, field), k -> new ArrayList<Object>()).add(pick(r, "name", "guid"));
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, List<Object>> e : g.entrySet()) l.add(map("name", e.getKey(), "knowlist", e.getValue()));
		return l;
	}

	// a lecture's pieces, then its past-paper questions as the piece 真题例析
	static List<Map<String, Object>> pieces(Store st, String guid) {
		Map<String, Object> c = st.find("kdcourses", "guid", guid);
		List<Map<String, Object>> l = c == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list(c.get("pieces")));
		List<Map<String, Object>> ex = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> x : st.filter("questions", "kd", guid)) {
			Map<String, Object> p = st.find("papers", "guid", s(x, "paper"));
			if (s(p, "mock").equals("0"))
				ex.add(map("guid", x.get("guid"), "name", p.get("title") + " 第" + x.get("no") + "题", "title", x.get("title"), "paper", p.get("guid"),
						"papername", p.get("title")));
		}
		if (!ex.isEmpty()) l.add(map("name", "真题例析", "guid", guid, "resources", ex));
		return l;
	}

	static String name(Store st, String guid) {
		for (String c : new String[] { "kdcourses", "kdpoints", "kds" })
			if (st.find(c, "guid", guid) != null) return s(st.find(c, "guid", guid), "name");
		return "";
	}

	static String plain(Map<String, Object> x) {
		return s(x, "title").replaceAll("<[^>]+>", " ").replaceAll(" +", " ").trim();
	}

	static String text(Map<String, Object> p, Map<String, Object> x) {
		return plain(x) + " " + x.get("know") + " " + p.get("title");
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Object o) {
		return (List<Map<String, Object>>) o;
	}
}
