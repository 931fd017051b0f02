/*
 * Base for named property leaves. equals matches any NamedValue with the same name and value, and
 * toString shows the name.
 */
package iw.avatar.property;

public abstract class PropertyItem implements NamedValue {
    @Override
    public boolean equals(Object obj) {
        // The other object's name and value must be non-null, or this throws.
        return (obj instanceof NamedValue) && ((NamedValue) obj).getName().equals(getName()) && ((NamedValue) obj).getValue().equals(getValue());
    }

    @Override
    public String toString() {
        return getName();
    }
}
