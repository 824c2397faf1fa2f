/*
 * Holds an answer guid, two total strings and a list of EvaluateExamInfo items, each with a plain
 * getter and setter. The totals stay strings, and the list reference is stored and returned
 * without copying.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class EvaluateExamResponse {
	private String answerguid;
	private String examallcont;
	private String examallcorrect;

	public String getAnswerguid() {
		return answerguid;
	}

	public void setAnswerguid(String answerguid) {
		this.answerguid = answerguid;
	}

	/**
	 * This field is declared below the answerguid accessors, but it is an ordinary instance field,
	 * so where it sits has no effect.
	 */
	private List<EvaluateExamInfo> items;

	public List<EvaluateExamInfo> getItems() {
		return items;
	}

	public void setItems(List<EvaluateExamInfo> items) {
		this.items = items;
	}

	public String getExamallcont() {
		return examallcont;
	}

	public void setExamallcont(String examallcont) {
		this.examallcont = examallcont;
	}

	public String getExamallcorrect() {
		return examallcorrect;
	}

	public void setExamallcorrect(String examallcorrect) {
		this.examallcorrect = examallcorrect;
	}
}
