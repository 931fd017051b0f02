/*
 * Hosts the settings screen built from the preferences resource and listens for changes in the
 * default shared preferences, pushing the bitmap-cache setting into the shared cache as soon as it
 * is toggled.
 */
package iw.avatar.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import iw.avatar.R;
import iw.avatar.d.BitmapCache;

public class PreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{

    private SharedPreferences preferences;
    private Resources         resources;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.window_background);
        resources = getResources();
        addPreferencesFromResource(R.xml.preferences);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key)
    {
        // Only the bitmap-cache key reaches the body; a missing value there is read as enabled.
        if (!key.equals(resources.getString(R.string.pre_key_enable_check_update))
                && key.equals(resources.getString(R.string.pre_key_use_bitmap_cache))) {
            boolean b = sharedPreferences.getBoolean(key,true);
            BitmapCache.getInstance(this).setEnabled(b);
        }
    }
}
