/*
 * Wraps one CourseBuyInfoResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class CourseBuyInfoJson {
	private CourseBuyInfoResponse response;

	public CourseBuyInfoResponse getResponse() {
		return response;
	}

	public void setResponse(CourseBuyInfoResponse response) {
		this.response = response;
	}
}
