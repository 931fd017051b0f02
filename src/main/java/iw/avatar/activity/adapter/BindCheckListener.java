/*
 * Keeps a bind checkbox's text in step with its state: "取消绑定" while checked and "绑定" while
 * unchecked.
 */
package iw.avatar.activity.adapter;

import android.widget.CompoundButton;

final class BindCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BindOptionAdapter owner;

    BindCheckListener(BindOptionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setText("取消绑定");
        } else {
            buttonView.setText("绑定");
        }
    }
    
}
