package iw.avatar.d;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

import java.io.File;
import java.util.List;

/**
 * Runs once per cache. If the summed size exceeds maxSize, it deletes the first half of the list.
 */
final class CacheTrimmer extends Thread {

    final DiskCache owner;

    CacheTrimmer(final DiskCache t) {
        this.owner = t;
    }

    @Override
    public final void run() {
        int size = 0;

        final List files = owner.listFiles();

        for (File f: (List<File>) files) {
            size += f.length();
        }

        if (size > owner.maxSize) {
            AvatarLog.debug(LogCategory.IO, "Delete half files.");
            // With 7 files, half is 3, so the first three in list order are deleted.
            final int half = files.size()/2;
            for (int k = 0; k < half; k++) {
                ((File) files.get(k)).delete();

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
