/*
 * Switches between tabs, each pairing an indicator view in a TabWidget with a content view in a
 * FrameLayout. setup() must run before addTab or setCurrentTab, because only setup assigns the
 * widget and content frame and registers this host as the widget's listener. addTab keeps specs in
 * order, so a spec's list index is also its indicator's child index in the widget. setCurrentTab
 * hides the old content, selects the indicator and attaches the new content view the first time it
 * is shown.
 */
package iw.avatar.widget;

import android.app.LocalActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TabHost extends FrameLayout implements TabStateListener {
    LocalActivityManager localActivityManager;
    FrameLayout tabContent;
    private TabWidget tabWidget;
    private List tabSpecs = new ArrayList();
    /**
     * -1 means no tab has been shown yet, so there is no previous content to hide.
     */
    private int currentTab = -1;
    private View currentView;

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup() {
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        if (tabWidget == null) {
            throw new RuntimeException("Your TabHost must have a TabWidget whose id attribute is 'android.R.id.tabs'");
        }
        tabWidget.tabStateListener = this;
        tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
        if (tabContent == null) {
            throw new RuntimeException("Your TabHost must have a FrameLayout whose id attribute is 'android.R.id.tabcontent'");
        }
    }

    public void setup(LocalActivityManager activityGroup) {
        // Calls the no-argument setup first, so a missing tabs or tabcontent child throws before
        // the manager is stored.
        setup();
        localActivityManager = activityGroup;
    }

    public TabSpecBuilder newTabSpec(String tag) {
        return new TabSpecBuilder(this, tag, (byte) 0);
    }

    public void addTab(TabSpecBuilder tabSpec) {
        if (tabSpec.viewContent == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab indicator.");
        }
        if (tabSpec.intentContent == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab content");
        }
        // The indicator is added to the widget before the spec joins the list, which keeps the two
        // index sequences aligned.
        tabWidget.addView(tabSpec.viewContent.getView());
        tabSpecs.add(tabSpec);
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public void setCurrentTab(int index) {
        // Ignores out-of-range indexes and reselection: with three tabs and tab 1 current, both 1
        // and 3 return at once.
        if (index < 0 || index >= tabSpecs.size() || index == currentTab) {
            return;
        }
        if (currentTab != -1) {
            ((TabSpecBuilder) tabSpecs.get(currentTab)).intentContent.hide();
        }
        currentTab = index;
        TabSpecBuilder spec = (TabSpecBuilder) tabSpecs.get(index);
        tabWidget.setCurrentTab(currentTab);
        currentView = spec.intentContent.getView();
        // A content view is attached only when it has no parent, so showing a tab again reuses the
        // view already in the frame.
        if (currentView.getParent() == null) {
            tabContent.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }
        // Content takes focus only when the indicator row does not already hold it.
        if (!tabWidget.hasFocus()) {
            currentView.requestFocus();
        }
    }

    @Override
    public void onTabStateChanged(int index, boolean fromClick) {
        setCurrentTab(index);
        if (fromClick) {
            tabContent.requestFocus(View.FOCUS_FORWARD);
        }
    }
}
