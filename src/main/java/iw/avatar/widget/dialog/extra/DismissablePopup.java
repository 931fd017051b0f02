/*
 * Adapts AnchoredPopup to the Popable interface and runs a registered callback after each dismiss.
 */
package iw.avatar.widget.dialog.extra;

import android.content.Context;
import android.view.View;

import iw.avatar.widget.dialog.OnDismissCallback;
import iw.avatar.widget.dialog.Popable;

public final class DismissablePopup extends AnchoredPopup implements Popable{

	private OnDismissCallback dismissListener;

	public DismissablePopup(Context context) {
		super(context);
	}

	@Override
	public final void show(View anchor, Context context) {
		super.show(anchor);
	}

	@Override
	public final void setOnDismissCallback(OnDismissCallback listener) {
		this.dismissListener = listener;
	}

	@Override
	public final void dismiss() {
		try {
			// Any exception from the underlying dismiss is swallowed, so the callback below still
			// runs even if closing the window failed.
			super.dismiss();
		} catch (Exception e) {
			// ignore
		}
		if (dismissListener != null)
			dismissListener.onDismiss();
	}
}
