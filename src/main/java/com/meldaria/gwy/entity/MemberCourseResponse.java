/*
 * Combines three header strings, headimg, username and vip, with a list of MemberCourseInfo. The
 * list is stored as the caller's own reference, so adding to it after setCourselist changes what
 * getCourselist returns.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class MemberCourseResponse {
	private String headimg;
	private String username;
	private String vip;
	private List<MemberCourseInfo> courselist;

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public List<MemberCourseInfo> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<MemberCourseInfo> courselist) {
		this.courselist = courselist;
	}
}
