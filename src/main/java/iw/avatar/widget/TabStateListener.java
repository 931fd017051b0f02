/*
 * Receives a tab index and whether a click caused the change.
 */
package iw.avatar.widget;

public interface TabStateListener {
    void onTabStateChanged(int index, boolean fromClick);
}
