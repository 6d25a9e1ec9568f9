package com.pribetro.wo.widget;

/**
 * Called by MyPagerGalleryView when a banner image is tapped; index is the image's position in the
 * url array.
 */
public interface BannerClickCallback {
	void onBannerClick(int index);
}
