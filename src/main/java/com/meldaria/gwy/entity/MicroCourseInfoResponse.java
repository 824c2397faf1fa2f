/*
 * Holds five header strings, iconimg, name, keshi, brief and pxjg, plus a courselist of
 * MicroCourseInfo. Each accessor reads or writes one field with no validation, so unset fields
 * remain null.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class MicroCourseInfoResponse {
	private String iconimg;
	private String name;
	private String keshi;
	private String brief;
	private String pxjg;
	/**
	 * The list is kept by reference, so callers that edit the list after passing it in will see
	 * those edits here.
	 */
	private List<MicroCourseInfo> courselist;

	public String getIconimg() {
		return iconimg;
	}

	public void setIconimg(String iconimg) {
		this.iconimg = iconimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeshi() {
		return keshi;
	}

	public void setKeshi(String keshi) {
		this.keshi = keshi;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getPxjg() {
		return pxjg;
	}

	public void setPxjg(String pxjg) {
		this.pxjg = pxjg;
	}

	public List<MicroCourseInfo> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<MicroCourseInfo> courselist) {
		this.courselist = courselist;
	}
}
