// Stand-in server (stubs/server): the paths of the account jobs — home, exam areas, register/log in, user info, VIP,
// orders, recharges, payments (payorder/paychargeorder come only after the billing SDK says paid) and member records.
package stubserver;

import static stubserver.Store.map;
import static stubserver.Store.pick;
import static stubserver.Store.s;

import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Account {

	static final String[] VIP_NAMES = { "月度会员", "季度会员", "年度会员" };
	static final int[] VIP_MONTHS = { 1, 3, 12 };
	static final String[] LIST_ROW = { "title", "date", "brief", "guid" };
	static final String[] SPECIAL_ROW = { "name", "brief", "date", "article", "photo", "guid" };

	static void register(StubServer s) throws Exception {
		Store st = s.store;
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		String rsa = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
		byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGMwKDiAFTEMLQkAPsZYATxw2QMAAAAASUVORK5CYII=");
		s.route("/images/pic.png", q -> png);

		// home and exam areas
		s.route("/service/getnewmain2.aspx", q -> {
			Map<String, Object> area = st.find("areas", "name", q.p("area"));
			if (area == null) return null;
			Map<String, Object> r = pick(area, "specialguid", "specialpic");
			r.put("speciallist", columns(st, st.list("specials")));
			r.put("courselist", columns(st, st.list("courses")));
			List<Map<String, Object>> articles = pick(st.list("articles"), "title", "brief", "guid", "readcount", "isbuy", "dPrice", "photo");
			for (Map<String, Object> a : articles) a.put("commentcount", "" + Learning.comments(st, s(a, "guid")).size());
			r.put("articlelist", articles);
			String[] know = { "name", "brief", "count", "guid", "artricle1", "artricle2", "usephoto1", "usephoto2", "usephoto3" };
			r.put("xcknowlist", knows(st, pick(st.filter("knows", "subject", "630060ec6cbd431ea2307efcda6c54be"), know)));
			r.put("sllist", knows(st, pick(st.filter("knows", "subject", "834d6a371971406f9f7dd5afb1eb9b20"), know)));
			r.put("bkzn", pick(st.filter("bkzn", "area", q.p("area")), LIST_ROW));
			return r;
		});
		s.route("/service/getzhaokaolist.aspx", q -> {
			List<Map<String, Object>> l = st.filter("zhaokao", "area", q.p("type"));
			if (!q.p("tag").equals("all")) l.retainAll(st.filter("zhaokao", "tagname", q.p("tag")));
			return map("subjectcount", "" + l.size(), "subjectlist", pick(Store.page(l, q.p("count"), 10), LIST_ROW));
		});
		s.route("/service/getexamarea.aspx", q -> {
			List<Map<String, Object>> l = st.filter("areas", "course", q.p("guid"));
			return map("count", "" + l.size(), "examinfolist", pick(l, "name", "guid"));
		});

		// register, log in, user info
		s.route("/service/registeruser.aspx", q -> {
			String key = newUser(st, q.p("uname"), q.p("upsw"));
			return key == null ? map("status", "0", "message", "用户名已存在") : map("status", "1", "message", key);
		});
		s.route("/mohui.asmx", q -> {
			String key = newUser(st, xml(q.body, "strUserName"), xml(q.body, "strPassWord"));
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<RegisterUserResponse xmlns=\"http://www.exam-service.example/\"><RegisterUserResult>" + (key == null ? "ERROR1" : key)
					+ "</RegisterUserResult></RegisterUserResponse></soap:Body></soap:Envelope>";
		});
		s.route("/service/key.aspx", q -> {
			Map<String, Object> u = st.find("users", "uname", q.p("uname"));
			return u != null && s(u, "pwd").equals(q.p("pwd")) ? map("status", "1", "message", u.get("key"))
					: map("status", "0", "message", "用户名或密码错误");
		});
		s.route("/service/getuserinfo.aspx", q -> {
			Map<String, Object> u = st.user(q.p("guid"));
			return u == null ? null : pick(u, "headimg", "name", "vip", "date");
		});
		s.route("/service/getshowvipinfo.aspx", q -> pick(st.list("vip").get(0), "content", "monthprice", "jdprice", "yearprice"));

		// orders and payment
		s.route("/service/verifyorder.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), o = order(st, u, q.p("guid"));
			if (u != null && (o == null || !o.get("status").equals("待支付"))) {
				Map<String, Object> product = product(st, q.p("type"), q.p("guid"));
				if (product == null) return null;
				o = st.add("orders", map("img", Store.guid(), "order", number(), "user", u.get("key"), "guid", q.p("guid"), "type", q.p("type"),
						"name", product.get("name"), "account", product.get("price"), "status", "待支付", "date", Store.now()));
			}
			return o == null ? null : map("ordernum", o.get("order"), "account", o.get("account"), "coursename", o.get("name"));
		});
		s.route("/service/getalipayrsa.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), o = order(st, u, q.p("guid"));
			if (!q.p("key").equals("a1l2pay3") || o == null) return map("status", "0");
			return map("status", "1", "appid", "2016000000000001", "rsa", rsa, "headimg", u.get("headimg"), "username", u.get("name"),
					"ordernum", o.get("order"), "orderstatus", o.get("status"), "orderaccount", o.get("account"));
		});
		s.route("/service/payorder.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), o = order(st, u, q.p("guid"));
			if (!q.p("key").equals("paymentmili") || o == null || !o.get("status").equals("待支付"))
				return map("status", "0", "message", "支付验证失败");
			o.put("status", "已支付");
			o.put("date", Store.now());
			if (o.get("type").equals("会员")) {
				Calendar c = Calendar.getInstance();
				if (!u.get("vip").equals("0")) c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s(u, "date")));
				c.add(Calendar.MONTH, VIP_MONTHS[Integer.parseInt(s(o, "guid"))]);
				u.put("vip", "1");
				u.put("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
			}
			return map("status", "1", "message", "支付成功");
		});
		s.route("/service/getcoursebuyinfo.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uname")), c = st.find("microcourses", "guid", q.p("guid"));
			if (c == null) return null;
			return map("name", c.get("name"), "username", u == null ? "" : u.get("name"), "price", c.get("price"),
					"account", u == null ? "" : u.get("balance"), "img", c.get("img"), "buy", bought(st, q.p("uname"), q.p("guid")) ? "1" : "0");
		});
		s.route("/service/getspecailbrief.aspx", q -> {
			Map<String, Object> sp = st.find("specials", "guid", q.p("guid"));
			return sp == null ? null : map("isbuy", bought(st, q.p("key"), q.p("guid")) ? "1" : "0", "price", sp.get("price"));
		});
		s.route("/service/deleteorder.aspx", q -> {
			Map<String, Object> o = st.find("orders", "img", q.p("guid"));
			return o == null || !o.get("status").equals("待支付") || !st.remove("orders", "img", q.p("guid")) ? null : map();
		});

		// recharges
		s.route("/service/verifycharge.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid"));
			if (u == null || !q.p("account").matches("[1-9]\\d*")) return null;
			String n = number();
			st.add("charges", map("guid", Store.guid(), "user", u.get("key"), "order", n, "name", n, "account", q.p("account"), "img", "支付宝",
					"status", "待支付", "date", Store.now()));
			return map("ordernum", n, "account", q.p("account"));
		});
		s.route("/service/getalipaychargersa.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), c = charge(st, u, q.p("guid"));
			if (!q.p("key").equals("a1l2pay3") || c == null) return map("status", "0");
			return map("status", "1", "appid", "2016000000000001", "rsa", rsa, "headimg", u.get("headimg"), "username", u.get("name"),
					"useraccount", u.get("balance"), "ordernum", c.get("name"), "orderstatus", c.get("status"), "orderaccount", c.get("account"));
		});
		s.route("/service/paychargeorder.aspx", q -> {
			Map<String, Object> u = st.user(q.p("uguid")), c = charge(st, u, q.p("guid"));
			if (!q.p("key").equals("paymentmili") || c == null || !c.get("status").equals("待支付"))
				return map("status", "0", "message", "支付验证失败");
			c.put("status", "已支付");
			u.put("balance", "" + (Integer.parseInt(s(u, "balance")) + Integer.parseInt(s(c, "account"))));
			return map("status", "1", "message", "充值成功");
		});
		s.route("/service/removecharge.aspx", q -> st.remove("charges", "guid", q.p("guid"))
				? map("status", "1", "message", "已删除") : map("status", "0", "message", "充值记录不存在"));

		// member records
		s.route("/service/getmemberorder.aspx", q -> member(st, q.p("key"), "courselist",
				pick(orders(st, q.p("key"), null, "待支付"), "name", "date", "account", "status", "order", "guid", "img")));
		s.route("/service/getmemberpayedorder.aspx", q -> member(st, q.p("key"), "courselist",
				pick(orders(st, q.p("key"), null, "已支付"), "name", "date", "account", "status", "order", "guid")));
		s.route("/service/getmembercourse.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders(st, q.p("key"), "课程", "已支付"))
				l.add(map("name", o.get("name"), "date", o.get("date"), "account", o.get("account"),
						"img", s(course(st, s(o, "guid")), "img"), "guid", o.get("guid")));
			return member(st, q.p("key"), "courselist", l);
		});
		s.route("/service/getmembercost.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders(st, q.p("key"), null, "已支付"))
				l.add(map("name", o.get("name"), "date", o.get("date"), "account", o.get("account"), "status", "购买" + o.get("type"), "guid", o.get("order")));
			return member(st, q.p("key"), "courselist", l);
		});
		s.route("/service/getcharge.aspx", q -> member(st, q.p("key"), "courselist",
				pick(st.filter("charges", "user", keyOf(st, q.p("key"))), "order", "account", "img", "date", "status", "name", "guid")));
		s.route("/service/getmemberspecial.aspx", q -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders(st, q.p("key"), "专栏", "已支付"))
				l.addAll(columns(st, st.filter("specials", "guid", s(o, "guid"))));
			return member(st, q.p("key"), "courselist", l);
		});
		s.route("/service/getmytrueexaminfo.aspx", q -> member(st, q.p("guid"), "items",
				pick(st.filter("paperrecords", "user", keyOf(st, q.p("guid"))), "name", "date", "guid", "allitem", "correct", "satus", "usetime", "paperguid")));
		s.route("/service/getmyexcriseinfo.aspx", q -> {
			Map<String, Map<String, Object>> kds = new java.util.LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> t : st.filter("tests", "user", keyOf(st, q.p("guid"))))
				kds.put(s(t, "kd"), map("name", t.get("kdname"), "paperguid", Learning.last(Learning.tests(st, q.p("guid"), "kd", s(t, "kd"))).get("date"),
						"guid", t.get("kd")));
			return member(st, q.p("guid"), "items", new ArrayList<Map<String, Object>>(kds.values()));
		});
		s.route("/evaluation/mobianapaper.aspx", q -> {
			Map<String, Object> r = st.find("paperrecords", "guid", q.p("guid"));
			if (r == null) return null;
			StringBuilder b = new StringBuilder("<p>测试时间：" + r.get("date") + "　用时：" + s(r, "usetime") + "秒　正确率：" + s(r, "correct") + "</p><table>"
					+ "<tr><th>题号</th><th>考点</th><th>你的答案</th><th>正确答案</th><th>结果</th></tr>");
			int n = 0;
			for (Object o : (List<?>) r.get("items")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> i = (Map<String, Object>) o;
				b.append("<tr><td>" + ++n + "</td><td>" + s(i, "knowpoint") + "</td><td>" + s(i, "useanswer") + "</td><td>" + s(i, "ckanswer")
						+ "</td><td>" + (s(i, "iserror").equals("1") ? "正确" : s(i, "iserror").equals("0") ? "错误" : s(i, "iserror")) + "</td></tr>");
			}
			return StubServer.page(s(r, "name") + " 真题分析", b + "</table>");
		});
	}

	// creates the user and returns the key, or null when the name is taken
	static String newUser(Store st, String name, String pwd) {
		if (st.find("users", "uname", name) != null) return null;
		String key = Store.guid();
		st.add("users", map("uname", name, "pwd", pwd, "key", key, "name", name,
				"headimg", "http://www.exam-service.example/images/pic.png", "vip", "0", "date", "", "balance", "0"));
		return key;
	}

	// whether the user of this key has paid for the course, special column or VIP level guid
	static boolean bought(Store st, String key, String guid) {
		for (Map<String, Object> o : orders(st, key, null, "已支付"))
			if (o.get("guid").equals(guid)) return true;
		return false;
	}

	// the user's orders of a type (null: all) with a status
	static List<Map<String, Object>> orders(Store st, String key, String type, String status) {
		List<Map<String, Object>> l = st.filter("orders", "user", keyOf(st, key));
		l.retainAll(st.filter("orders", "status", status));
		if (type != null) l.retainAll(st.filter("orders", "type", type));
		return l;
	}

	// the user's order for a product, a pending one first
	private static Map<String, Object> order(Store st, Map<String, Object> u, String guid) {
		if (u == null) return null;
		for (String status : new String[] { "待支付", "已支付" })
			for (Map<String, Object> o : orders(st, s(u, "key"), null, status))
				if (o.get("guid").equals(guid)) return o;
		return null;
	}

	private static Map<String, Object> charge(Store st, Map<String, Object> u, String ordernum) {
		if (u == null) return null;
		for (Map<String, Object> c : st.filter("charges", "name", ordernum))
			if (c.get("user").equals(u.get("key"))) return c;
		return null;
	}

	// column (or course) rows, their article count taken from the articles or lessons behind them
	static List<Map<String, Object>> columns(Store st, List<Map<String, Object>> l) {
		List<Map<String, Object>> rows = pick(l, SPECIAL_ROW);
		for (Map<String, Object> r : rows) {
			int n = st.filter("docs", "special", s(r, "guid")).size();
			for (Map<String, Object> node : st.filter("coursenodes", "course", s(r, "guid")))
				if (s(node, "nodetype").equals("2")) n++;
			r.put("article", "" + n);
		}
		return rows;
	}

	// knowledge rows: their article count, first two titles and the photos of up to three learners, from their articles
	private static List<Map<String, Object>> knows(Store st, List<Map<String, Object>> rows) {
		for (Map<String, Object> k : rows) {
			List<Map<String, Object>> docs = st.filter("docs", "know", s(k, "guid"));
			Set<Object> photos = new LinkedHashSet<Object>();
			for (Map<String, Object> d : docs)
				for (Map<String, Object> r : st.filter("readtimes", "target", s(d, "guid")))
					photos.add(Learning.who(st, r).get("headimg"));
			List<Object> p = new ArrayList<Object>(photos);
			k.put("count", "" + docs.size());
			for (int i = 0; i < 3; i++) {
				if (i < 2) k.put("artricle" + (i + 1), i < docs.size() ? docs.get(i).get("title") : "");
				k.put("usephoto" + (i + 1), i < p.size() && p.get(i) != null ? p.get(i) : "");
			}
		}
		return rows;
	}

	// a course sold on its own: a micro course or a paid lesson of a course outline
	private static Map<String, Object> course(Store st, String guid) {
		Map<String, Object> c = st.find("microcourses", "guid", guid);
		return c != null ? c : st.find("coursenodes", "guid", guid);
	}

	// name and price of what an order buys: a micro course (课程), a special column (专栏) or a VIP level 0/1/2 (会员)
	private static Map<String, Object> product(Store st, String type, String guid) {
		if (type.equals("课程")) return course(st, guid);
		if (type.equals("专栏")) return st.find("specials", "guid", guid);
		if (!type.equals("会员") || !guid.matches("[012]")) return null;
		int i = Integer.parseInt(guid);
		return map("name", VIP_NAMES[i], "price", st.list("vip").get(0).get(new String[] { "monthprice", "jdprice", "yearprice" }[i]));
	}

	// the member lists' header (head image, name, VIP text) and their list; null for an unknown key
	private static Map<String, Object> member(Store st, String key, String listName, List<Map<String, Object>> list) {
		Map<String, Object> u = st.user(key);
		if (u == null) return null;
		return map("headimg", u.get("headimg"), "username", u.get("name"), "vip", u.get("vip").equals("0") ? "普通用户" : "VIP会员 " + u.get("date"),
				listName, list);
	}

	// the stored form of a key (paths may send it upper-cased), "-" for an unknown one
	static String keyOf(Store st, String key) {
		Map<String, Object> u = st.user(key);
		return u == null ? "-" : s(u, "key");
	}

	private static String number() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (1000 + Math.random() * 9000);
	}

	private static String xml(String body, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(body);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
	}
}
