/*
 * Click handler that opens or closes the host's panel, ignoring clicks while it is animating.
 */
package com.solsalio.View;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final BannerLoader host;

	@Override
	public final void onClick(View paramView) {
		if (!host.panel.animating)
			host.panel.setOpen(!host.panel.isOpen());
	}

     ToggleClickListener(BannerLoader host) {
		this.host = host;
	}


}
