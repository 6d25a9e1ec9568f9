/*
 * Carries everything about one image load for a view. That covers the target ImageView and url,
 * display settings (show type, corner radius, size bounds, importance, background use) and
 * placeholder resource ids for before loading, failure and empty cases. It also holds progress
 * counts, the cached original and transformed bitmaps, any error, and the listener to call back.
 * It is a plain mutable bean: each field has one getter and one setter with no checks, so values
 * stay at Java defaults (null, 0, false) until set.
 */
package com.pribetro.image.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pribetro.image.cache.CacheConsts.ImageShowType;

import java.io.Serializable;

/**
 * 图片加载监听回调实体类
 */
class ViewListenerEntity implements Serializable {

	private static final long serialVersionUID = 1896707760073440685L;

	public int getBeforeResId() {
		return beforeResId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * current and total form a progress pair; nothing here keeps current at or below total.
	 */
	public long getCurrent() {
		return current;
	}

	/**
	 * beforeResId, failedResId and emptyResId default to 0 here, unlike the -1 defaults in
	 * ImageLoadBuilder.
	 */
	public int getEmptyResId() {
		return emptyResId;
	}

	public String getExMsg() {
		return exMsg;
	}

	public Exception getException() {
		return exception;
	}

	public int getFailedResId() {
		return failedResId;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public ImageLoadListener getLoadImageListener() {
		return loadImageListener;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	/**
	 * originalBitmap and bitmap are separate slots, so setting one leaves the other unchanged.
	 */
	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public int getRoundPx() {
		return roundPx;
	}

	public ImageShowType getShowType() {
		return showType;
	}

	public long getTotal() {
		return total;
	}

	public String getUrl() {
		return url;
	}

	public boolean isBackGround() {
		return isBackGround;
	}

	public boolean isImportant() {
		return isImportant;
	}

	public void setBackGround(boolean isBackGround) {
		this.isBackGround = isBackGround;
	}

	public void setBeforeResId(int beforeResId) {
		this.beforeResId = beforeResId;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public void setEmptyResId(int emptyResId) {
		this.emptyResId = emptyResId;
	}

	public void setExMsg(String exMsg) {
		this.exMsg = exMsg;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setFailedResId(int failedResId) {
		this.failedResId = failedResId;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setImportant(boolean isImportant) {
		this.isImportant = isImportant;
	}

	public void setLoadImageListener(ImageLoadListener loadImageListener) {
		this.loadImageListener = loadImageListener;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setOriginalBitmap(Bitmap originalBitmap) {
		this.originalBitmap = originalBitmap;
	}

	public void setRoundPx(int roundPx) {
		this.roundPx = roundPx;
	}

	public void setShowType(ImageShowType showType) {
		this.showType = showType;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 异常信息
	 */
	private Exception exception;

	/**
	 * 异常信息描述
	 */
	private String exMsg;

	/**
	 * 当前长度
	 */
	private long current;

	/**
	 * 总长度
	 */
	private long total;

	/**
	 * 待加载区域
	 */
	private ImageView imageView;

	/**
	 * 待加载图片资源地址
	 */
	private String url;

	/**
	 * 图片显示类型
	 */
	private ImageShowType showType;

	/**
	 * 缓存中的原图
	 */
	private Bitmap originalBitmap;

	/**
	 * 转换过后的图
	 */
	private Bitmap bitmap;

	/**
	 * 圆角设置值
	 */
	private int roundPx;

	/**
	 * 最大宽度
	 */
	private int maxWidth;

	/**
	 * 最大高度
	 */
	private int maxHeight;

	/**
	 * 重要图片
	 */
	private boolean isImportant;

	/**
	 * 图片加载前默认显示图片id
	 */
	private int beforeResId;

	/**
	 * 图片加载错误显示图片id
	 */
	private int failedResId;

	/**
	 * 当没有对应资源时默认显示图片
	 */
	private int emptyResId;

	/**
	 * 是否作为背景显示
	 */
	private boolean isBackGround;

	/**
	 * 图片加载回调接口
	 */
	private ImageLoadListener loadImageListener;
}
