package kr.tj.m10_realmasterassist.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import kr.tj.commonModules.TjLog.TjLog;

/**
 * Reads a photo's EXIF rotation and turns bitmaps upright. Used by the M10 and the M20 screens.
 */
public class ExifManager {

	/**
	 * Rotation in degrees (0, 90, 180 or 270) stored in the file's EXIF orientation tag. A file
	 * without EXIF data, or one that cannot be read, gives 0.
	 */
	public static int GetExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif = null;

		try {
			exif = new ExifInterface(filepath);
		} catch (IOException e) {
			TjLog.d("ExifManager", "cannot read EXIF : " + filepath);
		}

		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		}

		return degree;
	}

	/**
	 * Returns the bitmap turned clockwise by degrees. For 0, or when memory runs out, the given
	 * bitmap comes back unchanged; otherwise the given bitmap is recycled.
	 */
	public static Bitmap GetRotatedBitmap(Bitmap bitmap, int degrees) {
		if (degrees != 0 && bitmap != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

			try {
				Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
				if (bitmap != rotated) {
					bitmap.recycle();
					bitmap = rotated;
				}
			} catch (OutOfMemoryError ex) {
				TjLog.d("ExifManager", "GetRotatedBitmap out of memory");
			}
		}
		return bitmap;
	}
}
