/*
 * Holds eight strings for one resource: name, brief, username, count, userphoto, resourceicon,
 * guid and videopath. The accessors store and return values as given, with no checks on format or
 * null.
 */
package com.meldaria.gwy.entity;

public class KnowResourceInfo {
	private String name;
	private String brief;
	private String username;
	/**
	 * count is kept as text; callers must parse it to compare or add, and parsing fails on null or
	 * non-digit input.
	 */
	private String count;
	private String userphoto;
	private String resourceicon;
	private String guid;
	/**
	 * videopath is stored verbatim; nothing here checks what it points to.
	 */
	private String videopath;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getUserphoto() {
		return userphoto;
	}

	public void setUserphoto(String userphoto) {
		this.userphoto = userphoto;
	}

	public String getResourceicon() {
		return resourceicon;
	}

	public void setResourceicon(String resourceicon) {
		this.resourceicon = resourceicon;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getVideopath() {
		return videopath;
	}

	public void setVideopath(String videopath) {
		this.videopath = videopath;
	}
}
