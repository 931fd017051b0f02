/*
 * Click handler that closes the given GuidePopup on any click of its guide view.
 */
package iw.avatar.widget.dialog;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
	GuideClickListener(GuidePopup popup) {
		this.popup = popup;
	}

	final GuidePopup popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
