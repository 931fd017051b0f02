/*
 * Callback interface receiving the compound view whose state changed.
 */
package iw.avatar.widget;

public interface CompoundChangeListener {
    void onChanged(CompoundView compoundView);
}
