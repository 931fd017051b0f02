/*
 * Fluent builder for one tab of a TabHost, keyed by its tag. setIntent creates activity-backed
 * content and setIndicator wraps a view; each setter returns the builder for chaining.
 */
package iw.avatar.widget;

import android.content.Intent;
import android.view.View;

public final class TabSpecBuilder {
    final TabHost host;
    TabContent viewContent;
    HideableTabContent intentContent;
    private String tag;

    private TabSpecBuilder(TabHost tabHost, String str) {
        host = tabHost;
        tag = str;
    }

    TabSpecBuilder(TabHost tabHost, String str, byte b) {
        this(tabHost, str);
    }

    public final TabSpecBuilder setIntent(Intent intent) {
        // Calling setIntent again replaces the earlier content.
        intentContent = new LocalTabContent(host, tag, intent, (byte) 0);
        return this;
    }

    public final TabSpecBuilder setIndicator(View view) {
        viewContent = new ViewTabContent(host, view, (byte) 0);
        return this;
    }

    public final String getTag() {
        return tag;
    }
}
