/*
 * Turns a list item click into a dialog button click: the listener receives the owning dialog and
 * the item position as the which value, so position 2 arrives as which 2.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    ListItemClickListener(BaseAlertDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    final BaseAlertDialog dialog;
    final DialogInterface.OnClickListener listener;

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        listener.onClick(dialog, position);
    }
}
