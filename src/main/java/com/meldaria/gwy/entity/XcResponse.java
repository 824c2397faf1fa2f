/*
 * Gathers several lists in one reply: LnztInfo entries, UnitKnowInfo entries and
 * SpecailColummnInfo entries, with a count, a special count, an eaxmpic value and an examguid, all
 * text. Each field has a plain getter and setter that store or return it as given.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class XcResponse {
	
	/**
	 * count and specialcount are separate strings; nothing here keeps them equal to any list's
	 * size.
	 */
	private String count;
	
	private List<LnztInfo> lnztlist;
	
	private List<UnitKnowInfo> unitlist;
	
	private List<SpecailColummnInfo> speciallist;
	
	private String specialcount;
	
	private String eaxmpic;
	
	private String examguid;
	

	public String getExamguid() {
		return examguid;
	}

	public void setExamguid(String examguid) {
		this.examguid = examguid;
	}

	public String getEaxmpic() {
		return eaxmpic;
	}

	public void setEaxmpic(String eaxmpic) {
		this.eaxmpic = eaxmpic;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<LnztInfo> getLnztlist() {
		return lnztlist;
	}

	public void setLnztlist(List<LnztInfo> lnztlist) {
		this.lnztlist = lnztlist;
	}

	public List<UnitKnowInfo> getUnitlist() {
		return unitlist;
	}

	public void setUnitlist(List<UnitKnowInfo> unitlist) {
		this.unitlist = unitlist;
	}

	public List<SpecailColummnInfo> getSpeciallist() {
		return speciallist;
	}

	public void setSpeciallist(List<SpecailColummnInfo> speciallist) {
		this.speciallist = speciallist;
	}

	public String getSpecialcount() {
		return specialcount;
	}

	public void setSpecialcount(String specialcount) {
		this.specialcount = specialcount;
	}
	

}
