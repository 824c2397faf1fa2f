/*
 * Holds five strings for one entry, name, usetime, ration, status and guid;
 * NewCourseExcriseListResponse gathers these. usetime and ration are text, so any timing or ratio
 * math requires parsing first.
 */
package com.meldaria.gwy.entity;

public class NewCourseExcriseListInfo {
	private String name;
	private String usetime;
	private String ration;
	private String status;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getRation() {
		return ration;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
