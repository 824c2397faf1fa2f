/*
 * Wraps a single KdCourseInfoResponse under the property response, which stays null until
 * setResponse is called.
 */
package com.meldaria.gwy.entity;

public class KdCourseInfoJson {
	private KdCourseInfoResponse response;

	public KdCourseInfoResponse getResponse() {
		return response;
	}

	public void setResponse(KdCourseInfoResponse response) {
		this.response = response;
	}
}
