package com.solsalio.download;

import android.util.Log;

/**
 * Looks up the app's resource ids by name, so the SDK's code needs no R of its own. An unknown name
 * gives 0.
 */
public final class ResourceUtils {

	private static int getResourceId(String type, String name) {
		try {
			return Class.forName("iw.avatar.R$" + type).getField(name).getInt(null);
		} catch (Exception ex) {
			Log.e(AppConstants.logTag, "no resource " + type + "/" + name);
			return 0;
		}
	}

	public static int getLayoutId(String name) {
		return getResourceId("layout", name);
	}

	public static int getId(String name) {
		return getResourceId("id", name);
	}

	public static int getViewId(String name) {
		return getResourceId("id", name);
	}

	/**
	 * Drawables are tried first, then animations.
	 */
	public static int getDrawableOrAnimId(String name) {
		int id = getResourceId("drawable", name);
		return id != 0 ? id : getResourceId("anim", name);
	}
}
