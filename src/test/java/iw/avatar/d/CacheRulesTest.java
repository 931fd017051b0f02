/*
 * Checks FileCache and ImageCache in Robolectric's application context. It covers how a cache key
 * becomes a file, bytes read back through Base64Codec.decode, saves that are dropped when the
 * stream is shorter than the length given, and which dated images ImageCache lists as valid.
 */
package iw.avatar.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iw.avatar.util.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {

    /**
     * The strings here are ASCII, so the default charset does not change their bytes.
     */
    private static ByteArrayInputStream bytes(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    public void keysAreFileNamesAndStoredBytesReadBack() {
        FileCache cache = FileCache.getInstance(RuntimeEnvironment.getApplication());
        cache.save("plain_key.txt", bytes("abc"));
        assertEquals("plain_key.txt", cache.getFile("plain_key.txt").getName());
        // A URL key holds "/" and "?", yet it still gets a file, and that file's name has no "/",
        // so the key is flattened into a single file name.
        String url = "http://service.example/img/a.png?w=1";
        cache.save(url, bytes("png"));
        File f = cache.getFile(url);
        assertTrue(f.exists());
        assertFalse(f.getName().contains("/"));
        cache.replace("holder", bytes("parcel"));
        // The bytes stored with replace come back intact through fileFor and decode, while a key
        // that was never stored decodes to null.
        assertArrayEquals("parcel".getBytes(), Base64Codec.decode(cache.fileFor("holder")));
        assertNull(Base64Codec.decode(cache.fileFor("missing")));
    }

    @Test
    public void aShortDownloadIsNotKept() {
        FileCache cache = FileCache.getInstance(RuntimeEnvironment.getApplication());
        // The third argument is the expected length: 4 bytes against 10 leaves no file, and 4
        // against 4 is kept.
        cache.save("short.jpg", bytes("1234"), 10);
        assertFalse(cache.getFile("short.jpg").exists());
        cache.save("whole.jpg", bytes("1234"), 4);
        assertTrue(cache.getFile("whole.jpg").exists());
    }

    @Test
    public void onlyImagesDatedAroundTodayAreValid() {
        ImageCache cache = ImageCache.getInstance(RuntimeEnvironment.getApplication());
        long day = 24L * 3600 * 1000;
        String past = DateUtils.compactDateFormat.format(new Date(System.currentTimeMillis() - 3 * day));
        String future = DateUtils.compactDateFormat.format(new Date(System.currentTimeMillis() + 3 * day));
        String yesterday = DateUtils.compactDateFormat.format(new Date(System.currentTimeMillis() - day));
        // Image names are "start_end.jpg". A range from 3 days ago to 3 days ahead covers today
        // and is listed, while one that ended yesterday is not.
        cache.save(past + "_" + future + ".jpg", bytes("a"));
        cache.save(past + "_" + yesterday + ".jpg", bytes("b"));
        List valid = cache.listValidImages();
        assertTrue(valid.contains(cache.getFile(past + "_" + future + ".jpg")));
        assertFalse(valid.contains(cache.getFile(past + "_" + yesterday + ".jpg")));
    }
}
