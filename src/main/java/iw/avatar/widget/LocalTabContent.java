/*
 * Tab content backed by an activity that the tab host's LocalActivityManager starts under the
 * tab's tag. getView returns that activity's window decor view, and hide sets it to gone. setup
 * with a LocalActivityManager must be called on the host first.
 */
package iw.avatar.widget;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

final class LocalTabContent implements HideableTabContent {
    final TabHost host;
    private final String tag;
    private final Intent intent;
    private View view;

    private LocalTabContent(TabHost tabHost, String str, Intent intent) {
        host = tabHost;
        tag = str;
        this.intent = intent;
    }

    LocalTabContent(TabHost tabHost, String str, Intent intent, byte b) {
        this(tabHost, str, intent);
    }

    @Override
    public final View getView() {
        if (host.localActivityManager == null) {
            throw new IllegalStateException("Did you forget to call 'public void setup(LocalActivityManager activityGroup)'?");
        }
        Window window = host.localActivityManager.startActivity(tag, intent);
        View decorView = window != null ? window.getDecorView() : null;
        // If the manager returns a different decor view, the previous one is removed from the tab
        // content container while it is still attached.
        if (view != decorView && view != null && view.getParent() != null) {
            host.tabContent.removeView(view);
        }
        view = decorView;
        // A null window leaves view null, and null is returned.
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
            view.setFocusableInTouchMode(true);
            ((ViewGroup) view).setDescendantFocusability(262144);
        }
        return view;
    }

    @Override
    public final void hide() {
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
