/*
 * Holds one job posting's descriptive fields as plain Strings, with one getter and one setter per
 * field and no logic between them. Every field starts null. Each is set through its setter, or
 * directly by any class in the same package, since the fields have no access modifier. Values that
 * look numeric, such as personnum, workage and zhaokaoyear, are stored as text, so any parsing or
 * range check has to happen wherever they are read.
 */
package com.meldaria.gwy.entity;

public class GwyWorkInfo {
	/**
	 * Package-private like every other field here, so classes in com.meldaria.gwy.entity can read
	 * or assign guid directly and skip the accessors.
	 */
	String guid;

	String unitname;
	String workername;
	String unitpart;
	String unitproperties;
	String workerbrief;
	String examtype;
	String professionaltesting;
	/**
	 * Kept as a String and never converted here, so a value like "3", "" or null is stored and
	 * returned unchanged.
	 */
	String personnum;

	String major;
	String education;
	String degree;
	String political;
	String workage;
	
	
	String remarks;
	/**
	 * The field and both of its accessors use the spelling phoen, so the bean property is phoen;
	 * renaming one without the others splits the property in two.
	 */
	String phoen;
	String ration;

	
	String gwytype;
	String zhaokaoyear;
	
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getWorkername() {
		return workername;
	}

	public void setWorkername(String workername) {
		this.workername = workername;
	}

	public String getUnitpart() {
		return unitpart;
	}

	public void setUnitpart(String unitpart) {
		this.unitpart = unitpart;
	}

	public String getUnitproperties() {
		return unitproperties;
	}

	public void setUnitproperties(String unitproperties) {
		this.unitproperties = unitproperties;
	}

	public String getWorkerbrief() {
		return workerbrief;
	}

	public void setWorkerbrief(String workerbrief) {
		this.workerbrief = workerbrief;
	}

	public String getPersonnum() {
		return personnum;
	}

	public void setPersonnum(String personnum) {
		this.personnum = personnum;
	}

	public String getExamtype() {
		return examtype;
	}

	public void setExamtype(String examtype) {
		this.examtype = examtype;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getWorkage() {
		return workage;
	}

	public void setWorkage(String workage) {
		this.workage = workage;
	}

	public String getProfessionaltesting() {
		return professionaltesting;
	}

	public void setProfessionaltesting(String professionaltesting) {
		this.professionaltesting = professionaltesting;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getPhoen() {
		return phoen;
	}

	public void setPhoen(String phoen) {
		this.phoen = phoen;
	}

	public String getGwytype() {
		return gwytype;
	}

	public void setGwytype(String gwytype) {
		this.gwytype = gwytype;
	}

	public String getZhaokaoyear() {
		return zhaokaoyear;
	}

	public void setZhaokaoyear(String zhaokaoyear) {
		this.zhaokaoyear = zhaokaoyear;
	}

	public String getRation() {
		return ration;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

}
