/*
 * Wraps one PxjgCourseInfoResponse under the property response, which stays null until set.
 */
package com.meldaria.gwy.entity;

public class PxjgCourseInfoJson {
	private PxjgCourseInfoResponse response;

	public PxjgCourseInfoResponse getResponse() {
		return response;
	}

	public void setResponse(PxjgCourseInfoResponse response) {
		this.response = response;
	}
}
