/*
 * Wraps one MicroCourseResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class MicroCourseJson {
	private MicroCourseResponse response;

	public MicroCourseResponse getResponse() {
		return response;
	}

	public void setResponse(MicroCourseResponse response) {
		this.response = response;
	}
}
