/*
 * Tab content that returns the same view it was constructed with, with no activity or lifecycle
 * handling.
 */
package iw.avatar.widget;

import android.view.View;

final class ViewTabContent implements TabContent {
    final TabHost host;
    private final View view;

    private ViewTabContent(TabHost tabHost, View view) {
        host = tabHost;
        this.view = view;
    }

    ViewTabContent(TabHost tabHost, View view, byte b) {
        this(tabHost, view);
    }

    @Override
    public final View getView() {
        return view;
    }
}
