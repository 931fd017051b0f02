/*
 * Reads one boolean from the default shared preferences, keyed by a string resource, and treats a
 * missing value as enabled.
 */
package iw.avatar.property;

import android.content.Context;
import android.preference.PreferenceManager;

import iw.avatar.R;

public final class PreferenceFlags {
	public static boolean isSettingEnabled(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.there_is_difference_offers), true);
	}
}
