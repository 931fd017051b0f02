/*
 * Popable built on a platform Dialog that subclasses create. Each show builds a fresh dialog and
 * replaces the field with it, hooks its dismissal to the stored callback, and shows it. Dismiss
 * acts only on the latest dialog.
 */
package iw.avatar.widget.dialog.item;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import iw.avatar.widget.dialog.OnDismissCallback;
import iw.avatar.widget.dialog.Popable;

public abstract class DialogPopup implements Popable {
    protected Dialog dialog;
    OnDismissCallback dismissCallback;

    protected abstract Dialog createDialog(Context context);

    @Override
    public final void show(final View view, Context context) {
        dialog = createDialog(context);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    @Override
    public final void setOnDismissCallback(OnDismissCallback o) {
        dismissCallback = o;
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
