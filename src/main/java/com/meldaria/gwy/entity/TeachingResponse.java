/*
 * Pairs a list of TeachingInfo entries with a count kept as text, which need not equal
 * teachlist.size().
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class TeachingResponse {
	
	private String count;
	
	private List<TeachingInfo> teachlist;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<TeachingInfo> getTeachlist() {
		return teachlist;
	}

	public void setTeachlist(List<TeachingInfo> teachlist) {
		this.teachlist = teachlist;
	}
	

}
