/*
 * Maps cache keys to files in one folder and reads and writes those files. locate is the single
 * place where a key becomes a file name, and every writer and delete goes through it, so a given
 * key always lands on the same file. Streams are copied in 8192-byte chunks; readAll closes the
 * stream it is given, and the file writers close their own output even when a write fails.
 */
package iw.avatar.d;

import android.util.Base64;

import iw.avatar.log.AvatarLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The files of a cache folder. A key that is a plain file name is used as the name; any other key
 * (a URL, say) is stored under its URL-safe Base64 form. overwrite stores its bytes Base64-encoded,
 * and decode(File) reads them back.
 */
public final class Base64Codec {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private Base64Codec() {
    }

    public static File locate(File folder, String key) {
        // Keys made only of letters, digits, dot, underscore and hyphen are already valid file
        // names, e.g. "photo_1.jpg" stays as it is; anything else, such as a key containing "/" or
        // ":", is encoded.
        if (key.matches("[A-Za-z0-9._-]+"))
            return new File(folder, key);
        // URL-safe Base64 without padding or line breaks keeps "/", "=" and newlines out of the
        // name; key.getBytes() uses the platform's default charset.
        return new File(folder, Base64.encodeToString(key.getBytes(), FLAGS));
    }

    public static void write(File folder, String key, InputStream in) {
        writeWithLength(folder, key, in, -1);
    }

    /**
     * A negative length copies the whole stream. A copy that ends short of the length is deleted.
     */
    public static void writeWithLength(File folder, String key, InputStream in, int length) {
        File file = locate(folder, key);
        try {
            folder.mkdirs();
            OutputStream out = new FileOutputStream(file);
            int copied = 0;
            try {
                byte[] buffer = new byte[8192];
                int n;
                // The loop also ends on a read that returns 0 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                }
            } finally {
                out.close();
            }
            // E.g. a length of 1000 with only 600 bytes copied deletes the file, so a truncated
            // download is not left behind looking like a complete entry.
            if (length >= 0 && copied < length)
                file.delete();
        } catch (IOException e) {
            // A failed copy leaves no partial file behind.
            file.delete();
            AvatarLog.logException(e);
        }
    }

    public static void writeText(File folder, String key, String text) {
        try {
            folder.mkdirs();
            OutputStream out = new FileOutputStream(locate(folder, key));
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            AvatarLog.logException(e);
        }
    }

    public static String readText(File file) {
        if (file == null || !file.exists())
            return null;
        try {
            return new String(readAll(new FileInputStream(file)), "UTF-8");
        } catch (IOException e) {
            AvatarLog.logException(e);
            return null;
        }
    }

    public static void overwrite(File folder, String key, InputStream in) {
        try {
            // The bytes are stored as Base64 text without line breaks, which decode(File) reads
            // back with the DEFAULT flags.
            writeText(folder, key, Base64.encodeToString(readAll(in), Base64.NO_WRAP));
        } catch (IOException e) {
            AvatarLog.logException(e);
        }
    }

    /**
     * Returns null when the file is missing or does not hold Base64 text.
     */
    public static byte[] decode(File file) {
        String text = readText(file);
        if (text == null)
            return null;
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String decode(InputStream in) {
        try {
            return new String(Base64.decode(readAll(in), Base64.DEFAULT), "UTF-8");
        } catch (IOException e) {
            AvatarLog.logException(e);
            // A read failure gives an empty string, not null.
            return "";
        }
    }

    public static void delete(File folder, String key) {
        locate(folder, key).delete();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
