package iw.avatar.c;

import java.lang.reflect.Field;

public class ErrorCodes {

    // Server error codes lie between 10100 and 10200 inclusive.
    public static boolean isInErrorRange(final int code) {
        return code >= 10100 && code <= 10200;
    }

    /**
     * Accepts the whole server range plus 10002, so 10150 and 10002 give true while 10201 gives
     * false.
     */
    public static boolean isKnownError(final int code) {
        return isInErrorRange(code)
            || code == 10002
            ;
    }

    /**
     * Uses reflection over the public fields of this class and returns the name of the first one
     * whose int value equals the code; fields that cannot be read as int are skipped, and null is
     * returned when none match.
     */
    public static String nameOf(final int code) {
        String r = null;
        for (Field f: ErrorCodes.class.getFields()) {
            try {
                if (f.getInt(null) == code) {
                    return f.getName();
                }
            } catch (Exception e) {}
        }
        return r;
    }
}
