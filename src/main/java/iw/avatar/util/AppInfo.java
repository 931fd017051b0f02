/*
 * Provides static helpers that read this app's package data from PackageManager. The version name
 * and code are cached in static fields after the first successful lookup. It also reports whether
 * another package is installed and reads a channel string from application metadata.
 */
package iw.avatar.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfo {
    /**
     * -1 means the code has not been looked up yet. A failed lookup leaves it at -1, so the next
     * call retries.
     */
    private static int cachedVersionCode = -1;
    private static String cachedVersionName;

    public static String getVersionName(Context context) {
        try {
            if (cachedVersionName == null) {
                // The ComponentName is used only to obtain the context's package name. A failed
                // lookup returns null and is retried on the next call.
                ComponentName componentname = new ComponentName(context, "");
                cachedVersionName = context.getPackageManager().getPackageInfo(componentname.getPackageName(), 0).versionName;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException _ex) {
        }
        return cachedVersionName;
    }

    public static boolean isPackageInstalled(Context apt, String pkg) {
        boolean result = false;
        PackageManager pm = apt.getPackageManager();
        try {
            // Any exception, including NameNotFoundException for a missing package, is reported as
            // not installed.
            PackageInfo pInfo = pm.getPackageInfo(pkg, 0);
            if (pInfo != null) {
                result = true;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    public static int getVersionCode(Context context) {
        try {
            if (cachedVersionCode < 0) {
                ComponentName componentname = new ComponentName(context, "");
                cachedVersionCode = context.getPackageManager().getPackageInfo(componentname.getPackageName(), 0).versionCode;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException _ex) {
        }
        return cachedVersionCode;
    }

    private static String getMetaDataString(Context context, String s) {
        String s1 = null;
        try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
            ApplicationInfo applicationinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            s1 = applicationinfo.metaData.getString(s);
        } catch (android.content.pm.PackageManager.NameNotFoundException _ex) {
        }
        return s1;
    }

    /**
     * Returns null when the app's own package cannot be found.
     */
    public static String getChannel(Context context) {
        return getMetaDataString(context, "UMENG_CHANNEL");
    }
}
