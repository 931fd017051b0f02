/*
 * Shows the auto-complete suggestion list on click, and leaves it alone if it is already open so a
 * second tap does not reopen it.
 */
package iw.avatar.widget.dialog.item;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class DropDownClickListener implements View.OnClickListener {
    final AutoCompleteTextView view;

    DropDownClickListener(AutoCompleteTextView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (!view.isPopupShowing()) {
            view.showDropDown();
        }
    }
}
