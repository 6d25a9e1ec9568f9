/*
 * Snapshots an ImageLoadBuilder's display options into a holder whose fields are all final: the
 * constructor reads the builder's fields directly, and each getter just returns its copy.
 */
package com.pribetro.image.cache;

import com.pribetro.image.cache.CacheConsts.ImageShowType;

/**
 * Display options of one image, taken from an ImageLoadBuilder.
 */
public class ImageParams {
	private final int roundPx;
	private final boolean important;
	private final ImageShowType showType;
	private final int maxWidth;
	private final int maxHeight;

	/**
	 * Values are copied as they are, with no checks, and later changes to the builder do not reach
	 * this object.
	 */
	public ImageParams(ImageLoadBuilder builder) {
		roundPx = builder.roundPx;
		important = builder.important;
		showType = builder.showType;
		maxWidth = builder.maxWidth;
		maxHeight = builder.maxHeight;
	}

	public int getRoundPx() {
		return roundPx;
	}

	public boolean isImportant() {
		return important;
	}

	public ImageShowType getShowType() {
		return showType;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}
}
