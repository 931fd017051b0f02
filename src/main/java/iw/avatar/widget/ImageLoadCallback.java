/*
 * Takes a loaded CachedImage, wraps it in a BitmapApplier kept as the view's pendingCallback, and
 * posts it to the image view, so it runs on the UI thread.
 */
package iw.avatar.widget;

import app.avatar.model.CachedImage;
import iw.avatar.util.Callback;

final class ImageLoadCallback implements Callback {
    final AsyncImageView asyncImageView;

    ImageLoadCallback(AsyncImageView view) {
        asyncImageView = view;
    }

    @Override
    public final void onResult(Object result) {
        asyncImageView.pendingCallback = new BitmapApplier(this, (CachedImage) result);
        asyncImageView.imageView.post(asyncImageView.pendingCallback);
    }
}
