/*
 * Starts the album, camera and crop activities for a picture and fixes pictures between those
 * steps. The camera and crop steps write their output to a file the caller names, not into the
 * result intent. The caller then reads that file, turns it upright with readPictureDegree and
 * rotateBitmap, and can write it back with saveBitmap.
 */
package com.pribetro.wo.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Album, camera and crop requests for the avatar, and the picture fixes between them. Results come
 * back to the activity as 101 (album), 201 (camera) and 301 (crop).
 */
public class PhotoUtil {
	/**
	 * Worked out once, when the class loads, from the external storage root.
	 */
	public static String photoDir = Environment.getExternalStorageDirectory().getPath() + "/pribetro/photo";

	public static void openAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 101);
	}

	public static void openCamera(Activity activity, String dir, String fileName) {
		// The directory must exist before the camera app can write the picture into it.
		new File(dir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, fileName)));
		activity.startActivityForResult(intent, 201);
	}

	public static void cropImage(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY,
			String dir, String fileName) {
		new File(dir).mkdirs();
		// This crop action is not a platform constant. If no installed app handles it,
		// startActivityForResult throws.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// With return-data false, the cropped picture reaches the caller only through the
		// EXTRA_OUTPUT file below, not as a bitmap in the result.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, fileName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		activity.startActivityForResult(intent, 301);
	}

	/** The rotation that the picture's EXIF orientation asks for: 0, 90, 180 or 270. */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Flipped and transposed EXIF orientations fall to the default and give 0. The same
			// holds for a file with no orientation tag.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static Bitmap rotateBitmap(String path, int degree) {
		// Decodes the whole file at full size before rotating, so a large photo needs memory for
		// both the original and the rotated copy.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering is on, so the pixels are smoothed when they are resampled for the rotation.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
		new File(dir).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			// PNG is lossless, so the quality value 100 has no effect. Any existing file of that
			// name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
