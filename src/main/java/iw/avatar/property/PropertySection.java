/*
 * A single-group node whose one group item is the section itself and whose children are its items
 * list, so the group index is ignored throughout. Its value is always null. Equality matches only
 * another NamedValue with the same name and a null value.
 */
package iw.avatar.property;

import java.util.List;

public final class PropertySection extends PropertyNode implements NamedValue {
    private List items;
    private String name;

    public PropertySection(List items, String name) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final int countGroups() {
        return 1;
    }

    @Override
    public final int countChildren(int group) {
        return this.items.size();
    }

    @Override
    public final Object getChildItem(int group, int child) {
        // Every item must be a PropertyItem, or the cast throws.
        return (PropertyItem) this.items.get(child);
    }

    @Override
    public final Object getGroupItem(int group) {
        return this;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NamedValue) && ((NamedValue) obj).getName().equals(this.name) && ((NamedValue) obj).getValue() == null;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
