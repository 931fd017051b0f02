package com.solsalio.View;

import android.content.Context;

/**
 * A curtain: its handle (ToggleClickListener2) opens it, its content (OpenCurtainListener) opens
 * the full list.
 */
final class CurtainPanel {
	Context context;
	CurtainLayout toggle;
}
