/*
 * Callback fired after a Popable is dismissed; PopupQueue uses it to drop the popup.
 */
package iw.avatar.widget.dialog;

public interface OnDismissCallback {
    void onDismiss();
}
