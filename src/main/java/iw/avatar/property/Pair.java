/*
 * Mutable key-value holder whose toString shows the key, so the key must be non-null.
 */
package iw.avatar.property;

public final class Pair {
    public Object key;
    public Object value;

    public Pair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.key.toString();
    }
}
