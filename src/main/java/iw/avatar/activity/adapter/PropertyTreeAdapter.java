/*
 * Shows a two-level tree of NamedValue items from a PropertyTreeSource as an expandable list, with
 * a check icon at the right of the selected group or child. setSelected stores the choice,
 * invalidates the list so every row redraws, and reports it to the optional
 * PropertySelectionListener. When the data changes, notifyDataSetChanged drops a selection that no
 * longer appears in the source.
 */
package iw.avatar.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.NamedValue;

public final class PropertyTreeAdapter extends BaseExpandableListAdapter {

    private PropertyTreeSource dataSource;
    private LayoutInflater inflater;
    private int groupLayoutId;
    private int childLayoutId;
    private Drawable checkIcon;
    private NamedValue selected;
    private PropertySelectionListener listener;
    
    protected Context context;

    public PropertyTreeAdapter(Context context, PropertyTreeSource dataSource) {
        this.dataSource = dataSource;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        childLayoutId = R.layout.listitem_property_child;
        groupLayoutId = R.layout.listitem_property_group;
        Resources res = context.getResources();
        checkIcon = res.getDrawable(R.drawable.check);
    }
    
    private NamedValue getGroupItem(int groupPosition) {
        // Items are cast to NamedValue, so the source must return NamedValue for every group and
        // child.
        return (NamedValue) dataSource.getGroupItem(groupPosition);
    }
    
    private NamedValue getChildItem(int groupPosition, int childPosition) {
        return (NamedValue) dataSource.getChildItem(groupPosition, childPosition);
    }
    
    public NamedValue getSelected() {
        return selected;
    }
    
    public void setListener(PropertySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelected(NamedValue selected){
        this.selected = selected;
        // Invalidation makes every row rebuild and redraw its check icon. The listener then gets
        // the new value, including null when the selection is cleared.
        notifyDataSetInvalidated();
        if (listener != null) 
            listener.onItemSelected(selected);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. The root of the child
        // layout must be a TextView.
        TextView view = (TextView) inflater.inflate(childLayoutId, null);
        NamedValue child = getChildItem(groupPosition, childPosition);
        view.setText(child.getName());
        // The check icon goes in the right-hand slot when the child equals the selection, and the
        // slot is cleared explicitly otherwise.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, child.equals(selected) ? checkIcon : null, null);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataSource.countChildren(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataSource.countGroups();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from object identity, so the same group object keeps its id across
        // refreshes, as hasStableIds promises.
        return System.identityHashCode(getGroupItem(groupPosition));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // As with child rows, a new TextView is inflated on each call.
        TextView view = (TextView) inflater.inflate(groupLayoutId, null);
        NamedValue group = getGroupItem(groupPosition);
        view.setText(group.getName());
        if (group.equals(selected))
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        else
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Presence is tested by reference (==), scanning each group and then its children and
        // stopping at the first match. equals is not used here, unlike in the check-icon code.
        if (selected != null) {
            boolean contains = false;
            NamedValue s = selected;
            int groups = dataSource.countGroups();
            outer: for (int i = 0; i < groups; i++) {
                Object object = dataSource.getGroupItem(i);
                if (object == s) {
                    contains = true;
                    break outer;
                }
                int children = dataSource.countChildren(i);
                for (int j = 0; j < children; j++) {
                    object = dataSource.getChildItem(i, j);
                    if (object == s) {
                        contains = true;
                        break outer;
                    }
                }
            }
            if (!contains) {
                // A selection that is not found is cleared through setSelected, so the list is
                // invalidated again and the listener receives null.
                setSelected(null);
            }
        }
    }

}
