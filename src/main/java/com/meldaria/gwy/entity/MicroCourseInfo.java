/*
 * Holds a name, a permission, a guid and a url for one entry; MicroCourseInfoResponse lists these.
 * permission is free text, so how it gates anything is decided by callers, not here.
 */
package com.meldaria.gwy.entity;

public class MicroCourseInfo {
	private String name;
	private String permission;
	private String guid;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
