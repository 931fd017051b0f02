/*
 * Dialog cancel listener that finishes the owning task's context when that task's
 * mFinishActivityOnCancel flag is set, and otherwise does nothing.
 */
package iw.avatar.task;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {

    final AsyncTaskBase owner;

    CancelFinishListener(AsyncTaskBase callback) {
        owner = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (owner.mFinishActivityOnCancel)
            owner.finishContext();
    }
}
