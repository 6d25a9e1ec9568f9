/*
 * Callbacks for one display call: load start, download progress, and completion with a success
 * flag and bitmap.
 */
package com.pribetro.image.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadStart(ImageView imageView, String url);
    void onLoadComplete(ImageView imageView, String url, boolean complete, Bitmap bitmap);
    void onLoadProgress(ImageView imageView, String url, long max, long progress);
}
