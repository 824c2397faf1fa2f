/*
 * Pairs a question count, kept as text, with a list of KnowQuestionList entries. The setter stores
 * the list reference, and nothing keeps the count equal to the list's size.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class CourseQuestionResponse {
	private String questioncount;
	private List<KnowQuestionList> questionlist;

	public String getQuestioncount() {
		return questioncount;
	}

	public void setQuestioncount(String questioncount) {
		this.questioncount = questioncount;
	}

	public List<KnowQuestionList> getQuestionlist() {
		return questionlist;
	}

	public void setQuestionlist(List<KnowQuestionList> questionlist) {
		this.questionlist = questionlist;
	}
}
