/*
 * Task handler that ends the footer's load. The success flag is fixed when it is built, since one
 * instance is made per outcome.
 */
package iw.avatar.widget;

import iw.avatar.util.Callback;

final class FooterResultListener implements Callback {
    final LoadMoreFooter footer;
    private final boolean success;

    FooterResultListener(LoadMoreFooter footer, boolean success) {
        this.footer = footer;
        this.success = success;
    }

    @Override
    public final void onResult(Object result) {
        footer.onLoadFinished(success, result);
    }
}
