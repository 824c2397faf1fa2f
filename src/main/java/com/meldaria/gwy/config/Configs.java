/*
 * Holds screen, player and cache-time settings shared as static fields.
 */
package com.meldaria.gwy.config;

public class Configs {

	public static final float WIDTH_DPI = 1028;// 全屏横坐标
	public static final float HEIGHT_DPI = 720;// 全屏纵坐标
	public static final float VIDEO_WIDTH_DPI = 480;// 全屏播放器横坐标
	public static final float VIDEO_HEIGTH_DPI = 320;// 全屏播放器纵坐标
	public static final float HEIGHT_ATTACHHEIGHT = 80;// 附件操作栏高度

	/**
	 * These cache times are not final, so code anywhere may change them at runtime and every
	 * reader then sees the new value.
	 */
	public static int Content_ListCacheTime = 5; // 列表缓存时间
	public static int Content_ContentCacheTime = 4320; // 内容缓存时间
	public static int ImageCacheTime = 21600; // 图片缓存时间
	public static int Content_DefaultCacheTime = 4320; // 默认缓存时间
	public static int DiscussCacheTime = 60; // 评论获取时间
}
