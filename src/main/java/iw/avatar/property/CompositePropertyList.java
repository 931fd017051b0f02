package iw.avatar.property;

import java.util.Iterator;
import java.util.List;

/**
 * Concatenates the children's groups into one flat index space, in list order.
 */
public final class CompositePropertyList extends PropertyNode {
    private List children;

    public CompositePropertyList(List list) {
        this.children = list;
    }

    @Override
    public final int countGroups() {
        int i = 0;
        Iterator it = this.children.iterator();
        while (true) {
            int i3 = i;
            if (!it.hasNext()) {
                return i3;
            }
            i = ((PropertyNode) it.next()).countGroups() + i3;
        }
    }

    @Override
    public final int countChildren(int i) {
        // Converts the global group index into a child-local one by subtracting each earlier
        // child's group count. With children of 2 and 3 groups, index 3 maps to the second child's
        // group 1.
        int i2 = i;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (i2 < propertyNode.countGroups()) {
                return propertyNode.countChildren(i2);
            }
            i2 -= propertyNode.countGroups();
        }
        // An index past the last group gives 0 children rather than an exception.
        return 0;
    }

    @Override
    public final Object getChildItem(int i, int i2) {
        int i3 = i;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (i3 < propertyNode.countGroups()) {
                return (NamedValue) propertyNode.getChildItem(i3, i2);
            }
            i3 -= propertyNode.countGroups();
        }
        // Gives null for an index past the last group.
        return null;
    }

    @Override
    public final Object getGroupItem(int i) {
        int i2 = i;
        for (PropertyNode propertyNode : (List<PropertyNode>) this.children) {
            if (i2 < propertyNode.countGroups()) {
                return (NamedValue) propertyNode.getGroupItem(i2);
            }
            i2 -= propertyNode.countGroups();
        }
        return null;
    }
}
