/*
 * Empty marker interface with no methods declared.
 */
package iw.avatar.widget;

public interface CheckableMarker {
}
