/*
 * Finds the TabHost as soon as the content view is set, failing fast if it is missing, and sets it
 * up with this group's local activity manager.
 */
package iw.avatar.widget;

import android.app.ActivityGroup;

public class TabActivity extends ActivityGroup {
    private TabHost tabHost;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        if (tabHost == null) {
            throw new RuntimeException("Your content must have a TabHost whose id attribute is 'android.R.id.tabhost'");
        }
        tabHost.setup(getLocalActivityManager());
    }

    public TabHost getTabHost() {
        return tabHost;
    }
}
