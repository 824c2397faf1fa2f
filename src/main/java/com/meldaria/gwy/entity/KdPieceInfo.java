/*
 * Holds a name, a guid and a nested list of KdPieceResouceInfo.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class KdPieceInfo {
	private String name;
	private String guid;
	/**
	 * The getter and setter share the caller's list without copying it; the field is null until
	 * set.
	 */
	private List<KdPieceResouceInfo> resourcelist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public List<KdPieceResouceInfo> getResourcelist() {
		return resourcelist;
	}

	public void setResourcelist(List<KdPieceResouceInfo> resourcelist) {
		this.resourcelist = resourcelist;
	}
}
