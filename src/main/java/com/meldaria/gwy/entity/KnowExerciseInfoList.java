/*
 * Holds one exercise entry: a name, a guid, a percent, an errorcount and a sucesscount, each a
 * String with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class KnowExerciseInfoList {
	/**
	 * Not computed from errorcount or sucesscount; all three are set independently, so nothing
	 * here keeps them consistent with one another.
	 */
	private String percent;
	private String errorcount;
	private String sucesscount;
	private String name;
	private String guid;

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getErrorcount() {
		return errorcount;
	}

	public void setErrorcount(String errorcount) {
		this.errorcount = errorcount;
	}

	public String getSucesscount() {
		return sucesscount;
	}

	public void setSucesscount(String sucesscount) {
		this.sucesscount = sucesscount;
	}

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
