/*
 * Wraps one NewMainExamViewResponse under the property response, which stays null until set.
 */
package com.meldaria.gwy.entity;

public class NewMainExamViewJson {
	private NewMainExamViewResponse response;

	public NewMainExamViewResponse getResponse() {
		return response;
	}

	public void setResponse(NewMainExamViewResponse response) {
		this.response = response;
	}
}
