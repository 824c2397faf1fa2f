// Stand-in server (stubs/server): the in-memory data, loaded from every stubs/server/seed/*.json ({"collection": [records]});
// records of one collection with the same "guid" in several files are merged. Writes stay for the rest of the run.
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class Store {

	private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<String, List<Map<String, Object>>>();

	Store(File seedDir) throws Exception {
		File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
		Arrays.sort(files);
		for (File f : files) {
			Map<String, List<Map<String, Object>>> seed = new ObjectMapper().readValue(f,
					new TypeReference<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
					});
			for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet())
				for (Map<String, Object> r : e.getValue()) {
					Map<String, Object> old = r.get("guid") == null ? null : find(e.getKey(), "guid", (String) r.get("guid"));
					if (old != null) old.putAll(r);
					else add(e.getKey(), r);
				}
		}
	}

	// the live list of a collection (created empty when unknown)
	public synchronized List<Map<String, Object>> list(String coll) {
		List<Map<String, Object>> l = data.get(coll);
		if (l == null) data.put(coll, l = new ArrayList<Map<String, Object>>());
		return l;
	}

	// the records whose field equals value (all records when value is null)
	public synchronized List<Map<String, Object>> filter(String coll, String field, String value) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : list(coll))
			if (value == null || value.equals(String.valueOf(r.get(field)))) out.add(r);
		return out;
	}

	public synchronized Map<String, Object> find(String coll, String field, String value) {
		List<Map<String, Object>> l = filter(coll, field, value);
		return l.isEmpty() ? null : l.get(0);
	}

	public synchronized Map<String, Object> add(String coll, Map<String, Object> record) {
		list(coll).add(record);
		return record;
	}

	public synchronized boolean remove(String coll, String field, String value) {
		return list(coll).removeAll(filter(coll, field, value));
	}

	// the user whose key this is (keys are compared without case: some paths upper-case them), or null
	public synchronized Map<String, Object> user(String key) {
		for (Map<String, Object> u : list("users"))
			if (!key.isEmpty() && key.equalsIgnoreCase((String) u.get("key"))) return u;
		return null;
	}

	// a copy with only the named fields (those the app's class maps); absent fields stay absent
	public static Map<String, Object> pick(Map<String, Object> r, String... fields) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String f : fields)
			if (r.containsKey(f)) out.put(f, r.get(f));
		return out;
	}

	public static List<Map<String, Object>> pick(List<Map<String, Object>> l, String... fields) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : l) out.add(pick(r, fields));
		return out;
	}

	// rows [offset, offset+size) of l; a non-numeric offset counts as 0
	public static <T> List<T> page(List<T> l, String offset, int size) {
		int from = offset.matches("\\d+") ? Math.min(Integer.parseInt(offset), l.size()) : 0;
		return new ArrayList<T>(l.subList(from, Math.min(from + size, l.size())));
	}

	// a record from name/value pairs
	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	public static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String s(Map<String, Object> r, String field) {
		Object v = r.get(field);
		return v == null ? "" : String.valueOf(v);
	}

	// a new id: 32 upper-case hex digits
	public static String guid() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
