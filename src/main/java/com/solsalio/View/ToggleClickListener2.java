package com.solsalio.View;

import android.view.View;

final class ToggleClickListener2 implements View.OnClickListener {
	final CurtainPanel owner;

	ToggleClickListener2(CurtainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Acts only while the toggle is not animating, then flips its open state.
		if (!owner.toggle.animating) {
			owner.toggle.setOpen(!owner.toggle.isOpen());
		}
	}
}
