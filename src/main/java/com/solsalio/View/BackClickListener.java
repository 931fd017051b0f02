/*
 * Back button handler for AppDetailPage that finishes the page's activity, which must be an
 * Activity.
 */
package com.solsalio.View;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AppDetailPage owner;

	BackClickListener(AppDetailPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		((Activity) owner.activity).finish();
	}
}
