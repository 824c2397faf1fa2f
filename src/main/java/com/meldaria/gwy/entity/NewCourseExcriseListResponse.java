/*
 * Wraps one list of NewCourseExcriseListInfo, stored and returned as the caller's reference.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NewCourseExcriseListResponse {
	private List<NewCourseExcriseListInfo> list;

	public List<NewCourseExcriseListInfo> getList() {
		return list;
	}

	public void setList(List<NewCourseExcriseListInfo> list) {
		this.list = list;
	}
}
