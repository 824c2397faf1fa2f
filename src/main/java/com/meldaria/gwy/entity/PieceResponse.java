/*
 * Holds three separate lists, of ArticleInfoList, ExamInfoList and VideoInfoList entries. Each is
 * null until its setter runs, and each getter returns the same reference that was stored.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PieceResponse {
	private List<ArticleInfoList> article;
	private List<ExamInfoList> exam;
	private List<VideoInfoList> video;

	public List<ArticleInfoList> getArticle() {
		return article;
	}

	public List<VideoInfoList> getVideo() {
		return video;
	}

	public void setVideo(List<VideoInfoList> video) {
		this.video = video;
	}

	public List<ExamInfoList> getExam() {
		return exam;
	}

	public void setExam(List<ExamInfoList> exam) {
		this.exam = exam;
	}

	public void setArticle(List<ArticleInfoList> article) {
		this.article = article;
	}

}
