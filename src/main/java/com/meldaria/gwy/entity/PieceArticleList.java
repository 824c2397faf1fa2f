/*
 * Declares a private list of ArticleInfoList entries; the class defines no constructor or
 * accessors, so the list starts null.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PieceArticleList {
	private List<ArticleInfoList> articleList;
}
