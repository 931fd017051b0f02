/*
 * Loads an image from a content Uri in two passes: the first reads only the dimensions, and the
 * second decodes with a power-of-two sample size chosen so the decoded pixel count stays within
 * the requested budget. saveBitmap writes a bitmap as a quality-60 JPEG and logs the file size in
 * KB. Errors are swallowed, so a missing file gives a SampledBitmap holding a null bitmap.
 */
package iw.avatar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

	public static SampledBitmap decodeSampled(Context ctx, Uri uri,
			int requestPixels) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = ctx.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
		} finally {
			closeQuietly(in);
		}

		int scale = 1;
		int pixels = options.outWidth * options.outHeight;

		// Doubling the scale cuts the pixel count by four, so the budget is multiplied by four
		// instead. For example, 4000x3000 (12M) against a budget of 1M goes 4M, then 16M, which
		// gives scale 4 and a 1000x750 decode.
		while (pixels > requestPixels) {
			scale <<= 1;
			requestPixels <<= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = null;
		in = null;
		try {
			in = ctx.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
		} finally {
			closeQuietly(in);
		}
		return new SampledBitmap(bitmap, scale);
	}

	public static void saveBitmap(Bitmap bmp, String savedPath) {
		File file = new File(savedPath);
		FileOutputStream pos = null;
		try {
			pos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 60, pos);
			pos.flush();
			// Closing here makes file.length() reflect the written data; the second close in
			// finally is harmless. The size uses integer division, so 1500 bytes logs as 1.
			pos.close();
			AvatarLog.debug(LogCategory.IO, "Save Bitmap, Size:"
					+ (file.length() / 1024) + ", Path:" + savedPath);
		} catch (Exception e) {
		} finally {
			closeQuietly(pos);
		}

	}

	/**
	 * Swallows only IOException; other exceptions still propagate.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
