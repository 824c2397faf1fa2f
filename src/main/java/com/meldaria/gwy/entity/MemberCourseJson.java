/*
 * Wraps one MemberCourseResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class MemberCourseJson {
	private MemberCourseResponse response;

	public MemberCourseResponse getResponse() {
		return response;
	}

	public void setResponse(MemberCourseResponse response) {
		this.response = response;
	}

}
