package iw.avatar.d;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Provides the storage folders used by the application.
 */
public final class StorageDirs {

    /**
     * Returned when no external storage is mounted and internal storage is not used.
     */
    public static final File EMPTY_DIR = new File("/empty/");

    private static String folderName = ".budingdoyen";
    /**
     * These paths nest under folderName and sit beside the main cache folder.
     */
    private static String downloadFolder = folderName + "/download";
    private static String imageFolder = folderName + "/imgbuffer";

    /**
     * Returns the main cache folder for this application.
     */
    public static File getCacheDir(final Context context) {
        return resolveDir(context, folderName, true);
    }

    /**
     * External storage wins when mounted. Otherwise the flag chooses the app's private dir or
     * EMPTY_DIR.
     */
    private static File resolveDir(final Context context, final String name, 
            final boolean useInternalStorageIfNoCard) {
        File data = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            data = new File(Environment.getExternalStorageDirectory(), name);
        } else if (useInternalStorageIfNoCard) {
            try {
                // getDir takes a flat name, so ".budingdoyen/imgbuffer" becomes
                // ".budingdoyen_imgbuffer".
                data = context.getDir(name.replaceAll("/", "_"), Context.MODE_PRIVATE);
            } catch (Exception e) {
                // ignore error
            }
        } else {
            data = EMPTY_DIR;
        }
        try {
            // If getDir threw, data is still null; the exception from mkdirs is swallowed and null
            // is returned.
            data.mkdirs();
        } catch (Exception e) {
            // ignore error. Swallow this exception.
        }
        return data;
    }

    /**
     * The downloads folder.
     *
     * <p>If there is no SDCard available, this function will return {@link #EMPTY_DIR}.
     *
     * @param context A valid Context object to use.
     * @return The file path to the download folder, or EMPTY_DIR if there is no
     *      SDCard available.
     */
    public static File getDownloadDir(final Context context) {
        return resolveDir(context, downloadFolder, false);
    }

    /**
     * The image folder for all cached images.
     */
    public static File getImageDir(final Context context) {
        return resolveDir(context, imageFolder, true);
    }

    private static String downloadFolderName = "BudingDownload";

    /**
     * Unlike getDownloadDir, this falls back to internal storage and uses a top-level folder.
     */
    public static File getDownloadFolder(final Context context) {
        return resolveDir(context, downloadFolderName, true);
    }

}
