package com.pribetro.image.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a CacheConfig's url (its key) into the config's directory under its file name, on the
 * calling thread, reporting to the config's listener. The connection goes through the JVM's proxy
 * settings. The body is written to a ".tmp" file first, so a broken download never leaves a
 * partial file where the cache looks.
 */
public class DownloadManager {

	private static final DownloadManager instance = new DownloadManager();

	public static DownloadManager getInstance() {
		return instance;
	}

	/**
	 * @param overwrite false reports a file already at the target as loaded without downloading
	 */
	public void download(CacheConfig config, boolean overwrite) {
		String url = config.getKey();
		DownloadListener2 listener = config.getListener();
		File file = new File(config.getDirectoryFile(), config.getFileName());
		if (!overwrite && file.isFile()) {
			listener.onFileLoaded(url, file);
			return;
		}
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			long max = conn.getContentLength();
			long progress = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					progress += n;
					config.addTotalBytes(n);
					listener.onProgress(url, max, progress);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot write " + file);
			}
			listener.onFileLoaded(url, file);
		} catch (IOException e) {
			tmp.delete();
			listener.onError(url, e, e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
