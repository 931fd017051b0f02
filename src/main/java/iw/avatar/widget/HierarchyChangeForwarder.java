package iw.avatar.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks the group's compound children to its check listener, then forwards every event to the
 * delegate.
 */
final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    ViewGroup.OnHierarchyChangeListener delegate;
    final CompoundGroup group;

    private HierarchyChangeForwarder(CompoundGroup compoundGroup) {
        group = compoundGroup;
    }

    HierarchyChangeForwarder(CompoundGroup compoundGroup, byte b) {
        this(compoundGroup);
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        // Only direct children of the group are hooked.
        if (view == group && view2 instanceof CompoundView) {
            // A child with no id (-1) gets one from hashCode, because the group tracks checked
            // children by id.
            if (view2.getId() == -1) {
                view2.setId(view2.hashCode());
            }
            ((CompoundView) view2).setCompoundChangeListener(group.checkBinder);
        }
        if (delegate != null) {
            delegate.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        // Unhooks removed children so they no longer report to the group.
        if (view == group && (view2 instanceof CompoundView)) {
            ((CompoundView) view2).setCompoundChangeListener(null);
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(view, view2);
        }
    }
}
