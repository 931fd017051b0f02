/*
 * Confirm handler of the qq bind dialog. It starts the verification activity for a result, then
 * registers a QQVerifyCallback through a static setter on that screen. The callback reads this
 * listener's activity, callback, adapter and account field. The request code is a fixed value
 * passed on unchanged.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.QQVerify;
import iw.avatar.activity.adapter.SearchHistory;
import iw.avatar.util.Callback;

final class QQVerifyClickListener implements DialogInterface.OnClickListener {

    QQVerifyClickListener(BaseActivity activity, Callback callback, SearchHistory adapter, AutoCompleteTextView emailView) {
        this.activity = activity;
        this.callback = callback;
        this.adapter = adapter;
        this.emailView = emailView;
    }

    final BaseActivity activity;
    final Callback callback;
    final SearchHistory adapter;
    final AutoCompleteTextView emailView;

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, QQVerify.class);
        activity.startActivityForResult(intent, 10091);
        QQVerify.setCallback(new QQVerifyCallback(this));
    }
}
