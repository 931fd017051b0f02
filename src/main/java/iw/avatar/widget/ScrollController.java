/*
 * Interface exposing a scroll-start hook and a ScrollListener setter.
 */
package iw.avatar.widget;

public interface ScrollController {
    void onScrollStart();

    void setScrollListener(ScrollListener scrollListener);
}
