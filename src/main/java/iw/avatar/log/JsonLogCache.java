/*
 * A base class for capped in-memory queues of JSON entries that last between runs. The constructor
 * reads the subclass's cache file, parses the comma-joined objects, queues them again and deletes
 * the file; saveToFile() drains the queue and writes it back. Entries move from the pending list
 * to the sent list when drained. The ready flag allows only one batch out at a time, until reset()
 * drops that batch or enableSending() lets it be sent again together with newer entries.
 */
package iw.avatar.log;

import android.content.Context;

import iw.avatar.d.Base64Codec;
import iw.avatar.d.FileCache;
import iw.avatar.util.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonLogCache {
    /**
     * Subclasses use this shared formatter for each entry's "time" field.
     */
    protected static SimpleDateFormat dateFormat = DateUtils.dateTimeFormat;
    /**
     * These entries have been added but not yet drained.
     */
    private List entries;
    /**
     * These entries have been drained into a request but not yet confirmed.
     */
    private List sentEntries;
    private boolean ready;

    public JsonLogCache(Context context) {
        this.entries = new ArrayList();
        this.sentEntries = new ArrayList();
        this.ready = true;
        // This calls the abstract getCacheKey() during construction, which works only because the
        // subclasses return constants that need no fields of their own.
        loadFromFile(context);
    }

    private void loadFromFile(Context context) {
        File localFile = FileCache.getInstance(context).fileFor(getCacheKey());
        String text = Base64Codec.readText(localFile);
        if ((text == null) || (text.length() == 0)) {
            return;
        }
        try {
            // The file holds drainToJson() output, which is objects joined by commas without
            // brackets; for example, {"a":1},{"b":2} becomes [{"a":1},{"b":2}].
            JSONArray arr = new JSONArray(new StringBuilder().append("[").append(text).append("]").toString());
            int i = 0;
            int n = arr.length();
            while (i < n) {
                addEntry(arr.getJSONObject(i));
                ++i;
            }
        } catch (JSONException e) {}
        // The file is deleted so the same entries are not loaded twice; they now live in memory
        // until saveToFile() runs.
        if (localFile != null) {
            localFile.delete();
        }
    }

    protected abstract String getCacheKey();

    public final void saveToFile(Context context) {
        // Draining sets ready to false and moves the entries to the sent list. A null result,
        // which means a batch is still unconfirmed, or an empty result writes nothing.
        String json = drainToJson();
        if ((json == null) || (json.length() == 0)) {
            return;
        }
        FileCache.getInstance(context).saveText(getCacheKey(), json);
    }

    protected final synchronized boolean addEntry(JSONObject obj) {
        return this.entries == null ? false : this.entries.add(obj);
    }

    // Moves pending entries into the sent list and returns them as comma-joined JSON;
    // returns null while a previous batch is still awaiting reset() or enableSending().
    public final synchronized String drainToJson() {
        if ((this.ready) && (this.sentEntries != null) && (this.entries != null)) {
            this.ready = false;
            this.sentEntries.addAll(this.entries);
            this.entries.clear();
            StringBuilder sbBuilder = new StringBuilder("");
            int i = 0;
            int n = this.sentEntries.size();

            while (i < n) {
                if (sbBuilder.length() != 0) {
                    sbBuilder.append(",");
                }
                if (this.sentEntries.get(i) != null) {
                    sbBuilder.append(((JSONObject) this.sentEntries.get(i))
                            .toString());
                }
                ++i;
            }
            return sbBuilder.toString();
        }
        return null;
    }

    public final synchronized void reset() {
        // Drops the confirmed batch and allows the next drain.
        this.sentEntries.clear();
        this.ready = true;
    }

    public final synchronized void enableSending() {
        // Keeps the sent entries, so the next drain sends them again, followed by the newer ones.
        this.ready = true;
    }

    protected final boolean hasRoom() {
        // Both lists count toward the limit; for example, 60 pending plus 40 sent makes 100, so
        // there is no room.
        return this.entries.size() + this.sentEntries.size() < 100;
    }
}
