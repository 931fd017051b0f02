/*
 * Singleton image cache with a disk folder capped at 8 MB and an in-memory list of decoded bitmaps
 * that keeps recent use at its tail. When the user setting disables images, load and getBitmap
 * serve a fixed placeholder instead. Otherwise load queues an ImageLoadTask, and getBitmap reads
 * memory first, then decodes the file from disk and adds it to memory.
 */
package iw.avatar.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import iw.avatar.R;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.CachedImage;
import iw.avatar.sync.ImageLoadTask;
import iw.avatar.sync.TaskQueue;
import iw.avatar.util.Callback;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Caches downloaded avatar images.
 */
public final class BitmapCache extends DiskCache {

    private static BitmapCache inst;

    /**
     * Ordered oldest use first: getFromMemory moves each hit to the end, so eviction from index 0
     * drops the least recently used entries.
     */
    private List memoryList = new LinkedList();
    /**
     * Total byte size of the images held in memory.
     */
    private int memorySize = 0;

    private Bitmap placeholder;

    private boolean enabled = true;

    private BitmapCache(final Context context) {
        super(context, StorageDirs.getImageDir(context), 8 * 1024 * 1024);

        this.context = context;
        final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // preference key of the "load images" setting
        enabled = p.getBoolean(context.getString(R.string.preference_image_access), true);
        // placeholder drawable shown when image loading is disabled
        placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_disable);

        this.memoryList = new LinkedList();
    }

    public static BitmapCache getInstance(final Context context) {
        if (inst == null) {
            inst = new BitmapCache(context);
        }
        return inst;
    }

    private synchronized void addToMemory(final CachedImage i) {
        memoryList.add(i);
        memorySize += i.getByteSize();
        
        // Once the total passes 8 MB, the older half is evicted and their bitmaps are recycled;
        // with 9 entries, half is 4, so the four oldest go.
        if (memorySize > 8 * 1024 * 1024) {
            final int half = memoryList.size()/2;
            for (int k = 0; k < half; k++) {
                memorySize -= ((CachedImage) memoryList.get(0)).getByteSize();
                ((CachedImage) memoryList.remove(0)).getBitmap().recycle();
            }

            AvatarLog.debug(LogCategory.IO, "Delete half memory imgs.");
        }
    }

    private synchronized CachedImage getFromMemory(final String url) {
        CachedImage i = null;
        // The whole list is scanned, so if a key appears twice the last match wins.
        for (CachedImage img: (List<CachedImage>) memoryList) {
            if (img.getKey().equals(url)) {
                i = img;
            }
        }
        if (i != null) {
            memoryList.remove(i);
            memoryList.add(i);                    
        }

        return i;
    }

    private synchronized void removeFromMemory(final String url) {
        for (CachedImage i: (List<CachedImage>) memoryList) {
            if (i.getKey().equals(url)) {
                memoryList.remove(i);
                memorySize -= i.getByteSize();
                i.getBitmap().recycle();
                break;
            }
        }
    }

    /**
     * When images are disabled, the callback runs synchronously with the placeholder and null is
     * returned, so callers must handle a null task.
     */
    public final ImageLoadTask load(final String imgUrl, final Callback callback) {
        final ImageLoadTask t;
        
        if (!enabled) {
            callback.onResult(new CachedImage(placeholder, imgUrl));
            t = null;
        } else {
            t = new ImageLoadTask(context, imgUrl, callback);
            TaskQueue.enqueue(t);
        }
        return t;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Call this method only if you know the image has been cached.
     */
    public final Bitmap getBitmap(final String fileUrl) {
        Bitmap res = null;
        // Computed before the enabled and empty checks, but only used on the disk branch.
        final File f = getFile(fileUrl);

        if (!enabled) {
            res = placeholder;
        } else if (fileUrl != null && fileUrl.length() != 0) {
        	try {
                final CachedImage img = getFromMemory(fileUrl);
                if (img != null) {
                    res = img.getBitmap();
                } else if (f != null && f.exists()) {
                    // Files over 400 KB (409600 bytes) are not decoded; they stay on disk and null
                    // is returned.
                    if (f.length() > 400 * 1024) {
                        AvatarLog.debug(LogCategory.IO, "File cannot be loaded, file size: " + f.length() + ", file url:" + fileUrl);
                    } else {
                        res = BitmapFactory.decodeFile(f.getAbsolutePath());
                        // A file that cannot be decoded is deleted so the next request does not
                        // hit it again; the thrown exception is caught below, logged, and null is
                        // returned.
                        if (res == null) {
                            Base64Codec.delete(folder, fileUrl);
                            throw new Exception("Cannot decode " + fileUrl);
                        }
                        addToMemory(new CachedImage(res, fileUrl));
                    }
        		}
        	} catch (Exception e) {
        		AvatarLog.logError("Error in reading " + fileUrl, e);        	
        	}
        }
    
        return res;
    }

    /**
     * Looking the key up moves it to the most recent end of the memory list without returning
     * anything.
     */
    public final void touch(final String key) {
        getFromMemory(key);
    }

    /**
     * Removes the key from both memory and disk, and recycles the in-memory bitmap.
     */
    public final void remove(final String key) {
        removeFromMemory(key);
        Base64Codec.delete(folder, key);
    }
}
