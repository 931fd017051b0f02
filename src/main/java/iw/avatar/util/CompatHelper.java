/*
 * Provides platform version helpers. The SDK level is parsed once from the Build.VERSION.SDK
 * string when the class loads. overrideTransition applies activity animations only above level 3.
 */
package iw.avatar.util;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public final class CompatHelper {
    private static int sdkVersion;

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static void overrideTransition(Activity activity, int i, int j) {
        // Any reflection or invocation error is swallowed, which leaves the default transition in
        // place.
        if (sdkVersion > 3) {
            try {
                // looked up reflectively since older platforms lack this method
                Method method = Activity.class.getMethod("overridePendingTransition", new Class[]{
                        Integer.TYPE, Integer.TYPE
                });
                method.invoke(activity, new Object[]{
                        Integer.valueOf(i), Integer.valueOf(j)
                });
            } catch (Exception _ex) {
            }
        }
    }

    static {
        sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
    }
}
