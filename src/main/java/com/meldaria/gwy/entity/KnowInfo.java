/*
 * Holds nine string fields for one entry: a name, a brief, a guid, a count, two artricle strings
 * and three usephoto strings. Each pair of accessors reads or writes one field directly, so any
 * unset field stays null.
 */
package com.meldaria.gwy.entity;

public class KnowInfo {
	private String name;
	private String brief;
	/**
	 * The two artricle fields and the three usephoto fields are separate fixed slots, not lists,
	 * so a further one needs a new field and new accessors.
	 */
	private String artricle1;
	private String artricle2;
	/**
	 * count is text, not a number; parse it before doing arithmetic with it.
	 */
	private String count;
	private String guid;
	private String usephoto1;
	private String usephoto2;
	private String usephoto3;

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

	public String getArtricle1() {
		return artricle1;
	}

	public void setArtricle1(String artricle1) {
		this.artricle1 = artricle1;
	}

	public String getArtricle2() {
		return artricle2;
	}

	public void setArtricle2(String artricle2) {
		this.artricle2 = artricle2;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUsephoto1() {
		return usephoto1;
	}

	public void setUsephoto1(String usephoto1) {
		this.usephoto1 = usephoto1;
	}

	public String getUsephoto2() {
		return usephoto2;
	}

	public void setUsephoto2(String usephoto2) {
		this.usephoto2 = usephoto2;
	}

	public String getUsephoto3() {
		return usephoto3;
	}

	public void setUsephoto3(String usephoto3) {
		this.usephoto3 = usephoto3;
	}
}
