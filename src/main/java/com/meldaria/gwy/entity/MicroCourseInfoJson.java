/*
 * Wraps one MicroCourseInfoResponse under the property response, which stays null until it is set.
 */
package com.meldaria.gwy.entity;

public class MicroCourseInfoJson {
	private MicroCourseInfoResponse response;

	public MicroCourseInfoResponse getResponse() {
		return response;
	}

	public void setResponse(MicroCourseInfoResponse response) {
		this.response = response;
	}
}
