/*
 * Groups five independent parts of one response: the article, examlist, questionlist and
 * exerciselist lists plus an examcount string. Each setter stores the list reference it is given,
 * and each getter returns that same reference. Changes a caller makes to a returned list therefore
 * show up in this object too.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class KnowInfoResponse {
	private List<ArticleInfoList> article;
	/**
	 * Set separately from examlist, so no code here keeps the count and the list in step.
	 */
	private String examcount;
	private List<ExamShowInfoList> examlist;
	private List<KnowQuestionList> questionlist;
	private List<KnowExerciseInfoList> exerciselist;

	public List<ExamShowInfoList> getExamlist() {
		return examlist;
	}

	public String getExamcount() {
		return examcount;
	}

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public void setExamlist(List<ExamShowInfoList> examlist) {
		this.examlist = examlist;
	}

	public List<KnowQuestionList> getQuestionlist() {
		return questionlist;
	}

	public void setQuestionlist(List<KnowQuestionList> questionlist) {
		this.questionlist = questionlist;
	}

	public List<KnowExerciseInfoList> getExerciselist() {
		return exerciselist;
	}

	public void setExerciselist(List<KnowExerciseInfoList> exerciselist) {
		this.exerciselist = exerciselist;
	}

	public List<ArticleInfoList> getArticle() {
		return article;
	}

	public void setArticle(List<ArticleInfoList> article) {
		this.article = article;
	}

}
