/*
 * Full-screen popup hosting a GuideView with registered target views. While it shows, each visible
 * target is made invisible, and GuidePopupDismissListener makes them all visible again on dismiss.
 * Tapping the guide closes it.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import iw.avatar.widget.GuideView;
import iw.avatar.widget.ViewEntry;

public final class GuidePopup extends BasePopup {

	GuideView guideView;

	public GuidePopup(Context context) {
		super(context);
		setHeight(LayoutParams.FILL_PARENT);
		setWidth(LayoutParams.FILL_PARENT);
		guideView = new GuideView(context);
		setContentView(guideView);
		setOnDismissListener(new GuidePopupDismissListener(this));
		guideView.setOnClickListener(new GuideClickListener(this));
	}

	@Override
	public void show(View view) {
		for (ViewEntry entry : guideView.getItems()) {
			if (entry.isVisible()) {
				entry.getView().setVisibility(View.INVISIBLE);
			}
		}
		super.show(view);
	}

	public void showGuide(View target, boolean horizontal, int horizontalPadding, int verticalPadding,
			int buttonId) {
		// Adds a target to the guide. Call this before show so the target is hidden along with the
		// others.
		guideView.addItem(target, horizontal, horizontalPadding, verticalPadding, buttonId);
	}

}
