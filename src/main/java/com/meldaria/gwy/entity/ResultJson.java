/*
 * Wraps a single ResultResponse under the property response, with plain accessors.
 */
package com.meldaria.gwy.entity;

public class ResultJson {
	
	private ResultResponse response;

	public ResultResponse getResponse() {
		return response;
	}

	public void setResponse(ResultResponse response) {
		this.response = response;
	}
	
	

}
