package com.solsalio.View;

import android.content.Context;

/**
 * A curtain: its handle (ToggleClickListener2) opens it, its content (OpenCurtainListener) opens
 * the full list.
 */
final class CurtainPanel {
	final Context context;
	final CurtainLayout toggle;

	CurtainPanel(Context context, CurtainLayout toggle) {
		this.context = context;
		this.toggle = toggle;
	}
}
