/*
 * Defines the image display modes and cache file categories; each category gets its own cache
 * subdirectory.
 */
package com.pribetro.image.cache;

/**
 * 图片加载
 */
public class CacheConsts {

	public static enum ImageShowType {
		/**
		 * 圆形四角图片使用
		 */
		IMAGE_CORNER_CENTERCROP,

		/**
		 * 等比缩放后的圆角图片
		 */
		IMAGE_CORNER_EQUALITY,

		/**
		 * Not a corner type, so roundCorners leaves the source unscaled for it.
		 */
		IMAGE_SCALE_ZOOM
	}

	public static enum CacheFileType {
		/**
		 * 视频缓存文件夹
		 */
		VIDEO,

		/**
		 * 语音缓存文件夹
		 */
		VOICE,

		/**
		 * 重要图片文件夹
		 */
		IMAGE_IMPORTANCE,

		/**
		 * 非重要图片文件夹
		 */
		IMAGE_UNIMPORTANCE,

		/**
		 * GIF图片文件夹
		 */
		IMAGE_GIF,
		FILE,
	}

}
