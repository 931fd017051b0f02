/*
 * Each click opens a new single-choice AlertDialog over the spinner's adapter with the stored
 * position preselected. The dialog is kept on the spinner so the choice listener can dismiss it.
 */
package iw.avatar.widget;

import android.app.AlertDialog;
import android.view.View;

final class SpinnerClickListener implements View.OnClickListener {
    final EmptySpinner spinner;

    SpinnerClickListener(EmptySpinner emptySpinner) {
        spinner = emptySpinner;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(spinner.getContext());
        builder.setSingleChoiceItems(spinner.adapter, spinner.selectedPosition, new SpinnerChoiceListener(this));
        spinner.dialog = builder.create();
        spinner.dialog.show();
    }
}
