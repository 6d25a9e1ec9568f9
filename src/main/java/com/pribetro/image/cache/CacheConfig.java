/*
 * Holds settings for one keyed download: a key, plus a charset and content type that the
 * constructor sets to defaults, an optional file name, listener and retry count, and a target
 * directory, while addTotalBytes keeps a running byte total.
 */
package com.pribetro.image.cache;

import java.io.File;

public class CacheConfig {
	private String key;
	private String tag;
	private long totalBytes = 0; // 总共下载了多少数据
	private boolean enabled = true;
	private int retryCount;
	private DownloadListener2 listener;
	private String charset;
	private String contentType;
	private String fileName;
	private String directoryPath;
	private File directoryFile;
	public CacheConfig(String key){
		this.key = key;
		charset = "utf-8";
		contentType = "application/json";
	}

	public String getKey(){
		return key;
	}

	public void setRetryCount(int retryCount){
		this.retryCount = retryCount;
	}
	
	public void addTotalBytes(long bytes){
		this.totalBytes += bytes;
	}
	 
	public void setListener(DownloadListener2 listener){
		this.listener = listener;
	}
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getFileName(){
		return fileName;
	}

	public String getCharset() {
		return charset;
	}
 
	/**
	 * Builds the File first and creates the directory with any missing parents when it is absent,
	 * so getDirectoryFile returns null until this method has run.
	 */
	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath;
		directoryFile = new File(this.directoryPath);
		if (!directoryFile.exists())
			directoryFile.mkdirs();
	}

	public DownloadListener2 getListener() {
		return listener;
	}

	public String getTag() {
		return tag;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public File getDirectoryFile(){
		return directoryFile;
	}
}
