/*
 * Singleton cache in the main application folder with an Integer.MAX_VALUE limit, so the trimmer
 * deletes files only when they sum to more than about 2 GB.
 */
package iw.avatar.d;

import android.content.Context;

/**
 * File to store the cache.
 */
public final class FileCache extends DiskCache {

    private static FileCache instance;

    private FileCache(final Context context) {
        super(context, StorageDirs.getCacheDir(context), Integer.MAX_VALUE);
    }
 
    public static FileCache getInstance(final Context context) {
        if (instance == null) {
            instance = new FileCache(context);
        }
        return instance;        
    }
}
