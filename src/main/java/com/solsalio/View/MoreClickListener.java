/*
 * Opens ListCurtainActivity from the detail page's context, resolving the class by name at
 * runtime.
 */
package com.solsalio.View;

import android.content.Intent;
import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final AppDetailPage owner;

	MoreClickListener(AppDetailPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent(this.owner.activity, Class.forName("com.solsalio.View.ListCurtainActivity"));
			owner.activity.startActivity(intent);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
