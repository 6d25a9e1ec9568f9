/*
 * Serializable record of one cached file: its local path, tag, MD5 checksum and two integer type
 * codes, exposed through plain getters and setters that do no validation.
 */
package com.pribetro.image.cache;

import java.io.Serializable;

public class CacheFileEntity implements Serializable {

	private static final long serialVersionUID = -5590281157956590197L;

	/**
	 * extensionType and fileType are plain ints; nothing here ties them to CacheFileType values.
	 */
	public int getExtensionType() {
		return extensionType;
	}

	public String getFileTag() {
		return fileTag;
	}

	public int getFileType() {
		return fileType;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getMd5() {
		return md5;
	}

	public void setExtensionType(int extensionType) {
		this.extensionType = extensionType;
	}

	public void setFileTag(String fileTag) {
		this.fileTag = fileTag;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * 文件的本地路径
	 */
	private String localPath;

	/**
	 * 文件标示
	 */
	private String fileTag;

	/**
	 * 文件MD5验证码
	 */
	private String md5;

	/**
	 * 文件的扩展类型
	 */
	private int extensionType;

	/**
	 * 文件类型
	 */
	private int fileType;

}
