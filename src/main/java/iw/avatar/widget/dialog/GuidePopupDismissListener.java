/*
 * On dismiss, makes every target view of the guide visible again, including ones that show left
 * alone because their entry was not visible.
 */
package iw.avatar.widget.dialog;

import android.view.View;
import android.widget.PopupWindow;

import iw.avatar.widget.ViewEntry;

final class GuidePopupDismissListener implements PopupWindow.OnDismissListener {

	GuidePopupDismissListener(GuidePopup popup) {
		this.popup = popup;
	}

	final GuidePopup popup;

	@Override
	public void onDismiss() {
		for (ViewEntry entry : popup.guideView.getItems()) {
			View target = entry.getView();
			target.setVisibility(View.VISIBLE);
		}
	}
}
