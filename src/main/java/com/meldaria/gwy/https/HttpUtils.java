/*
 * Fetches a URL with a plain GET and returns the whole body decoded as UTF-8. The URL is first
 * percent-encoded byte by byte by encodeUrl. Any connect or read failure, including the 15-second
 * timeouts, propagates as IOException, and the connection is disconnected in the finally block
 * once it has been opened.
 */
package com.meldaria.gwy.https;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 联网请求工具类（GET，返回UTF-8文本，失败时抛出异常）
 */
public class HttpUtils {

	public static String getByHttpClient(Context context, String url) throws IOException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// 中文、空格等按UTF-8转成%XX，其余字符不变
	private static String encodeUrl(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// Masking turns the signed byte into 0–255, so UTF-8 lead and continuation bytes
			// compare and format as unsigned; for example, byte -28 becomes 0xE4.
			int c = b & 0xff;
			// Only printable ASCII 0x21–0x7E passes through, and that range includes '%', so
			// escapes already in the input stay as they are. Space, control bytes, DEL and every
			// byte of a multi-byte character become %XX, so "中" turns into three escapes.
			if (c > 0x20 && c < 0x7f) {
				sb.append((char) c);
			} else {
				sb.append(String.format("%%%02X", c));
			}
		}
		return sb.toString();
	}
}
