/*
 * Wraps one TrueExamCategoryListEntity under the property response, stored and returned as given
 * by plain accessors.
 */
package com.meldaria.gwy.entity;

public class TrueExamJson {
	
	private TrueExamCategoryListEntity response;

	public TrueExamCategoryListEntity getResponse() {
		return response;
	}

	public void setResponse(TrueExamCategoryListEntity response) {
		this.response = response;
	}

}
