/*
 * Wraps one NewCourseExcriseListResponse under the property response, which stays null until set.
 */
package com.meldaria.gwy.entity;

public class NewCourseExcriseListJson {
	private NewCourseExcriseListResponse response;

	public NewCourseExcriseListResponse getResponse() {
		return response;
	}

	public void setResponse(NewCourseExcriseListResponse response) {
		this.response = response;
	}
}
