/*
 * Handles a click on a bind checkbox by opening the bind dialog when no account of the row's type
 * is bound, or the unbind dialog when one is.
 */
package iw.avatar.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

import iw.avatar.model.enums.SnsType;
import iw.avatar.util.Callback;
import iw.avatar.widget.dialog.item.BindDialogs;

final class BindClickListener implements View.OnClickListener {
    
    final BindOptionAdapter owner;
    final CheckBox checkBox;
    final SnsType type; 
    final Callback callback;
    
    BindClickListener(BindOptionAdapter owner, CheckBox checkBox, SnsType type, Callback callback) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // A CompoundButton toggles itself before its click listener runs, so this second toggle
        // puts back the previous state. BindStateCallback sets the final state when the dialog
        // reports back.
        checkBox.toggle();
        if (owner.accounts.getAccount(type) == null) {
            BindDialogs.showBindDialog(owner.activity, type, callback);
        } else {
            BindDialogs.showUnbindDialog(owner.activity, type, callback);
        }
    }
}
