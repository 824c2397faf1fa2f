// Stand-in server (stubs/server): the paths of the reading jobs — guides (备考指南), announcements (招考公告), policies, study
// materials (备考资料), civil-service jobs, training institutions (comments come from "comments", written by submentcomment),
// feedback, about texts, the viewer pages and pieces.
package stubserver;

import static stubserver.Store.map;
import static stubserver.Store.pick;
import static stubserver.Store.s;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Reading {

	static final int PAGE = 10;

	static void register(StubServer s) {
		Store st = s.store;

		// 备考指南: subject, area tag ("all"), search words ("all"), paging
		s.route("/service/getbkznlist.aspx", q -> {
			List<Map<String, Object>> all = st.filter("bkzn", "subject", q.p("guid")), l = new ArrayList<Map<String, Object>>();
			Set<String> tags = new LinkedHashSet<String>();
			tags.add("全部");
			for (Map<String, Object> r : all) {
				tags.add(s(r, "tag"));
				String words = s(r, "title") + " " + s(r, "keywords") + " " + s(r, "brief");
				if ((q.p("tag").equals("all") || q.p("tag").equals(r.get("tag"))) && (q.p("search").equals("all") || words.contains(q.p("search"))))
					l.add(r);
			}
			List<Map<String, Object>> taglist = new ArrayList<Map<String, Object>>();
			for (String t : tags) taglist.add(map("tag", t));
			return map("count", "" + l.size(), "bkznlist", pick(Store.page(l, q.p("count"), PAGE), "title", "date", "tag", "keywords", "brief", "guid"),
					"taglist", taglist);
		});
		s.route("/evaluation/mobishowbkzn.aspx", q -> {
			Map<String, Object> r = st.find("bkzn", "guid", q.p("guid"));
			if (r == null) r = st.find("zhengce", "guid", q.p("guid"));
			return r == null ? null : StubServer.page(s(r, "title"), "<p>" + s(r, "date") + "</p>" + s(r, "content"));
		});

		// 招考公告 (list in Account) and 政策文件: tags of the course, lists by exam type and tag name
		s.route("/service/getzhaokaotaglist.aspx", q -> tags(st, "zhaokaotags", q.p("guid")));
		s.route("/service/getzhengcetaglist.aspx", q -> tags(st, "zhengcetags", q.p("guid")));
		s.route("/service/getzhengcelist.aspx", q -> {
			List<Map<String, Object>> l = st.filter("zhengce", "area", q.p("type"));
			if (!q.p("tag").equals("all")) l.retainAll(st.filter("zhengce", "tagname", q.p("tag")));
			return map("subjectcount", "" + l.size(), "subjectlist", pick(Store.page(l, q.p("count"), PAGE), Account.LIST_ROW));
		});
		s.route("/evaluation/mobishowzkgg.aspx", q -> {
			Map<String, Object> r = st.find("zhaokao", "guid", q.p("guid"));
			return r == null ? null : StubServer.page(s(r, "title"), "<p>" + s(r, "date") + "</p>" + s(r, "content"));
		});

		// 备考资料: articles by tag (a kd of exams.json, or "all") and subject ("null" when not sent); the tag choices
		s.route("/service/getbeikaolist.aspx", q -> {
			List<Map<String, Object>> l = st.filter("beikao", "tag", q.p("guid").equals("all") ? null : q.p("guid"));
			if (!q.p("subguid").equals("null")) l.retainAll(st.filter("beikao", "subject", q.p("subguid")));
			return map("subjectcount", "" + l.size(), "subjectlist", pick(Store.page(l, q.p("count"), PAGE), "title", "date", "tagname", "guid"));
		});
		s.route("/service/getkdlist.aspx", q -> {
			List<Map<String, Object>> l = st.filter("kds", "subject", q.p("subguid"));
			return map("count", "" + l.size(), "examinfolist", pick(l, "name", "guid"));
		});
		s.route("/service/getkdbeikaolist.aspx", q -> {
			List<Map<String, Object>> units = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> u : st.filter("beikaounits", "tree", q.p("guid")))
				units.add(map("name", u.get("name"), "knowlist", pick(st.filter("kds", "subject", s(u, "guid")), "name", "guid")));
			return map("unitcount", "" + units.size(), "unitlist", units);
		});
		s.route("/evaluation/mobilereadarticle.aspx", q -> {
			Map<String, Object> r = st.find("beikao", "guid", q.p("guid"));
			return r == null ? null : StubServer.page(s(r, "title"), "<p>" + s(r, "date") + " " + s(r, "tagname") + "</p>" + s(r, "content"));
		});

		// jobs seeded with "yearsago" are of that many years before the current one (the year the search screen opens on)
		for (Map<String, Object> r : st.list("jobs"))
			if (r.containsKey("yearsago")) r.put("zhaokaoyear", "" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(s(r, "yearsago"))));
		// 职位查询: year, exam type, 职位类别 (sent as city), 招考单位 (sent as unit), nature and department from the nature list
		s.route("/service/getgwyworklist.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : st.filter("jobs", "gwytype", q.p("gwytype")))
				if (r.get("zhaokaoyear").equals(q.p("year")) && s(r, "workername").contains(q.p("city")) && s(r, "unitname").contains(q.p("unit"))
						&& (q.p("nature").isEmpty() || r.get("unitproperties").equals(q.p("nature")))
						&& (q.p("department").isEmpty() || r.get("unitpart").equals(q.p("department"))))
					l.add(r);
			return map("count", "" + l.size(), "items", pick(Store.page(l, q.p("count"), PAGE), "guid", "workername", "unitname", "personnum",
					"workerbrief", "education", "major", "degree", "ration", "phoen"));
		});
		s.route("/service/getnaturelist.aspx", q -> {
			Map<String, Set<String>> natures = new LinkedHashMap<String, Set<String>>();
			for (Map<String, Object> r : st.filter("jobs", "gwytype", q.p("examtype"))) {
				if (!natures.containsKey(s(r, "unitproperties"))) natures.put(s(r, "unitproperties"), new LinkedHashSet<String>());
				natures.get(s(r, "unitproperties")).add(s(r, "unitpart"));
			}
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map.Entry<String, Set<String>> e : natures.entrySet()) l.add(map("name", e.getKey(), "unitlist", new ArrayList<String>(e.getValue())));
			return map("count", "" + l.size(), "naturelist", l);
		});

		// 培训机构: filtered by city and category (a group guid takes in its children); "all" or a missing value filters nothing
		s.route("/service/getpxjglist.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>(), provinces = new ArrayList<Map<String, Object>>(),
					categories = new ArrayList<Map<String, Object>>();
			Map<String, List<Map<String, Object>>> cities = new LinkedHashMap<String, List<Map<String, Object>>>();
			for (Map<String, Object> r : st.list("pxjg")) {
				if (!cities.containsKey(s(r, "province"))) cities.put(s(r, "province"), new ArrayList<Map<String, Object>>());
				cities.get(s(r, "province")).add(map("cityname", r.get("city")));
				Map<String, Object> cat = st.find("pxjgcategories", "guid", s(r, "category"));
				if ((any(q.p("area")) || q.p("area").equals(r.get("city")))
						&& (any(q.p("category")) || q.p("category").equals(r.get("category")) || q.p("category").equals(cat.get("parent"))))
					l.add(map("name", r.get("name"), "logimg", r.get("logimg"), "commentcount", "" + st.filter("comments", "target", s(r, "guid")).size(),
							"guid", r.get("guid"), "courselist", pick(st.filter("pxjgcourses", "pxjg", s(r, "guid")), "name", "brief", "img", "guid")));
			}
			for (Map.Entry<String, List<Map<String, Object>>> e : cities.entrySet()) provinces.add(map("name", e.getKey(), "citylist", e.getValue()));
			for (Map<String, Object> g : st.filter("pxjgcategories", "parent", ""))
				categories.add(map("name", g.get("name"), "guid", g.get("guid"), "childlist", pick(st.filter("pxjgcategories", "parent", s(g, "guid")), "name", "guid")));
			return map("provincelist", provinces, "pxjgcount", "" + l.size(), "pxjglist", l, "categorylist", categories);
		});
		s.route("/service/getpxjghome.aspx", q -> {
			Map<String, Object> r = st.find("pxjg", "guid", q.p("guid"));
			if (r == null) return null;
			Map<String, Object> out = pick(r, "logimg", "name", "phone", "address", "brief");
			out.put("pxjglist", comments(st, q.p("guid")));
			return out;
		});
		s.route("/service/getpxjgcourse.aspx", q -> {
			Map<String, Object> r = st.find("pxjg", "guid", q.p("guid"));
			if (r == null) return null;
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : st.filter("pxjgcourses", "pxjg", q.p("guid"))) {
				Map<String, Object> row = pick(c, "name", "type", "level", "price", "brief", "keshi", "img", "guid");
				row.put("commentcount", "" + st.filter("comments", "target", s(c, "guid")).size());
				l.add(row);
			}
			return map("logimg", r.get("logimg"), "name", r.get("name"), "coursecount", "" + l.size(), "courselist", l);
		});
		s.route("/service/getpxjgcourseinfo.aspx", q -> {
			Map<String, Object> c = st.find("pxjgcourses", "guid", q.p("guid"));
			if (c == null) return null;
			Map<String, Object> out = pick(c, "img", "name", "brief", "type", "guid");
			out.put("phone", st.find("pxjg", "guid", s(c, "pxjg")).get("phone"));
			out.put("pxjglist", comments(st, q.p("guid")));
			return out;
		});

		// 意见反馈: messages of users (user = key) and of the staff (user "", to = the user answered, or "" for everyone)
		s.route("/service/sendfeedback.aspx", q -> {
			Map<String, Object> u = st.user(q.p("key"));
			if (u == null || q.p("content").isEmpty()) return null;
			Map<String, Object> m = st.add("feedback", map("guid", Store.guid(), "user", u.get("key"), "to", "", "text", q.p("content"), "date", Store.now()));
			return map("isErr", "0", "date", m.get("date"), "headimg", u.get("headimg"), "name", u.get("name"));
		});
		s.route("/service/getnewfeedback.aspx", q -> {
			String key = Account.keyOf(st, q.p("key"));
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : st.list("feedback")) {
				if (q.p("type").equals("1") && !m.get("user").equals(key) && !m.get("to").equals(key)) continue;
				Map<String, Object> u = st.user(s(m, "user"));
				l.add(map("text", m.get("text"), "isComMeg", m.get("user").equals(key) ? "1" : "0", "date", m.get("date"),
						"headimg", u == null ? "http://www.exam-service.example/images/pic.png" : u.get("headimg"), "name", u == null ? "客服" : u.get("name")));
			}
			return map("chartmsg", l);
		});

		// about texts, viewer pages, pieces
		s.route("/service/aboutme.aspx", q -> {
			Map<String, Object> r = st.find("about", "key", q.p("key"));
			return r == null ? null : map("content", Store.b64(s(r, "content")));
		});
		s.route("/evaluation/mobishowmtjg.aspx", q -> {
			Map<String, Object> area = st.find("areas", "guid", q.p("guid"));
			for (Map<String, Object> r : st.filter("mtjg", "area", area == null ? "" : s(area, "name")))
				if (r.get("type").equals(q.p("type"))) return StubServer.page(s(r, "title"), s(r, "content"));
			return null;
		});
		s.route("/evaluation/mobishowziliao.aspx", q -> {
			Map<String, Object> r = st.find("ziliao", "guid", q.p("guid"));
			return r == null ? null : StubServer.page(s(r, "title"), s(r, "content"));
		});
		s.route("/service/pieceinfo.aspx", q -> {
			Map<String, Object> r = st.find("pieces", "guid", q.p("guid"));
			if (r == null) return null;
			String type = q.p("type");
			return map("title", r.get("title"), "content", type.equals("1") ? Store.b64(s(r, "content")) : s(r, type.equals("2") ? "audio" : "video"));
		});
	}

	private static boolean any(String v) {
		return v.equals("all") || v.equals("null");
	}

	private static Map<String, Object> tags(Store st, String coll, String course) {
		List<Map<String, Object>> l = st.filter(coll, "course", course);
		return map("count", "" + l.size(), "examinfolist", pick(l, "name", "guid"));
	}

	// the comments on an institution or its course as PxjgCommentInfo rows
	private static List<Map<String, Object>> comments(Store st, String target) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : st.filter("comments", "target", target)) {
			Map<String, Object> u = st.user(s(c, "user"));
			l.add(map("name", u == null ? "" : u.get("name"), "content", c.get("content"), "date", c.get("date"), "headimg", u == null ? "" : u.get("headimg")));
		}
		return l;
	}
}
