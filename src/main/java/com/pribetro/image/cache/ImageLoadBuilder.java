/*
 * Collects image-loading options through chainable with-methods and passes itself to the
 * ImageParams constructor in build. Resource ids default to -1, the show type to
 * IMAGE_CORNER_CENTERCROP, fade-in to on, and background and importance to off.
 */
package com.pribetro.image.cache;

import com.pribetro.image.cache.CacheConsts.ImageShowType;

public class ImageLoadBuilder {
	int beforeResId = -1;
	boolean fadeIn = true;
	int failedResId = -1;
	int emptyResId = -1;
	ImageShowType showType = ImageShowType.IMAGE_CORNER_CENTERCROP;
	boolean important;
	boolean background = false;
	/**
	 * roundPx, maxWidth and maxHeight have no with-method here, so they stay 0 unless set from
	 * inside the package.
	 */
	int roundPx;
	int maxWidth;
	int maxHeight;

	public ImageParams build() {
		return new ImageParams(this);
	}

	public ImageLoadBuilder withBeforeResId(int beforeResId) {
		this.beforeResId = beforeResId;
		return this;
	}

	public ImageLoadBuilder withShowType(ImageShowType type) {
		this.showType = type;
		return this;
	}

	public ImageLoadBuilder withImportant(boolean important) {
		this.important = important;
		return this;
	}

	public ImageLoadBuilder withFailedResId(int failedResId) {
		this.failedResId = failedResId;
		return this;
	}

	public ImageLoadBuilder withEmptyResId(int emptyResId) {
		this.emptyResId = emptyResId;
		return this;
	}
}
