/*
 * Lays out tab indicators side by side, makes each one clickable and tracks which one is selected.
 * Each added child gets a TabClickListener built with its index.
 */
package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabWidget extends LinearLayout {
    TabStateListener tabStateListener;
    private int selectedTab = -1;

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        if (child.getLayoutParams() == null) {
            // Width 0 with weight 1 gives children that have no layout params equal shares of the
            // row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
            child.setLayoutParams(lp);
        }
        child.setFocusable(true);
        child.setClickable(true);
        super.addView(child);
        // Runs after super.addView, so the count already includes the child: the third tab gets
        // index 2.
        child.setOnClickListener(new TabClickListener(this, getChildCount() - 1, (byte) 0));
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // The upper bound guards against a stored index that no longer names a child.
        if (selectedTab != -1 && selectedTab < getChildCount()) {
            getChildAt(selectedTab).setSelected(false);
        }
        selectedTab = index;
        getChildAt(selectedTab).setSelected(true);
    }
}
