/*
 * Reads an optional topic period and topic name from the JSON stored under pre_key_properties and
 * parses it once into static fields. The stored value wraps a "properties" string that itself
 * holds JSON with the duration and name keys. Changes to the stored value later in the same
 * process are not seen.
 */
package iw.avatar.property;

import android.content.Context;

import iw.avatar.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;

public final class TopicInfo {
    private static JSONObject properties;
    private static String topicName;
    private static Date startDate;
    private static Date endDate;
    private static boolean loaded = false;
    private static String durationKey = "topics_duration";
    private static String nameKey = "topics_name";
    public static boolean isWithinTopicPeriod(Context ctx) {
        loadTopic(ctx);
        // Without a parsed period the topic counts as inactive, and both ends of the period are
        // inclusive.
        if (startDate == null || endDate == null) {
            return false;
        }
        Date now = new Date();// now
        return now.compareTo(startDate) >= 0 && now.compareTo(endDate) <= 0;
    }
    public static String getTopicName(Context ctx) {
        loadTopic(ctx);
        // An absent or empty name falls back to a fixed default.
        return topicName != null && topicName.length() > 0 ? topicName : "布丁专题";
    }
    
    private static void loadTopic(Context ctx) {
        if (!loaded) {
            String propertyValue = PropertyManager.getString(ctx, "pre_key_properties");
            // With no stored value, loaded stays false, so each later call tries the read again.
            if (propertyValue != null) {
                try {
                    properties = new JSONObject(propertyValue);
                    properties = new JSONObject(properties.getString("properties"));
                    try {
                        // duration is stored as "<start> to <end>"
                        String dateValue = properties.getString(durationKey);
                        if (dateValue != null && dateValue.length() > 0) {
                            // The split is on the plain text "to". A value without it leaves
                            // dates[1] missing, so the exception is swallowed and endDate stays
                            // null.
                            String[] dates = dateValue.split("to");
                            startDate = DateUtils.dateTimeMinuteFormat.parse(dates[0].trim());
                            endDate = DateUtils.dateTimeMinuteFormat.parse(dates[1].trim());
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        String nameValue = properties.getString(nameKey);
                        if (nameValue != null && nameValue.length() > 0) {
                            topicName = nameValue;
                        }
                    } catch (Exception ignored) {
                    }
                    // Reached only when both JSON layers parse. A failure in either leaves loaded
                    // false, so the next call retries.
                    loaded = true;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
