/*
 * Joins several PropertyNode trees into one by laying their groups end to end. A global group
 * index is mapped to one child and to a local index within that child. Each lookup walks the
 * children in list order and subtracts each child's group count until the index falls inside one.
 */
package iw.avatar.property;

import java.util.Iterator;
import java.util.List;

public final class CompositePropertyList extends PropertyNode {
    private List children;

    public CompositePropertyList(List children) {
        this.children = children;
    }

    @Override
    public final int countGroups() {
        int sum = 0;
        Iterator it = this.children.iterator();
        while (true) {
            int total = sum;
            if (!it.hasNext()) {
                return total;
            }
            sum = ((PropertyNode) it.next()).countGroups() + total;
        }
    }

    @Override
    public final int countChildren(int group) {
        // With children holding 2 and 3 groups, group 3 passes the first child (3 is not below 2,
        // leaving 1) and maps to group 1 of the second child.
        int localGroup = group;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (localGroup < propertyNode.countGroups()) {
                return propertyNode.countChildren(localGroup);
            }
            localGroup -= propertyNode.countGroups();
        }
        // An index past the last group gives 0 children instead of an error, and the two item
        // lookups below give null.
        return 0;
    }

    @Override
    public final Object getChildItem(int group, int child) {
        int localGroup = group;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (localGroup < propertyNode.countGroups()) {
                // The cast requires every child to return NamedValue items.
                return (NamedValue) propertyNode.getChildItem(localGroup, child);
            }
            localGroup -= propertyNode.countGroups();
        }
        return null;
    }

    @Override
    public final Object getGroupItem(int group) {
        int localGroup = group;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (localGroup < propertyNode.countGroups()) {
                return (NamedValue) propertyNode.getGroupItem(localGroup);
            }
            localGroup -= propertyNode.countGroups();
        }
        return null;
    }
}
