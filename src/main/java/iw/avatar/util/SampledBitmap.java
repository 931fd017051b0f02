/*
 * Pairs a decoded Bitmap, which may be null, with the power-of-two sample size used to decode it.
 */
package iw.avatar.util;

import android.graphics.Bitmap;

public final class SampledBitmap {
	private Bitmap bitmap;
	@SuppressWarnings("unused")
	private int sampleSize;

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public SampledBitmap(Bitmap bitmap, int sampleSize) {
		this.bitmap = bitmap;
		this.sampleSize = sampleSize;
	}
}
