/*
 * Boolean build flags read from a raw properties resource. The resource is loaded into a static
 * Properties object on the first lookup and reused afterwards. Each public method reads one fixed
 * key through getFlag.
 */
package iw.avatar.property;

import android.content.Context;

import iw.avatar.R;
import iw.avatar.log.AvatarLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertyFlags {
    private static Properties properties;

    public static boolean isQqVersion(Context context) {
        return getFlag(context, "qq_version");
    }

    private static boolean getFlag(Context context, String name) {
        // A load failure is only logged and the object stays non-null, so the resource is never
        // read again and keys that did not load read as false.
        if (properties == null) {
            properties = new Properties();
            InputStream inputStream = context.getResources().openRawResource(R.raw.properties);
            try {
                properties.load(inputStream);
            } catch (IOException ex) {
                AvatarLog.logException(ex);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    AvatarLog.logException(ex);
                }
            }
        }
        String val = properties.getProperty(name);
        boolean output = false;
        try {
            // Boolean.valueOf gives true only for "true" in any letter case, and a missing key
            // gives null and therefore false.
            output = Boolean.valueOf(val).booleanValue();
        } catch (Exception e) {
        }
        return output;
    }

    public static boolean isUpdatable(Context context) {
        return getFlag(context, "updatable");
    }

    public static boolean isUpdateableYyh(Context context) {
    	return getFlag(context, "updateable_yyh");
    }

    public static boolean isUmengExchange(Context context) {
    	return getFlag(context, "umeng_exchange");
    }
}
