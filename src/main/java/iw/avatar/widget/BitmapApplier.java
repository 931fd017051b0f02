/*
 * Runnable that applies a cached bitmap to the owning async image view and then notifies that
 * view.
 */
package iw.avatar.widget;

import app.avatar.model.CachedImage;

final class BitmapApplier implements Runnable {
    final ImageLoadCallback owner;
    final CachedImage model;

    BitmapApplier(ImageLoadCallback callback, CachedImage bitmapModel) {
        owner = callback;
        model = bitmapModel;
    }

    @Override
    public final void run() {
        // Skips a null bitmap, and drops the result when the view's image URL no longer equals the
        // bitmap key, so a stale image is never shown.
        if (model.getBitmap() != null && model.getKey().equals(owner.asyncImageView.imageUrl)) {
            owner.asyncImageView.imageView.setImageBitmap(model.getBitmap());
            AsyncImageView.onBitmapApplied(owner.asyncImageView);
        }
    }
}
