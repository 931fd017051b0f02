/*
 * Deferred call to PageScrollView.removePage with the index captured at construction.
 */
package iw.avatar.widget;

final class ScrollToRunnable implements Runnable {
    final int index;
    final PageScrollView view;

    ScrollToRunnable(PageScrollView pageScrollView, int i) {
        view = pageScrollView;
        index = i;
    }

    @Override
    public final void run() {
        view.removePage(index);
    }
}
