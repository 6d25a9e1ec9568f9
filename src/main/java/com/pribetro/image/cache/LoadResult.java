/*
 * Holds a load's path, file, progress counts, error and message; the class itself offers only
 * getters.
 */
package com.pribetro.image.cache;

import java.io.File;

public class LoadResult {

	public String getPath() {
		return path;
	}

	public File getFile() {
		return file;
	}

	public long getCurrent() {
		return current;
	}

	public long getTotal() {
		return total;
	}

	public Exception getException() {
		return exception;
	}

	public String getMessage() {
		return message;
	}

	private String path;
	private File file;
	private long current;
	private long total;
	private Exception exception;
	private String message;
}
