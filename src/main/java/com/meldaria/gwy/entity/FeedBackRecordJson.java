/*
 * Wraps one FeedBackRecordResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class FeedBackRecordJson {
	private FeedBackRecordResponse response;

	public FeedBackRecordResponse getResponse() {
		return response;
	}

	public void setResponse(FeedBackRecordResponse response) {
		this.response = response;
	}
}
