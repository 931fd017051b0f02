package iw.avatar.d;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

import java.io.File;
import java.util.List;

/**
 * Runs once per cache. If the summed size exceeds maxSize, it deletes the older half of the files.
 */
final class CacheTrimmer extends Thread {

    final DiskCache owner;

    CacheTrimmer(final DiskCache t) {
        this.owner = t;
    }

    @Override
    public final void run() {
        long size = 0;

        final List files = owner.listFiles();

        for (File f: (List<File>) files) {
            size += f.length();
        }

        if (size > owner.maxSize) {
            AvatarLog.debug(LogCategory.IO, "Delete half files.");
            // The list is newest first: with 7 files, half is 3, so the three oldest are deleted.
            final int half = files.size()/2;
            for (int k = 0; k < half; k++) {
                ((File) files.get(files.size() - 1 - k)).delete();

                try {
                    // Pauses 100 ms between deletions; an interruption stops the loop early.
                    sleep(100);
                } catch (Exception e) {
                    AvatarLog.logError("fuck:", e);
                    break;
                }
            }
        }

        // Cleared when done so the owner holds no finished thread.
        owner.trimmer = null;
    }
}
