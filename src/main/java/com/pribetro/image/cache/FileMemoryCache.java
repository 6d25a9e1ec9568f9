/*
 * LRU cache of File objects whose capacity is counted in bytes of file length, so each entry costs
 * as much as its file on disk.
 */
package com.pribetro.image.cache;

import android.support.v4.util.LruCache;

import java.io.File;

//文件缓存
class FileMemoryCache extends LruCache<String, File> {
    final ImageLoader2 loader;

    FileMemoryCache(ImageLoader2 loader, int cacheSize) {
        super(cacheSize);
        this.loader = loader;
    }

    protected int fileSize(String key, File file) {
        return (int) file.length();
    }

    @Override
    protected int sizeOf(String key, File file) {
        return fileSize(key, file);
    }
}
