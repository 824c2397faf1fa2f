/*
 * Holds six independent strings: title, date, subject, course, brief and content. Every accessor
 * reads or writes one field directly with no checks, so any field may be null until set.
 */
package com.meldaria.gwy.entity;

public class ExamOutlineInfo {
	private String title;
	/**
	 * The date is kept as raw text with no enforced format, so callers that compare or sort dates
	 * must parse it first.
	 */
	private String date;
	private String subject;
	private String course;
	private String brief;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
