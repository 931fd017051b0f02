/*
 * Click handler for the close view that dismisses the popup it was built with.
 */
package iw.avatar.widget.dialog.extra;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final AnchoredPopup popup;

    DismissClickListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
