/*
 * Completion handler of the verification screen. It shows a success toast, notifies the caller's
 * callback with null data if one is present, then saves the account field's text to the history.
 */
package iw.avatar.widget.dialog.item;

import iw.avatar.activity.ProfileActionCallback;
import iw.avatar.widget.CustomToast;

final class QQVerifyCallback implements ProfileActionCallback {

    QQVerifyCallback(QQVerifyClickListener outer) {
        this.outer = outer;
    }

    final QQVerifyClickListener outer;

    @Override
    public void onActionComplete() {
        CustomToast.makeText(outer.activity, "绑定成功").show();
        if (outer.callback != null) {
            outer.callback.onResult(null);
        }
        outer.adapter.addHistoryItem(outer.emailView.getText().toString());
    }

}
