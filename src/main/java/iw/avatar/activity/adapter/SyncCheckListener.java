/*
 * Records a sync checkbox change and refreshes the enabled state of the row's label. Checking a
 * type with no bound account is undone at once, and a bind dialog opens whose SyncResultCallback
 * rechecks the box.
 */
package iw.avatar.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import iw.avatar.model.enums.SnsType;
import iw.avatar.util.Callback;
import iw.avatar.widget.dialog.item.BindDialogs;

final class SyncCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final SyncOptionAdapter owner;
    final SnsType type;
    final CheckBox checkBox;

    SyncCheckListener(SyncOptionAdapter owner, SnsType type, CheckBox checkBox) {
        this.owner = owner;
        this.type = type;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.checkedStates[type.getCode()] = isChecked;
        // The checkbox's direct parent must be the row view that holds text_label.
        owner.updateBindState((View) checkBox.getParent(), type);

        if (owner.accounts.getAccount(type) == null && isChecked) {
            // This nested change runs this listener again with false, so checkedStates holds false
            // until the callback checks the box.
            buttonView.setChecked(false);
            Callback callback = new SyncResultCallback(this);
            BindDialogs.showBindDialog(owner.activity, type, callback);
        }
    }
    
}
