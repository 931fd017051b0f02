/*
 * Cancel button handler that does nothing; the alert dialog closes itself after the button is
 * pressed.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener {

    NoOpCancelListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    final BaseAlertDialog dialog;

    public void onClick(DialogInterface dialog, int which) {
    }

}
