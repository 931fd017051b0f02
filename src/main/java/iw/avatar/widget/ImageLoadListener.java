package iw.avatar.widget;

import iw.avatar.util.Callback;

final class ImageLoadListener implements Callback {
    
    final AsyncImageView view;

    ImageLoadListener(AsyncImageView asyncImageView) {
        view = asyncImageView;
    }

    /**
     * Sets only the flag; the result object is ignored.
     */
    public final void onResult(Object result) {
        view.loaded = true;
    }

}
