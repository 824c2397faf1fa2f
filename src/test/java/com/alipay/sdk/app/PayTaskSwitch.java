package com.alipay.sdk.app;

/** Test-only switch of the stand-in billing SDK's answer: paid (9000) or not paid (4000). */
public class PayTaskSwitch {

	public static void paid(boolean paid) {
		PayTask.reply.put("resultStatus", paid ? "9000" : "4000");
	}
}
