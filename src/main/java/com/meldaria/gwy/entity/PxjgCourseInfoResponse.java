/*
 * Holds six strings, img, name, phone, brief, type and guid, plus a pxjglist of PxjgCommentInfo.
 * Its fields overlap PxjgHomeResponse, but it carries img, type and guid where that class has
 * logimg and address.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PxjgCourseInfoResponse {
	private String img;
	private String name;
	/**
	 * phone is free text; no format or digit check is applied.
	 */
	private String phone;
	private String brief;
	private String type;
	private String guid;
	private List<PxjgCommentInfo> pxjglist;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public List<PxjgCommentInfo> getPxjglist() {
		return pxjglist;
	}

	public void setPxjglist(List<PxjgCommentInfo> pxjglist) {
		this.pxjglist = pxjglist;
	}
}
