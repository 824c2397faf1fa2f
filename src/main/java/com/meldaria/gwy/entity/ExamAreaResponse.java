/*
 * Pairs a count string with a list of ExamAreaInfo entries. The accessors store and return the
 * list reference without copying or checking it.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamAreaResponse {
	private String count;
	private List<ExamAreaInfo> examinfolist;
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public List<ExamAreaInfo> getExaminfolist() {
		return examinfolist;
	}
	public void setExaminfolist(List<ExamAreaInfo> examinfolist) {
		this.examinfolist = examinfolist;
	}
	
}
