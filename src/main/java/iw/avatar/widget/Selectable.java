/*
 * Marker interface; it declares no methods at all.
 */
package iw.avatar.widget;

public interface Selectable {
}
