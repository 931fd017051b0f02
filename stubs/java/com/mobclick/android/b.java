package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the UMeng mobile analytics SDK (com.mobclick.android.b, its MobclickAgent under an
 * obfuscated name). The real SDK reports sessions and events to the vendor; this one does nothing.
 * a(Context) = onPause, b(Context) = onResume, c(Context) = update/start, a(Context, String) = an event.
 */
public final class b {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void a(Context context, String event) {
	}
}
