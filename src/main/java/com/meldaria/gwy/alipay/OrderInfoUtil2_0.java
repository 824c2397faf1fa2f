/*
 * Builds the parameter map for an Alipay app-pay order, turns it into a key-sorted query string,
 * and signs the same sorted pairs with SHA256withRSA. The map from buildOrderParamMap is passed to
 * both buildOrderParam and getSign. Both go through join, so their key order matches.
 */
package com.meldaria.gwy.alipay;

import android.net.Uri;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 支付宝 APP 支付订单参数的构造与签名（RSA2）
 */
public class OrderInfoUtil2_0 {

	public static Map<String, String> buildOrderParamMap(String appId,
			String subject, String totalAmount) {
		Date now = new Date();
		Map<String, String> biz = new HashMap<String, String>();
		biz.put("timeout_express", "30m");
		biz.put("product_code", "QUICK_MSECURITY_PAY");
		biz.put("total_amount", totalAmount);
		biz.put("subject", subject);
		// The order number is the 14-digit time followed by a random 0–9999 with no padding,
		// giving 15 to 18 characters: a draw of 7 adds one digit, and a draw of 1234 adds four.
		biz.put("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault()).format(now) + new Random().nextInt(10000));

		Map<String, String> map = new HashMap<String, String>();
		map.put("app_id", appId);
		map.put("biz_content", new JSONObject(biz).toString());
		map.put("charset", "utf-8");
		map.put("method", "alipay.trade.app.pay");
		map.put("sign_type", "RSA2");
		// Formats the same now as the order number, so both reflect one instant.
		map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault()).format(now));
		map.put("version", "1.0");
		return map;
	}

	// 订单参数串 k=v&k=v，值经过 URL 编码
	public static String buildOrderParam(Map<String, String> map) {
		return join(map, true);
	}

	// 用服务器下发的 PKCS#8 私钥对参数签名，返回 sign=...
	public static String getSign(Map<String, String> map, String rsaKey) {
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
			// Signs the raw values, while buildOrderParam encodes them. For {a="x y", b="2"} the
			// signed text is a=x y&b=2 and the built string is a=x%20y&b=2.
			signature.update(join(map, false).getBytes("UTF-8"));
			// The Base64 signature can contain +, / and =, which Uri.encode escapes before the
			// value is put after sign=.
			return "sign=" + Uri.encode(Base64.encodeToString(signature.sign(),
					Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a key that does not decode or parse, yields an empty string
			// instead of an exception.
			return "";
		}
	}

	// 按 key 排序拼接参数
	private static String join(Map<String, String> map, boolean encode) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(
					encode ? Uri.encode(entry.getValue()) : entry.getValue());
		}
		return sb.toString();
	}
}
