/*
 * Wraps one NewMainExamDataBaseKnowResponse under the property response; the payload type name
 * differs from this wrapper's name.
 */
package com.meldaria.gwy.entity;

public class NewMainExamDataBaseJson {
	private NewMainExamDataBaseKnowResponse response;

	public NewMainExamDataBaseKnowResponse getResponse() {
		return response;
	}

	public void setResponse(NewMainExamDataBaseKnowResponse response) {
		this.response = response;
	}
}
