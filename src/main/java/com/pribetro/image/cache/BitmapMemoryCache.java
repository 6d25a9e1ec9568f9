/*
 * LRU memory cache of bitmaps whose capacity is counted in bytes, using
 * FileCacheUtils.getBitmapSize for each entry, so cacheSize is a byte budget rather than an entry
 * count.
 */
package com.pribetro.image.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

//内存缓存
class BitmapMemoryCache extends LruCache<String, Bitmap> {
    final ImageLoader2 loader;

    BitmapMemoryCache(ImageLoader2 loader, int cacheSize) {
        super(cacheSize);
        this.loader = loader;
    }

    protected int bitmapSize(String key, Bitmap value) {
        return (int) FileCacheUtils.getBitmapSize(value);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }
}
