/*
 * Holds eight string fields for one shown entry, among them a guid and two counts, examcount and
 * pingluncount. The accessors pass values straight through, with no parsing or checks.
 */
package com.meldaria.gwy.entity;

public class ExamShowInfoList {
	private String title;
	private String answer;
	private String source;
	/**
	 * Both counts are kept as strings, so arithmetic or sorting on examcount or pingluncount needs
	 * parsing first, which fails on null or non-numeric text.
	 */
	private String examcount;
	private String pingluncount;
	private String guid;
	private String get;
	private String subment;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getExamcount() {
		return examcount;
	}

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public String getPingluncount() {
		return pingluncount;
	}

	public void setPingluncount(String pingluncount) {
		this.pingluncount = pingluncount;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getGet() {
		return get;
	}

	public void setGet(String get) {
		this.get = get;
	}

	public String getSubment() {
		return subment;
	}

	public void setSubment(String subment) {
		this.subment = subment;
	}
}
