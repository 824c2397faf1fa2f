/*
 * Pairs a count string with a list of ExamOutlineInfo entries. The accessors store and return the
 * list reference unchanged.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamOutlineResponse {
	private String count;
	private List<ExamOutlineInfo> outlist;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<ExamOutlineInfo> getOutlist() {
		return outlist;
	}

	public void setOutlist(List<ExamOutlineInfo> outlist) {
		this.outlist = outlist;
	}
}
