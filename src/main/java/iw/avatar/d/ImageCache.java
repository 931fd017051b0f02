/*
 * Singleton cache in the download folder with a 10 MB limit. It lists images whose names embed a
 * date range, and returns a file by key only while it is newer than seven days, deleting it
 * otherwise.
 */
package iw.avatar.d;

import android.content.Context;

import iw.avatar.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloaded images whose file names carry a validity date range.
 */
public final class ImageCache extends DiskCache {

    private static ImageCache instance;

    /**
     * Matches two eight-digit values starting with 20, joined by an underscore and followed by
     * ".jpg", anywhere in the name.
     */
    private static Pattern DATE_PATTERN = Pattern.compile("20\\d\\d\\d\\d\\d\\d_20\\d\\d\\d\\d\\d\\d\\.jpg");
    
    private ImageCache(final Context context) {
        super(context, StorageDirs.getDownloadDir(context), 10 * 1024 * 1024);
        this.context = context;
    }
    
    public static ImageCache getInstance(final Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    public final List listValidImages() {
        final List validImages = new ArrayList();
        final List allFiles = listFiles(new String[]{".jpg", ".jpeg"});
        final String current = DateUtils.compactDateFormat.format(new Date());
        for (File f: (List<File>) allFiles) {
            final String fileName = f.getName();
            final Matcher m = DATE_PATTERN.matcher(fileName);
            // Files without the pattern are skipped, so .jpeg files that pass the suffix filter
            // are kept only if their name still contains the ".jpg" pattern.
            if (m.find()) {
                final String range = m.group();
                // In a match such as AAAAAAAA_BBBBBBBB.jpg, neck1 is 8 and neck2 is 17, which
                // split out the two eight-character bounds.
                final int neck1 = range.indexOf("_"), neck2 = range.indexOf(".");
                final String from = range.substring(0, neck1), to = range.substring(neck1 + 1, neck2);
                // Plain string comparison with both ends inclusive, which orders the values
                // correctly only while both bounds have the same fixed-width digit layout as the
                // current-date string.
                if (current.compareTo(from) >= 0 && current.compareTo(to) <= 0) {
                    validImages.add(f);
                }
            }
        }
        return validImages;
    }

    public final File getIfFresh(final String name) {
        final File f = getFile(name);
        if (f != null) {
            final long t = System.currentTimeMillis();
            // files older than seven days are deleted
            if (t - f.lastModified() > 7 * 24 * 3600 * 1000) {
                f.delete();
                return null;
            } else {
                return f;                
            }
        } else {
            return null;
        }
    }
}
