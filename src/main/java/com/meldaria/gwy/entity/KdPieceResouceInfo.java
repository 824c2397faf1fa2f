/*
 * Pairs a guid with a name; KdPieceInfo holds a list of these as its resourcelist.
 */
package com.meldaria.gwy.entity;

public class KdPieceResouceInfo {
	private String guid;
	private String name;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
