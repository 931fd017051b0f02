/*
 * Dropdown popup anchored below a view, inflated from a layout with confirm and cancel text views
 * whose click handlers callers set. It is focusable and closes on outside touches. Toggle switches
 * between showing and dismissing against the same anchor.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.log.AvatarLog;

public final class DropDownPopup extends BasePopup {

	private TextView confirmView;
	private TextView cancelView;

	public DropDownPopup(Context context) {
		super(context);

		setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The height is fixed at 300 pixels, while the width follows the content.
		setHeight(300);
		setWidth(LayoutParams.WRAP_CONTENT);

		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);

		setAnimationStyle(R.style.DialogAnimation);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_popup));

		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.dropdown_popup, null);
		setContentView(view);
		confirmView = (TextView) view.findViewById(R.id.confirm);
		cancelView = (TextView) view.findViewById(R.id.cancel);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmView.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelView.setOnClickListener(listener);
	}

	@Override
	public void show(View view) {
		try {
			// Unlike the base class, no retry is scheduled here: an unattached anchor just leaves
			// the popup hidden.
			if (view.getWindowToken() != null) {
				// The offsets shift the popup 40 pixels left and 10 pixels up from the anchor's
				// lower left corner.
				showAsDropDown(view, -40, -10);
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
		}
	}

	public void toggle(View anchor) {
		if (isShowing()) {
			dismiss();
		} else {
			show(anchor);
		}

	}
}
