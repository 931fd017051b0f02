/*
 * Click listener bound to one tab index; it reports that index to the widget's tab state listener
 * with fromClick set to true.
 */
package iw.avatar.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabWidget widget;
    private final int index;

    private TabClickListener(TabWidget tabWidget, int i) {
        widget = tabWidget;
        index = i;
    }

    TabClickListener(TabWidget tabWidget, int i, byte b) {
        this(tabWidget, i);
    }

    @Override
    public final void onClick(View view) {
        widget.tabStateListener.onTabStateChanged(index, true);
    }
}
