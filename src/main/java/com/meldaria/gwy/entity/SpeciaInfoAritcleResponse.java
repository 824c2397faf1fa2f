/*
 * Wraps one list, articlelist, of SpecialArticleInfo; the setter keeps the caller's list as it is.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class SpeciaInfoAritcleResponse {
	private List<SpecialArticleInfo> articlelist;

	public List<SpecialArticleInfo> getArticlelist() {
		return articlelist;
	}

	public void setArticlelist(List<SpecialArticleInfo> articlelist) {
		this.articlelist = articlelist;
	}
}
