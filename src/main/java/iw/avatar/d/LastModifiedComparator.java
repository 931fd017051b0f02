/*
 * Comparator that orders File objects by modification time, newest first.
 */
package iw.avatar.d;

import java.io.File;
import java.util.Comparator;

/**
 * Compares files by lastModified time, newest first.
 */
public final class LastModifiedComparator implements Comparator {

    final DiskCache owner;

    public LastModifiedComparator(final DiskCache dc) {
        this.owner = dc;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        final File f1 = (File) o1, f2 = (File) o2;
        final long m1 = f1.lastModified();
        final long m2 = f2.lastModified();

        // Compares explicitly instead of subtracting, because a long difference cast to int could
        // overflow and flip the sign.
        return m1 > m2 ? -1 : m1 < m2 ? 1 : 0;
    }
}
