package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical group keeping at most one CompoundView checked, tracked by view id; -1 means none.
 */
public class CompoundGroup extends LinearLayout {
    
    private CheckableMarker checkListener;
    int checkedId;
    CompoundChangeListener checkBinder;
    boolean suppressCheck;
    private HierarchyChangeForwarder hierarchyWrapper;
    
    public CompoundGroup(Context context) {
        super(context);
        this.checkedId = -1;
        this.suppressCheck = false;
        this.init();
    }

    public CompoundGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkedId = -1;
        this.suppressCheck = false;
        this.init();
    }

    final void setCheckedId(int i) {
        checkedId = i;
        if (checkListener != null) {
            CheckableMarker listener = checkListener;
            int id = checkedId;
        }
    }

    final void setChildChecked(int i, boolean checked) {
        // Does nothing when the id is not found or the view is not a CompoundView.
        View compound = findViewById(i);
        if (compound != null && compound instanceof CompoundView) {
            ((CompoundView) compound).setChecked(checked);
        }
    }
    
    private void init() {
        this.setOrientation(VERTICAL);
        checkBinder = new CompoundSelectionListener(this, (byte) 0);
        hierarchyWrapper = new HierarchyChangeForwarder(this, (byte) 0);
        super.setOnHierarchyChangeListener(hierarchyWrapper);
    }

    public final void clearChecked() {
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }
        setCheckedId(-1);
    }

    public void addView(View view, int index, android.view.ViewGroup.LayoutParams params) {
        if (view instanceof CompoundView) {
            CompoundView compound = (CompoundView) view;
            // Adding a checked child unchecks the previous one. suppressCheck is true only around
            // that programmatic uncheck.
            if (compound.isChecked()) {
                suppressCheck = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(compound.getId());
            }
        }
        super.addView(view, index, params);
    }
    
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies the checked state recorded while the inflated children were added.
        if (checkedId != -1) {
            suppressCheck = true;
            setChildChecked(checkedId, true);
            suppressCheck = false;
            setCheckedId(checkedId);
        }
    }

    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener in the forwarder instead of replacing it, so the group's
        // own listener stays installed.
        hierarchyWrapper.delegate = listener;
    }
}
