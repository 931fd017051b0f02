/*
 * Base for the cache folders. Keys are mapped to files through Base64Codec. Every constructed
 * cache starts a CacheTrimmer thread, which sums the sizes of the files from listFiles and, when
 * the total exceeds maxSize, deletes the older half, then clears the trimmer field. listFiles
 * sorts entries newest first with LastModifiedComparator, which is what lets the trimmer find the
 * oldest files at the tail.
 */
package iw.avatar.d;

import android.content.Context;

import iw.avatar.util.SortedList;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * A disk cache folder.
 */
public class DiskCache {

    protected Context context;
    protected File folder;

    /**
     * Size limit in bytes, 3MB by default.
     */
    int maxSize = 3 * 1024 * 1024;
    Thread trimmer;

    protected DiskCache(final Context context, final File folder, final int maxSize) {
        // A null folder is rejected at construction, because every other method resolves files
        // inside it.
        if (folder == null) {
            throw new RuntimeException("bufferFolder cannot be null");
        }
        this.context = context;
        this.folder = folder;
        this.maxSize = maxSize;

        // The trimmer runs in the background, concurrently with the subclass constructor and later
        // calls.
        if (trimmer == null) {
            trimmer = new CacheTrimmer(this); 
            trimmer.start();
        }        
    }
    
    public final File getFile(final String key) {
        return Base64Codec.locate(this.folder, key);
    }

    public final List listFiles() {
        return listFiles(null);
    }

    public final List listFiles(final String[] exts) {
        final File[] files = folder.listFiles(new SuffixFileFilter(this, exts));
        final List list = new SortedList(new LastModifiedComparator(this), true);
        // File.listFiles returns null when the folder is missing or unreadable, and this yields an
        // empty list.
        if (files != null)
            for (File f: files) {
                list.add(f);
            }
        return list;
    }

    public final void save(final String key, final InputStream in) {
        Base64Codec.write(this.folder, key, in);
    }

    public final void save(final String key, final InputStream in, final int length) {
        Base64Codec.writeWithLength(this.folder, key, in, length);
    }

    public final void saveText(final String key, final String text) {
        Base64Codec.writeText(this.folder, key, text);
    }

    /**
     * Unlike getFile, this uses the url itself as the file name and does not go through
     * Base64Codec.
     */
    public final File fileFor(final String url) {
        return new File(folder, url);
    }

    public final void replace(final String key, final InputStream in) {
        Base64Codec.overwrite(this.folder, key, in);
    }
}
