/*
 * Keeps one cached queue of user-action entries, each with type, name, data and time, saved under
 * the key "log". It stops taking entries at the shared cap of 100. HttpManager drains this queue
 * into requests. The first time the instance is loaded, it adds a version entry if the app version
 * has changed.
 */
package iw.avatar.log;

import android.content.Context;
import android.view.View;

import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppInfo;

import java.util.Date;

import org.json.JSONObject;

public final class BehaviorLog extends JsonLogCache {
    /**
     * These are entry type codes; HttpManager uses 4 for request timing entries.
     */
    private final static int ActionClick = 1;
    private final static int ActionClass = 2;
    private final static int ActionVersion = 0;
    private static BehaviorLog instance;

    private BehaviorLog(Context context) {
        super(context);
    }

    public static void logBehavior(Context context, int type, String name,
                                   String data) {
        try {
            // Once pending and sent entries reach 100, new entries are dropped. Every exception is
            // swallowed, so logging never throws to the caller.
            if (!loadFromFile(context).hasRoom())
                return;
            JSONObject entry = new JSONObject();
            entry.put("type", type);
            entry.put("name", name);
            entry.put("data", data);
            entry.put("time", dateFormat.format(new Date()));
            loadFromFile(context).addEntry(entry);
            AvatarLog.verbose(LogCategory.BEHAVIOR,
                    ("add log: " + entry.toString()));
        } catch (Exception e) {
        }
    }

    public static void logClassEvent(Context context, Class cls, String data) {
        logBehavior(context, ActionClass, cls.getSimpleName(), data);
    }

    public static void logViewClick(View v) {
        try {
            Object tag = v.getTag();
            // Only views whose tag is a non-empty String are logged, and that tag becomes the
            // entry name.
            if ((tag == null) || !(tag instanceof String)
                    || tag.toString().length() <= 0) {
                return;
            }
            logBehavior(v.getContext(), ActionClick, tag.toString(), "");
        } catch (Exception e) {
        }
    }

    public static BehaviorLog loadFromFile(Context context) {
        if (instance == null) {
            // The instance is assigned before logBehavior() is called, so the nested
            // loadFromFile() call returns this instance instead of creating another.
            instance = new BehaviorLog(context);
            String version = AppInfo.getVersionName(context);
            if (version != null
                    && PropertyManager.hasVersionChanged(context)) {
                logBehavior(context, ActionVersion, "", "{versionName:" + version + "}");
            }
        }
        return instance;
    }

    @Override
    protected final String getCacheKey() {
        return "log";
    }

}
