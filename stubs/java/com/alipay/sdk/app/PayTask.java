// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (served by no registry; the billing SDK is not rebuilt): every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	// the reply of payV2; only a test in this package replaces it
	static Map<String, String> reply = new HashMap<String, String>();

	static {
		reply.put("resultStatus", "4000");
		reply.put("result", "");
		reply.put("memo", "支付宝SDK未接入");
	}

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		return new HashMap<String, String>(reply);
	}
}
