/*
 * Stores, locates and decodes cached files and shapes bitmaps for display. A cache key such as a
 * URL is hashed with md5, and buildHashedPath spreads the files over two directory levels inside a
 * per-type folder from getDirPath, which sits under getCacheRoot. exists, getFileSize, getFilePath
 * and loadBitmap all build paths this way, so the file written at getFilePath is the one the
 * others find. loadBitmap hands the path to decodeFile, which decodes as RGB_565 and shrinks large
 * results with scaleBitmap. roundCorners crops or thumbnails a bitmap according to its show type,
 * then masks it to rounded corners.
 */
package com.pribetro.image.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.image.cache.CacheConsts.CacheFileType;
import com.pribetro.image.cache.CacheConsts.ImageShowType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件缓存存储类
 */
public class FileCacheUtils {

	/**
	 * Returns the bitmap's pixel byte count, or 0 for null or for counts of 4 bytes or less.
	 * Platforms before getByteCount use row bytes times height, which gives the same figure: a
	 * 1000x600 RGB_565 bitmap is 2000 * 600 = 1,200,000.
	 */
	@SuppressLint("NewApi")
	protected static long getBitmapSize(final Bitmap bitmap) {
		long size = 0;
		if (null != bitmap) {
			long byteCount;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				byteCount = bitmap.getByteCount();
			} else {
				byteCount = bitmap.getRowBytes() * bitmap.getHeight();
			}
			if (byteCount <= 4) {
				// 获取不到图片大小时按0处理
				log("FileCacheUtils", "size-----------------------------------:" + byteCount);
			} else {
				size = byteCount;
			}
		}
		return size;
	}

	/**
	 * Decodes a raw resource as RGB_565 (2 bytes per pixel, no alpha) and closes the stream in
	 * finally whether or not decoding succeeds; it returns whatever decodeStream returns,
	 * including null for undecodable data.
	 */
	protected static Bitmap decodeRawResource(Context context, int resId) {
		BitmapFactory.Options optsDecode = new BitmapFactory.Options();
		optsDecode.inPreferredConfig = Bitmap.Config.RGB_565;
		optsDecode.inPurgeable = true;
		optsDecode.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, optsDecode);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				log("FileCacheUtils", Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * resize the bitmap
	 */
	protected static Bitmap scaleBitmap(final Bitmap bitmap, final int maxWidth, final int maxHeight) {
		// If neither bound is set, return the original bitmap.
		if (maxWidth == -1 && maxHeight == -1) {
			return bitmap;
		}

		// Original bitmap width and height
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		// If the image already satisfies the requirements, return it as is.
		if (width <= maxWidth && height <= maxHeight) {
			return bitmap;
		}

		// Bitmap without a size
		if (width == 0 || height == 0) {
			return null;
		}

		// Calculate the final scaled width and height for the bitmap.
		int finalWidth = width;
		int finalHeight = height;

		// Example: 1600x900 within 800x800 gives width 800 and height 900*0.5 = 450. Square images
		// take the first branch.
		if (width >= height) {
			// A bound of -1 means unbounded, so scaling happens only when a set bound is exceeded;
			// with only maxWidth set, a portrait image falls to the other branch and keeps its
			// size.
			if (maxWidth != -1 && width > maxWidth) {
				finalWidth = maxWidth;
				finalHeight = (int) ((height * ((double) finalWidth / width)));
				// This second pass runs when the first fit still overflows the other bound:
				// 1600x900 within 800x400 first gives 800x450, then the width becomes
				// (400/450)*800 = 711 and the height 400.
				if (maxHeight != -1 && finalHeight > maxHeight) {
					finalWidth = (int) (((double) maxHeight / finalHeight) * finalWidth);
					finalHeight = maxHeight;
				}
			}

		} else if (height > width) {
			if (maxHeight != -1 && height > maxHeight) {
				finalHeight = maxHeight;
				finalWidth = (int) ((width * ((double) finalHeight / height)));
				if (maxWidth != -1 && finalWidth > maxWidth) {
					finalHeight = (int) (((double) maxWidth / finalWidth) * finalHeight);
					finalWidth = maxWidth;
				}
			}

		}
		return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
	}

	/**
	 * Returns a rounded copy when source is non-null and pixels is non-zero. Otherwise it returns
	 * source itself, or a new 1x1 ARGB_8888 bitmap when source is null, so the result is never
	 * null.
	 */
	protected static Bitmap roundCorners(final ImageView imageView, final Bitmap source, int pixels, ImageShowType type) {
		Bitmap outBitmap = null;

		if (null != source && pixels != 0) {

			Bitmap mutableBitmap = null;
			// Center-crop uses the view's aspect when a view is given, otherwise a square of the
			// shorter side; a view that has not been laid out reports zero size and also gets the
			// square.
			if (type == ImageShowType.IMAGE_CORNER_CENTERCROP) {
				if (imageView == null) {
					mutableBitmap = cropCenter(source, 0, 0);
				} else {
					mutableBitmap = cropCenter(source, imageView.getWidth(), imageView.getHeight());
				}

				if (null == mutableBitmap) {
					mutableBitmap = source;
				}

				// For this type, pixels acts as a share of the width through integer division:
				// pixels 10 gives 100/10 = 10, so a 200-pixel-wide crop gets radius 20, while
				// pixels 30 gives 100/30 = 3, a radius of width/3.
				pixels = (int) ((float) mutableBitmap.getWidth() / (100 / pixels));
			} else if (type == ImageShowType.IMAGE_CORNER_EQUALITY) {
				// Thumbnail scaling takes the long edge to 300; a null result, which comes from a
				// zero-size source, falls back to the source.
				mutableBitmap = scaleThumbnail(source);
				if (mutableBitmap == null) {
					mutableBitmap = source;
				}
			} else {
				// Other types, such as IMAGE_SCALE_ZOOM, keep the source and use pixels directly
				// as the corner radius.
				mutableBitmap = source;
			}

			// create a new bitmap we can work on
			outBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// create a new canvas for our output bitmap, and our brush
			Canvas canvas = new Canvas(outBitmap);
			Paint paint = new Paint();
			// the rectangle the size of our bitmap
			Rect rect = new Rect(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
			RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			// Clear to fully transparent before painting the mask.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242); // anything other than transparent

			canvas.drawRoundRect(rectF, pixels, pixels, paint);

			// SRC_IN keeps the bitmap's pixels only where the opaque rounded rectangle was drawn,
			// which cuts away the corners.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// and finally draw the original bitmap
			canvas.drawBitmap(mutableBitmap, rect, rect, paint);
		} else {
			if (source == null) {
				outBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			} else {
				outBitmap = source;
			}
		}
		return outBitmap;
	}

	/**
	 * Decodes the file as RGB_565; bitmaps larger than 1 MB are scaled down to
	 * at most 800x800.
	 *
	 * @return Bitmap object of the decoded image, or null
	 */

	protected static final Bitmap decodeFile(final String filePath) {

		Bitmap toReturn = null;

		BitmapFactory.Options bfOptions = new BitmapFactory.Options();
		bfOptions.inDither = false;
		bfOptions.inJustDecodeBounds = false;
		bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bfOptions.inInputShareable = true;
		bfOptions.inPurgeable = true;

		File file = new File(filePath);

		FileInputStream fis = null;

		// A missing or unreadable file is only logged; fis stays null and the method returns null.
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			log("FileCacheUtils", Log.getStackTraceString(e));
		}

		if (null != fis) {
			try {
				toReturn = BitmapFactory.decodeStream(fis, null, bfOptions);

				// Example: a 1000x600 RGB_565 image is 1,200,000 bytes, which is above 1048576, so
				// scaleBitmap reduces it to 800x480.
				long bitmapSize = getBitmapSize(toReturn);

				if (bitmapSize > 1048576) {
					// 把大于1M的要再进行一次缩放
					toReturn = scaleBitmap(toReturn, 800, 800);
				}
			} catch (OutOfMemoryError outOfMemoryError) {
				// An out-of-memory error is logged and swallowed. If decoding failed the caller
				// gets null; if only scaling failed the caller gets the unscaled bitmap.
				log("FileCacheUtils", Log.getStackTraceString(outOfMemoryError));
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					log("FileCacheUtils", Log.getStackTraceString(e));
				}
			}
		}

		// Runs after every null result, whether it came from a missing file, undecodable data or
		// an out-of-memory error.
		if (toReturn == null) {
			System.gc();
		}

		return toReturn;
	}

	// 子目录名为类型名的MD5值
	protected static String getDirPath(CacheFileType type) {

		String dirPath;

		switch (type) {
		case VIDEO:
			dirPath = getCacheRoot() + md5("VIDEO") + File.separator;
			break;
		case VOICE:
			dirPath = getCacheRoot() + md5("VOICE") + File.separator;
			break;
		case IMAGE_IMPORTANCE:
			dirPath = getCacheRoot() + md5("IMAGE_IMPORTANCE") + File.separator;
			break;
		case IMAGE_UNIMPORTANCE:
			dirPath = getCacheRoot() + md5("IMAGE_UNIMPORTANCE") + File.separator;
			break;
		case IMAGE_GIF:
			dirPath = getCacheRoot() + md5("IMAGE_GIF") + File.separator;
			break;
		case FILE:
			dirPath = getCacheRoot() + md5("FILE") + File.separator;
			break;
		default:
			// All six constants have their own case, so they never reach this default; it would
			// use the cache root itself.
			dirPath = getCacheRoot();
			break;
		}

		return dirPath;
	}

	protected static void log(String tag, String msg) {
	}

	protected static void logError(String tag, Throwable e) {
	}

	/**
	 * True only for a regular file at the hashed path; a directory at that path gives false.
	 */
	protected static boolean exists(String path, CacheFileType type) {
		File file = new File(getDirPath(type) + buildHashedPath(path));
		return (file.exists() && file.isFile());
	}

	/**
	 * File.length returns 0 when the file does not exist, so a missing entry and an empty file
	 * both give 0.
	 */
	protected static long getFileSize(String path, CacheFileType type) {
		File file = new File(getDirPath(type) + buildHashedPath(path));
		return file.length();
	}

	// 长边缩放到300，短边不小于120
	private static Bitmap scaleThumbnail(Bitmap source) {
		Bitmap toReturn = null;

		final int imageMaxWidth = 300;
		final int imageMaxHeight = 120;

		int finalWidth = imageMaxWidth;
		int finalHeight = imageMaxHeight;

		final int width = source.getWidth();
		final int height = source.getHeight();

		// A zero-size source returns null, and roundCorners then uses the source instead.
		if (width == 0 || height == 0) {
			return toReturn;
		}

		// Landscape: the width goes to 300 and the height scales with it, raised to at least 120.
		// So 600x400 becomes 300x200, and 900x150 scales to a height of 50 that is raised to give
		// 300x120. A width of exactly 300 with height 120 or more returns the source.
		if (width > height) {
			if (width == imageMaxWidth) {
				if (height >= imageMaxHeight) {
					return source;
				}
			} else {
				int scaledHeight = (int) ((height * ((float) imageMaxWidth / width)));
				if (scaledHeight >= imageMaxHeight) {
					finalHeight = scaledHeight;
				}
			}
		} else {
			// Square: anything that is not already 300x300 becomes 300x300.
			if (width == height) {
				if (width == imageMaxWidth) {
					return source;
				} else {
					finalHeight = finalWidth;
				}
			} else {
				// Portrait with a height of exactly 300 keeps the source if its width is at least
				// 120; otherwise it widens to 120x300.
				if (height == imageMaxWidth) {
					if (width >= imageMaxHeight) {
						return source;
					} else {
						finalWidth = imageMaxHeight;
						finalHeight = height;
					}
				} else {
					// Otherwise the height goes to 300 and the width scales with it, raised to at
					// least 120: 400x800 becomes 150x300, and 50x1000 becomes 120x300.
					finalWidth = (int) (imageMaxWidth / (float) height * width);

					if (finalWidth < imageMaxHeight) {
						finalWidth = imageMaxHeight;
					}
					finalHeight = imageMaxWidth;
				}
			}
		}

		return Bitmap.createScaledBitmap(source, finalWidth, finalHeight, true);
	}

	/**
	 * Cuts a centered region with the targetWidth:targetHeight ratio from source, or a square of
	 * the shorter side when either target is 0. A square source with no target is returned as is,
	 * and a null source gives null.
	 */
	private static Bitmap cropCenter(Bitmap source, int targetWidth, int targetHeight) {

		Bitmap outBitmap = null;

		if (source != null) {
			final int width = source.getWidth();
			final int height = source.getHeight();

			int handledTargetWidth = targetWidth;
			int handledTargetHeight = targetHeight;

			if (targetWidth == 0 || targetHeight == 0) {
				if (width == height) {
					return source;
				}
				if (width > height) {
					handledTargetWidth = height;
					handledTargetHeight = height;
				} else {
					handledTargetWidth = width;
					handledTargetHeight = width;
				}
			}

			// Positive when the target is relatively taller than the source, so the sides are
			// trimmed; otherwise the top and bottom are. Example: 400x200 with no target aims for
			// 200x200, the scale is 1 - 0.5 = 0.5, and a 200-wide strip starting at x = 100 is
			// kept; 200x400 gives -1 and keeps 200 rows starting at y = 100.
			float cutHeightScale = handledTargetHeight / (float) handledTargetWidth - height / (float) width;

			if (cutHeightScale > 0) {
				// 切边
				outBitmap = Bitmap.createBitmap(source, (width - height * handledTargetWidth / handledTargetHeight) / 2, 0, height * handledTargetWidth / handledTargetHeight, height);
			} else {
				// 切高度
				outBitmap = Bitmap.createBitmap(source, 0, (height - width * handledTargetHeight / handledTargetWidth) / 2, width, width * handledTargetHeight / handledTargetWidth);
			}
		}

		return outBitmap;
	}

	/**
	 * Uses the app's external cache directory when the application instance exists and external
	 * storage is mounted; otherwise it uses the relative path pribetro/cache/. Both results end
	 * with a separator, so getDirPath can append to them directly.
	 */
	private static String getCacheRoot() {
		if (PribeTroApplication.getInstance() == null) {
			return "pribetro/cache/";
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			return PribeTroApplication.getInstance().getExternalCacheDir().getPath() + File.separator;
		}

		return "pribetro/cache/";
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the key's default-charset bytes, or null if
	 * hashing fails. Each signed byte is shifted into 0..255 and zero-padded, so a byte of -1
	 * becomes ff and 10 becomes 0a.
	 */
	protected static String md5(String key) {

		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(key.getBytes());
			final byte[] md5Bytes = mDigest.digest();
			final StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < md5Bytes.length; i++) {
				int val = md5Bytes[i];
				if (val < 0)
					val += 256;
				if (val < 16)
					sb.append("0");
				sb.append(Integer.toHexString(val));
			}
			cacheKey = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			cacheKey = null;
		}
		return cacheKey;
	}

	/**
	 * Reads back the file stored for key under the type's hashed path, with decodeFile's scaling
	 * applied; returns null if the file is absent or undecodable.
	 */
	protected static Bitmap loadBitmap(String key, CacheFileType type) {
		return decodeFile(getDirPath(type) + buildHashedPath(key));
	}

	/**
	 * Encodes the spaces in the file name
	 *
	 * @param url the url of the file
	 * @return string with the encoded spaces
	 */
	protected static String encodeSpaces(String url) {

		String encodedString = "";

		// A null url throws inside the try and is caught, so the result is then the empty string.
		try {
			encodedString = url.replaceAll(" ", "%20");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodedString;
	}

	protected static String stripFilePrefix(String urlString) {
		urlString = urlString.replaceAll("file://", "");
		return urlString;
	}

	/**
	 * Creates the type directory before building the path; a null or empty url gives null. The two
	 * hash-level subdirectories below it are not created here.
	 */
	public static String getFilePath(String url, CacheFileType type) {

		String filePath = null;

		if (!TextUtils.isEmpty(url)) {
			String dirPath = getDirPath(type);
			ensureDirectory(dirPath);
			filePath = dirPath + buildHashedPath(url);
		}

		return filePath;
	}

	/**
	 * True if the path already is a directory or mkdirs creates it with its parents. False for an
	 * empty path or when creation fails, for example because a regular file occupies the path.
	 */
	protected static boolean ensureDirectory(final String dirPath) {

		if (!TextUtils.isEmpty(dirPath)) {

			File file = new File(dirPath);

			if (file.exists() && file.isDirectory()) {
				return true;
			} else {
				return null != file && file.mkdirs();
			}

		}

		return false;
	}

	/**
	 * Uses the first two and the next two hex digits of the key's MD5 as nested folders, so a hash
	 * beginning 3f2a maps to 3f/2a/ followed by the full hash, spreading entries over up to 256 by
	 * 256 folders.
	 */
	private static String buildHashedPath(String url) {
		String tmpKey = md5(url);
		String path0 = tmpKey.substring(0, 2);
		String path1 = tmpKey.substring(2, 4);
		return path0 + File.separator + path1 + File.separator + tmpKey;
	}
}
