/*
 * Wraps one UnitKnowResponse under the property response via accessors that pass the reference
 * through.
 */
package com.meldaria.gwy.entity;

public class UnitKnowJson {
	
	private UnitKnowResponse response;

	public UnitKnowResponse getResponse() {
		return response;
	}

	public void setResponse(UnitKnowResponse response) {
		this.response = response;
	}
	
	

}
