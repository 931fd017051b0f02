/*
 * Resets a bind checkbox after a bind or unbind dialog finishes. The box is checked only if an
 * account of the row's type is bound at that moment, and the result object is ignored.
 */
package iw.avatar.activity.adapter;

import android.widget.CheckBox;

import iw.avatar.model.enums.SnsType;
import iw.avatar.util.Callback;

final class BindStateCallback implements Callback {
    
    final BindOptionAdapter owner;
    final CheckBox checkBox;
    final SnsType type; 
    
    BindStateCallback(BindOptionAdapter owner, CheckBox checkBox, SnsType type) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.type = type;
    }
    
    @Override
    public final void onResult(Object object) {
        checkBox.setChecked(owner.accounts.getAccount(type) != null);
    }
}
