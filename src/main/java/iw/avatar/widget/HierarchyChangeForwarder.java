/*
 * Hierarchy listener for a compound group: it gives each compound child added directly to the
 * group the group's check binder and removes it when the child is removed. Both events are then
 * passed on to an optional delegate listener.
 */
package iw.avatar.widget;

import android.view.View;
import android.view.ViewGroup;

final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    ViewGroup.OnHierarchyChangeListener delegate;
    final CompoundGroup group;

    private HierarchyChangeForwarder(CompoundGroup group) {
        this.group = group;
    }

    HierarchyChangeForwarder(CompoundGroup group, byte b) {
        this(group);
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof CompoundView) {
            // A child without an id (-1, View.NO_ID) gets its hash code as its id, because the
            // group tracks the checked child by id.
            if (child.getId() == -1) {
                child.setId(child.hashCode());
            }
            ((CompoundView) child).setCompoundChangeListener(group.checkBinder);
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == group && (child instanceof CompoundView)) {
            ((CompoundView) child).setCompoundChangeListener(null);
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
