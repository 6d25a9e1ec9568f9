package com.pribetro.image.cache;

import java.io.File;

/**
 * Events of one DownloadManager download, on the downloading thread.
 */
public interface DownloadListener2 {
	void onProgress(String url, long max, long progress);

	void onFileLoaded(String url, File file);

	void onError(String url, Exception e, String msg);
}
