/*
 * Base for tree nodes exposed through PropertyTreeSource, adding a name search over the two-level
 * group and child structure.
 */
package iw.avatar.property;

import iw.avatar.activity.adapter.PropertyTreeSource;

public abstract class PropertyNode implements PropertyTreeSource {
    public final NamedValue findByName(String str) {
        NamedValue namedValue;
        int countGroups = countGroups();
        // Groups are searched in order and each group item is checked before its children, so the
        // first match wins. Every visited item must have a non-null name.
        for (int i = 0; i < countGroups; i++) {
            NamedValue namedValue2 = (NamedValue) getGroupItem(i);
            if (namedValue2.getName().equals(str)) {
                return namedValue2;
            }
            int countChildren = countChildren(i);
            for (int i2 = 0; i2 < countChildren; i2++) {
                namedValue = (NamedValue) getChildItem(i, i2);
                if (namedValue.getName().equals(str)) {
                    return namedValue;
                }
            }
        }
        return null;
    }
}
