/*
 * Confirm handler of the bind dialog. It reads the account and password fields at click time,
 * starts a task that adds that account for the SNS type, and logs a bind behaviour event with the
 * type key. Success runs through BindResultCallback, which saves the account text to the history
 * adapter before calling the outer callback.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.adapter.SearchHistory;
import iw.avatar.log.BehaviorLog;
import iw.avatar.model.enums.SnsType;
import iw.avatar.task.AddSnsAccountTask;
import iw.avatar.util.Callback;

final class BindConfirmClickListener implements DialogInterface.OnClickListener {
    final AutoCompleteTextView emailView;
    final EditText passwordView;
    final BaseActivity activity;
    final SnsType type;
    final SearchHistory historyAdapter;
    final Callback callback;

    BindConfirmClickListener(AutoCompleteTextView emailView, EditText passwordView, BaseActivity activity, SnsType type,
            SearchHistory historyAdapter, Callback callback) {
        this.emailView = emailView;
        this.passwordView = passwordView;
        this.activity = activity;
        this.type = type;
        this.historyAdapter = historyAdapter;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        String username = emailView.getText().toString();
        String password = passwordView.getText().toString();
        // The field text is read on click, so any edits made up to that moment are used; empty
        // fields are passed on as empty strings.
        AddSnsAccountTask task = new AddSnsAccountTask(activity, username, password, type);
        task.setOnExecuteSuccessHandler(new BindResultCallback(this));
        task.setSuccessToast(1, "绑定成功");
        task.execute();
        BehaviorLog.logBehavior(activity, 1, "Bind", (new StringBuilder()).append("{type:").append(type.getKey()).append("}").toString());
    }
}
