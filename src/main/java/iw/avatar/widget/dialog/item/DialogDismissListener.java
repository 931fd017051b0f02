/*
 * Forwards a dialog's dismissal to the owning DialogPopup's callback, if one is set; this is how a
 * queued dialog leaves PopupQueue.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DialogPopup owner;

    DialogDismissListener(DialogPopup dialogPopup) {
        owner = dialogPopup;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismiss();
        }
    }
}
