package iw.avatar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class ImageUtils {

	public static SampledBitmap decodeSampled(Context ctx, Uri uri,
			int requestPixels) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(ctx.getContentResolver()
					.openInputStream(uri), null, options);
		} catch (FileNotFoundException e) {
		}

		int scale = 1;
		int pixels = options.outWidth * options.outHeight;

		while (pixels > requestPixels) {
			scale <<= 1;
			requestPixels <<= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(ctx.getContentResolver()
					.openInputStream(uri), null, options);
		} catch (FileNotFoundException e) {
		}
		return new SampledBitmap(bitmap, scale);
	}

	public static void saveBitmap(Bitmap bmp, String savedPath) {
		File file = new File(savedPath);
		FileOutputStream pos;
		try {
			pos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 60, pos);
			pos.flush();
			pos.close();
			AvatarLog.debug(LogCategory.IO, "Save Bitmap, Size:"
					+ (file.length() / 1024) + ", Path:" + savedPath);
		} catch (Exception e) {
		}

	}
}
