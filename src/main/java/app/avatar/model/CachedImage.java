/*
 * Holds a bitmap together with the string key that identifies it, and estimates the bitmap's
 * memory size. Two instances are equal when their keys match, whatever their bitmaps are.
 */
package app.avatar.model;

import android.graphics.Bitmap;

public final class CachedImage {

    private Bitmap bitmap;
    private String key;

    public CachedImage(Bitmap bitmap, String key) {
        this.bitmap = bitmap;
        this.key = key;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    /**
     * Counts four bytes per pixel, so a 100 by 50 bitmap gives 4 * 5000 = 20000; the bitmap must
     * be set before this is called.
     */
    public final int getByteSize() {
        return 4 * (bitmap.getWidth() * bitmap.getHeight());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj.getClass() == this.getClass()) {
            CachedImage other = (CachedImage) obj;
            return this.key.equals(other.key);
        }
        return false;
    }
}
