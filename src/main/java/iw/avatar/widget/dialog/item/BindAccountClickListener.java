/*
 * Confirm handler of the unbind dialog. It starts a task that removes the account of the given SNS
 * type, with the callback as its success handler and a success toast. It then logs an unbind
 * behaviour event whose content is the text {type: followed by the type key and a closing brace.
 */
package iw.avatar.widget.dialog.item;

import android.content.DialogInterface;

import iw.avatar.activity.BaseActivity;
import iw.avatar.log.BehaviorLog;
import iw.avatar.model.enums.SnsType;
import iw.avatar.task.RemoveSnsAccountTask;
import iw.avatar.util.Callback;

final class BindAccountClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final SnsType type;
    final Callback callback;

    BindAccountClickListener(BaseActivity activity, SnsType type, Callback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        RemoveSnsAccountTask task = new RemoveSnsAccountTask(activity, type);
        task.setOnExecuteSuccessHandler(callback);
        task.setSuccessToast(1, "取消成功");
        task.execute();
        BehaviorLog.logBehavior(activity, 1, "UnBind", (new StringBuilder()).append("{type:").append(type.getKey()).append("}").toString());
    }
}
