/*
 * Holds the app's one volley request queue and an image loader built on it, both made on first
 * use. Callers add every request through getRequestQueue, and image views load through
 * getImageLoader, whose memory cache is a BitmapLruCache.
 */
package com.pribetro.wo.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.pribetro.wo.PribeTroApplication;

/**
 * The one volley queue of the app, and an ImageLoader on it.
 */
public class RequestQueueHolder {
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;

	public static void init(Context context) {
		// Calling init early makes the queue before the first request needs it.
		getRequestQueue(context);
	}

	public static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			// The application context is used, so the queue does not keep a caller's activity
			// alive.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			// This takes the application instance, not a caller's context, so it can be called
			// without one. The nested call to getRequestQueue takes the same class lock again,
			// which Java allows.
			imageLoader = new ImageLoader(getRequestQueue(PribeTroApplication.getInstance()), new BitmapLruCache());
		}
		return imageLoader;
	}
}
