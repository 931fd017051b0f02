/*
 * Click handler that opens ListCurtainActivity, found by class name, from the banner host's
 * context; if the class can't be loaded it only logs the stack trace.
 */
package com.solsalio.View;

import android.content.Intent;
import android.view.View;

final class OpenListClickListener implements View.OnClickListener {
	final BannerLoader host;

	@Override
	public final void onClick(View paramView) {
		try {
			Intent i = new Intent(this.host.context, Class.forName("com.solsalio.View.ListCurtainActivity"));
			this.host.context.startActivity(i);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

    OpenListClickListener(BannerLoader host) {
		this.host = host;
	}

}
