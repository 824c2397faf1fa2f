/*
 * Wraps one SpeciaInfoAritcleResponse under the property response; accessors store and return the
 * reference as given.
 */
package com.meldaria.gwy.entity;

public class SpecialArticleJson {
	
	private SpeciaInfoAritcleResponse response;

	public SpeciaInfoAritcleResponse getResponse() {
		return response;
	}

	public void setResponse(SpeciaInfoAritcleResponse response) {
		this.response = response;
	}
	
	

}
