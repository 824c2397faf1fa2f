/*
 * Wraps one PxjgCourseResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class PxjgCourseJson {
	private PxjgCourseResponse response;

	public PxjgCourseResponse getResponse() {
		return response;
	}

	public void setResponse(PxjgCourseResponse response) {
		this.response = response;
	}

}
