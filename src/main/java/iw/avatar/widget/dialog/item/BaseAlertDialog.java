/*
 * AlertDialog themed with the app theme, with helpers for confirm and cancel buttons and a list
 * body. Buttons use the positive and negative slots, so a later call for the same slot replaces
 * the earlier button.
 */
package iw.avatar.widget.dialog.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import iw.avatar.R;

public final class BaseAlertDialog extends AlertDialog {

	public BaseAlertDialog(Context context) {
		super(context, R.style.AppTheme);
	}

	public void addDefaultCancelButton() {
		// The no-op listener still lets the dialog close, since alert dialog buttons dismiss the
		// dialog after the listener runs.
		setButton(BUTTON_NEGATIVE, getContext().getString(R.string.btn_cancel), new NoOpCancelListener(this));
	}

	public void addCancelButton(CharSequence text) {
		setButton(BUTTON_NEGATIVE, text, new NoOpNeutralListener(this));
	}

	public void addConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, listener);

	}

	public void setListItems(ListAdapter adapter, DialogInterface.OnClickListener listener) {
		ListView listView = new ListView(getContext());
		listView.setAdapter(adapter);
		// Item clicks reach the listener as if a dialog button numbered by the item's position
		// were clicked. The dialog stays open unless the listener closes it.
		listView.setOnItemClickListener(new ListItemClickListener(this, listener));
		setView(listView);
	}

	public void addConfirmButton(DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, getContext().getString(R.string.btn_confirm), listener);
	}

	public void addCancelButton(DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, getContext().getString(R.string.btn_cancel), listener);
	}

	public void addCancelButton(CharSequence cancelButtonText, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, cancelButtonText, listener);
	}

}
