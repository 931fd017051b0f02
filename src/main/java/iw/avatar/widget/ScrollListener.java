/*
 * Callback interface with a single onScroll notification that takes no arguments.
 */
package iw.avatar.widget;

public interface ScrollListener {
    void onScroll();
}
