/*
 * A memory cache for images loaded over volley, where both the budget and each entry are counted
 * in kilobytes so the two match. A 256 MB heap gives 262144 / 8 = 32768 KB, and a 1000x1000
 * ARGB_8888 bitmap counts 4000 * 1000 / 1024 = 3906 KB. Integer division makes a bitmap under 1 KB
 * count as 0.
 */
package com.pribetro.wo.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for volley's ImageLoader: an eighth of the heap, sized in kilobytes.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
