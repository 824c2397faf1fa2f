/*
 * Holds five strings, logimg, name, phone, address and brief, and a pxjglist of PxjgCommentInfo.
 * Setters store exactly what they receive, and the list is shared with the caller rather than
 * copied, so later edits to it appear here.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PxjgHomeResponse {
	private String logimg;
	private String name;
	private String phone;
	private String address;
	private String brief;
	private List<PxjgCommentInfo> pxjglist;

	public String getLogimg() {
		return logimg;
	}

	public void setLogimg(String logimg) {
		this.logimg = logimg;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public List<PxjgCommentInfo> getPxjglist() {
		return pxjglist;
	}

	public void setPxjglist(List<PxjgCommentInfo> pxjglist) {
		this.pxjglist = pxjglist;
	}
}
