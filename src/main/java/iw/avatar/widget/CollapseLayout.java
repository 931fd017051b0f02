package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CollapseLayout extends LinearLayout {
    
    List children;
    private int childCount;
    boolean collapsible = true;
    OnClickListener toggleClickListener;
    /**
     * toggleClickListener is null during the programmatic header click and restored afterwards.
     * Does nothing when not collapsible, and needs at least one child.
     */
    public final void toggle() {
        OnClickListener listener = toggleClickListener;
        toggleClickListener = null;
        if (collapsible) {
            View firstView = (View) children.get(0);
            firstView.performClick();
        }
        toggleClickListener = listener;
    }

    // Shows or hides every child after the first (header) view.
    void toggleChildren() {
        int size = children.size();
        for (int i = 1; i < size; i++) {
            View view = (View) children.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public CollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        children = new ArrayList();
    }

    /**
     * Only this overload records the child; views added through other addView overloads are never
     * toggled.
     */
    public void addView(View view) {
        super.addView(view);
        children.add(view);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are recorded here, and the header listener is attached only when there
        // is at least one.
        childCount = getChildCount();
        for (int i = 0; i < childCount; i ++) {
            children.add(getChildAt(i));
        }
        if (childCount > 0) {
            View first = (View)children.get(0);
            first.setOnClickListener(new CollapseClickListener(this));
        }
    }
    
}
