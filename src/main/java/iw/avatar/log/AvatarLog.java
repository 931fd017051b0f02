/*
 * A thin wrapper over Android's Log that tags every message "avatar" and prefixes it with its
 * category and a tab. A null message prints as "null". Because logException() passes a null
 * message, its output begins "null" followed by the stack trace.
 */
package iw.avatar.log;

import android.util.Log;

public final class AvatarLog {

    public static void debug(LogCategory category, String msg) {
        Log.d("avatar", formatMessage(category, msg));
    }

    public static void logException(Exception e) {
        logError(null, e);
    }

    public static void logError(String msg, Exception e) {
        String full = (msg + "\n" + Log.getStackTraceString(e));
        error(LogCategory.ERROR, full);
    }

    public static void error(LogCategory category, String msg) {
        Log.e("avatar", formatMessage(category, msg));
    }

    public static void info(LogCategory category, String msg) {
        Log.i("avatar", formatMessage(category, msg));
    }

    public static void verbose(LogCategory category, String msg) {
        Log.v("avatar", formatMessage(category, msg));
    }

    public static void warn(LogCategory category, String msg) {
        Log.w("avatar", formatMessage(category, msg));
    }

    private static String formatMessage(LogCategory category, String content) {
        return category.toString() + "\t"
                + ((content == null) ? "null" : content);
    }

}
