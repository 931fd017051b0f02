/*
 * File filter used by DiskCache.listFiles.
 */
package iw.avatar.d;

import java.io.File;
import java.io.FileFilter;

final class SuffixFileFilter implements FileFilter {

    final DiskCache owner;

    final String[] suffixes;

    SuffixFileFilter(final DiskCache owner, final String[] suffixes) {
        this.owner = owner;
        this.suffixes = suffixes;
    }

    @Override
    public final boolean accept(final File f) {
        // A null suffix array accepts every entry, folders included; an empty array accepts none.
        boolean ret = true;
        
        if (suffixes != null) {
            ret = false;
            nextF:
            for (String s: suffixes) {
                // The check is case-sensitive, and the first matching suffix stops the scan.
                if (f.getName().endsWith(s)) {
                    ret = true;
                    break nextF;                    
                }
            }
        }
        return ret;                    
    }
}
