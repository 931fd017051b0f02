/*
 * Opens ListCurtainActivity from the CurtainPanel's context, resolving the class by name at
 * runtime.
 */
package com.solsalio.View;

import android.content.Intent;
import android.view.View;

final class OpenCurtainListener implements View.OnClickListener {
	final CurtainPanel owner;

	OpenCurtainListener(CurtainPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent(owner.context,Class.forName("com.solsalio.View.ListCurtainActivity"));
			owner.context.startActivity(intent);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
