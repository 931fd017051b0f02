/*
 * Mirrors the market check box into the update dialog's includeMarket flag, which the download
 * button reads to decide on a second download.
 */
package iw.avatar.widget.dialog.item;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    CheckedChangeListener(UpdateDialogPopup outer) {
        this.outer = outer;
    }

    final UpdateDialogPopup outer;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        outer.includeMarket = checked;
    }
}
