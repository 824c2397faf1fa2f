/*
 * Wraps one SpecialBriefResponse under the property response, read and written through plain
 * accessors.
 */
package com.meldaria.gwy.entity;

public class SpecialBriefJson {
	
	private SpecialBriefResponse response;

	public SpecialBriefResponse getResponse() {
		return response;
	}

	public void setResponse(SpecialBriefResponse response) {
		this.response = response;
	}

}
