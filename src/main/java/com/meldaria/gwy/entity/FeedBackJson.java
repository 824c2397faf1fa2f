/*
 * Wraps one FeedBackResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class FeedBackJson {
	private FeedBackResponse response;

	public FeedBackResponse getResponse() {
		return response;
	}

	public void setResponse(FeedBackResponse response) {
		this.response = response;
	}
}
