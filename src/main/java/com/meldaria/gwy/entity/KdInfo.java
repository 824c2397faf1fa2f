/*
 * Pairs a name with a guid; UnitKnowInfo gathers these in its knowlist.
 */
package com.meldaria.gwy.entity;

public class KdInfo {
	private String name;
	private String guid;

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
}
