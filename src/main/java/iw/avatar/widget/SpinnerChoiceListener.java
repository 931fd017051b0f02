/*
 * Handles a pick in the spinner's single-choice dialog: stores the position, shows the item's
 * text, forwards the click to the spinner's item listener if one is set, and then dismisses the
 * dialog.
 */
package iw.avatar.widget;

import android.content.DialogInterface;

final class SpinnerChoiceListener implements DialogInterface.OnClickListener {
    final SpinnerClickListener parent;

    SpinnerChoiceListener(SpinnerClickListener spinnerClickListener) {
        parent = spinnerClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        parent.spinner.selectedPosition = i;
        parent.spinner.setText(parent.spinner.adapter.getItem(i).toString());
        if (parent.spinner.itemListener != null) {
            parent.spinner.itemListener.onClick(dialogInterface, i);
        }
        parent.spinner.dialog.dismiss();
    }
}
