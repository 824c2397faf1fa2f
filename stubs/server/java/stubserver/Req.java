// Stand-in server (stubs/server): one request as the routes see it (path, query/form parameters, body).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

	public final String path, body;
	private final Map<String, String> raw = new LinkedHashMap<String, String>();

	Req(String path, String query, String body) {
		this.path = path;
		this.body = body;
		parse(query);
		if (body.indexOf('=') > 0 && !body.startsWith("<")) parse(body);
	}

	private void parse(String s) {
		if (s == null) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = decode(i < 0 ? pair : pair.substring(0, i));
			if (!raw.containsKey(k)) raw.put(k, i < 0 ? "" : pair.substring(i + 1));
		}
	}

	// the decoded value of a query/form parameter, "" when absent
	public String p(String name) {
		return decode(raw(name));
	}

	// the value as it came, before %-decoding ("" when absent)
	public String raw(String name) {
		String v = raw.get(name);
		return v == null ? "" : v;
	}

	// %XX and '+' decoding that keeps malformed sequences and raw UTF-8 as they are
	public static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
				out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
				i += 2;
			} else out.write(b[i] == '+' ? ' ' : b[i]);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(byte c) {
		return Character.digit((char) c, 16);
	}
}
