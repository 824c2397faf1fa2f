/*
 * Groups app-wide string constants into nested final classes, so callers refer to them by
 * category, such as Constants.TAGS.NEWS_TAG.
 */
package com.meldaria.gwy.config;

public class Constants {
	//腾讯开放平台的id
    public static final String TXAPP_ID = "YOUR_TENCENT_APP_ID";
	//微信开放平台的APP_ID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Keys that tell content, list and discuss entries apart; as plain strings, any comparison
     * must match them exactly, case included.
     */
    public static final class DBContentType {
        public static final String Content_content = "content";
        public static final String Content_list = "list";
        public static final String Discuss = "discuss";
    }

	/**
	 * 常用标识
	 */
	public static final class TAGS {
		public static final String WIKI_TAG = "wiki";
		public static final String BLOG_TAG = "blog";
		public static final String NEWS_TAG = "news";
	}

	/**
	 * 数据源类型
	 */
	public static final class WebSourceType {
		public static final String Xml = "xml";
		public static final String Json = "json";
	}
}
