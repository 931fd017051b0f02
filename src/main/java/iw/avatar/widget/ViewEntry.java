/*
 * Holds a view with a visible flag and left, top, right and bottom values; only the view and the
 * flag have getters.
 */
package iw.avatar.widget;

import android.view.View;

public final class ViewEntry {
    protected int bottom;
    protected int left;
    protected int right;
    protected int top;
    protected View view;
    protected boolean visible;

    public ViewEntry(View view, boolean visible, int left, int top, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        // right is not a constructor parameter and always starts at 0.
        this.right = 0;
        this.bottom = bottom;
        this.visible = visible;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
