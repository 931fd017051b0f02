/*
 * Tests work the app does without user input, each started from the real launch path through
 * home(). Requests reach the test BackendServer through the proxy AppTest configures, and
 * received() filters the forms that server recorded. Location tests feed fixes to the location
 * manager shadow and check the city-switch dialog. Other tests cover the message service's
 * notification and badge, image and disk-cache trimming, and log delivery. idleUntil lets worker
 * threads and the main looper run, because most results appear asynchronously.
 */
package iw.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import iw.avatar.activity.BottomTabHost;
import iw.avatar.d.BitmapCache;
import iw.avatar.d.FileCache;
import iw.avatar.d.ImageCache;
import iw.avatar.d.StorageDirs;
import iw.avatar.location.AddressManager;
import iw.avatar.location.Location;
import iw.avatar.location.LocationMonitor;
import iw.avatar.location.LocationTracker;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.DataLog;
import iw.avatar.property.PropertyManager;
import iw.avatar.service.QueryNewMessageService;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.TabWidget;

import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/** The jobs that run without a screen, from the start (Main, then BottomTabHost). */
public class BackgroundTest extends AppTest {

    @Test
    public void aDeviceFixBecomesTheLocatedCityAndOffersTheSwitch() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator("46000");
        // The selected city is 北京, while fix() reports a point the app resolves to 上海, so the app
        // should offer a switch.
        BottomTabHost home = home("北京").get();
        // the first screen that started the tracker holds the location manager it listens to
        LocationManager lm = (LocationManager) home.getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);

        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 20, System.currentTimeMillis()));
        // The dialog only appears after the fix has been handled off the main thread and posted
        // back, so the test waits for it to show.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[城市变更, 当前定位城市[上海]和您选择的城市[北京]不同，是否进行切换？, 确认, 取消]",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        // The stored latitude is compared with 31.2285 to four decimals, not with the fix's raw
        // 31.2304.
        assertEquals(31.2285, AppState.getLocation(app).getLatitude(), 1e-4);

        // 取消, then a fix in 广州: the offer names the city located now, and 确认 picks it
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is 取消; declining must close the dialog without changing the city.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(first.isShowing());
        Location guangzhou = new Location(113.2644, 23.1291, LocationManager.GPS_PROVIDER);
        guangzhou.setAccuracy(20);
        // Wall time and elapsed time are both moved 300 s ahead (300000 ms and 300000000000 ns),
        // so this fix is newer than the first.
        guangzhou.setTime(System.currentTimeMillis() + 300000);
        guangzhou.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + 300000000000L);
        shadowOf(lm).simulateLocation(guangzhou);
        // Waits for a dialog other than the declined one, so the test sees the new offer.
        idleUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前定位城市[广州]和您选择的城市[北京]不同，是否进行切换？",
                texts(offer.getWindow().getDecorView()).get(1));
        // The positive button is 确认, which should make 广州 the selected city.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("广州", AppState.getCity(app).getName());

        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4120, 23456);
        shadowOf(tm).setCellLocation(cell);
        // After the cell change the stored latitude should become 39.9151, and exactly one request
        // should carry cell id 23456.
        idleUntil(() -> Math.abs(AppState.getLocation(app).getLatitude() - 39.9151) < 1e-4);
        assertEquals(1, received("param", "\"cell_id\":23456").size());
    }

    @Test
    public void aNewMessageIsNotifiedInTheBackgroundAndBadgedInTheApp() throws Exception {
        ActivityController<BottomTabHost> home = home("上海");
        int myId = AppState.loadProfile(app).getUserId();
        // The message is sent before the app goes to the background, so the first poll already
        // finds it.
        send("friend_1", myId, "周末一起看电影吗");

        // Pausing and stopping the home screen leaves the app in the background; the service is
        // then built from the intent the app started.
        home.pause().stop();
        QueryNewMessageService service = Robolectric.buildService(QueryNewMessageService.class,
                shadowOf(app).getNextStartedService()).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        idleUntil(() -> notifications.size() == 1);
        int unread = AppState.getUnreadCount();
        assertTrue(unread >= 1);
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("您有" + unread + "条新信息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's intent carries index 3, the same tab index checked below for the
        // badge.
        assertEquals(3, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("extra_index", -1));

        send("friend_1", myId, "七点电影院门口见");
        home.restart().start().resume();
        // Returning to the foreground should raise the unread count by exactly one, for the second
        // message.
        idleUntil(() -> AppState.getUnreadCount() == unread + 1);
        View me = ((TabWidget) home.get().findViewById(android.R.id.tabs)).getChildAt(3);
        idleUntil(() -> texts(me).contains("新"));
        // The notification text still names the earlier count, so the resumed app added no new
        // notification.
        assertEquals("您有" + unread + "条新信息", notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void imagesLoadIntoTheViewAndTheDiskCacheAndTheSplashCyclesTheStoredBanners() throws Exception {
        File imageDir = StorageDirs.getImageDir(app);
        imageDir.mkdirs();
        for (int i = 0; i < 3; i++) {
            // Three 3 MiB files (3 << 20 bytes each, 9 MiB in total) are aged 3, 2 and 1 hours, so
            // old0 is the oldest.
            Files.write(new File(imageDir, "old" + i).toPath(), new byte[3 << 20]);
            new File(imageDir, "old" + i).setLastModified(System.currentTimeMillis() - (3 - i) * 3600000L);
        }
        BottomTabHost home = home("上海").get();
        idleUntil(() -> ImageCache.getInstance(app).listValidImages().size() > 0);

        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
        ActivityGroup community = (ActivityGroup) home.getCurrentActivity();
        ((ViewGroup) community.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        // A one-element array lets the lambda hand the found view back to the test.
        AsyncImageView[] avatar = new AsyncImageView[1];
        idleUntil(() -> (avatar[0] = loaded(home.getWindow().getDecorView())) != null);
        String url = ReflectionHelpers.getField(avatar[0], "imageUrl");
        // The view shows the very bitmap held in the memory cache, and the same URL also has a
        // file on disk.
        assertSame(BitmapCache.getInstance(app).getBitmap(url), avatar[0].getBitmap2());
        assertTrue(BitmapCache.getInstance(app).getFile(url).exists());
        // Scrolled out of a scroll view, then back: the cleared image is shown again.
        avatar[0].cancelLoad();
        avatar[0].setBitmap(null);
        // After the image is cancelled and cleared, recovery should restore the same cached
        // bitmap.
        avatar[0].recoverImage();
        assertSame(BitmapCache.getInstance(app).getBitmap(url), avatar[0].getBitmap2());
        // The directory must shrink to at most 8 MiB (8 << 20). Only the oldest filler file should
        // be removed; the newest one is kept.
        idleUntil(() -> size(imageDir) <= 8 << 20);
        assertFalse(new File(imageDir, "old0").exists());
        assertTrue(new File(imageDir, "old2").exists());

        Main splash = Robolectric.buildActivity(Main.class).setup().get();
        // The splash shows one banner item more than there are valid stored images.
        assertEquals(ImageCache.getInstance(app).listValidImages().size() + 1, splash.bannerView.getItems().size());
        ImageSwitcher banner = (ImageSwitcher) splash.findViewById(R.id.bannerImg);
        Drawable first = ((ImageView) banner.getCurrentView()).getDrawable();
        assertTrue(first instanceof BitmapDrawable);
        // 1.5 s of main-looper time is enough for the switcher to move to another drawable.
        idle(1500);
        assertNotSame(first, ((ImageView) banner.getCurrentView()).getDrawable());
    }

    @Test
    public void logsReachTheServerOnceAndAreKeptWhenSendingFails() throws Exception {
        BottomTabHost home = home("上海").get();
        // The start log should reach the server exactly once, in param2, and the wifi_mac entry
        // once, in param3.
        idleUntil(() -> received("param2", "{status:appstart}").size() == 1);
        assertEquals(1, received("param3", "\"wifi_mac\"").size());

        // The port is kept because AppTest's proxy settings name it; the restarted server must
        // listen there to receive the app's requests.
        int port = server.port();
        server.stop();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        // There is nothing to poll while the server is down, so the looper and workers run for a
        // fixed 20 rounds.
        for (int i = 0; i < 20; i++) {
            idle(100);
            Thread.sleep(50);
        }
        server = BackendServer.start(port);
        Robolectric.buildService(QueryNewMessageService.class, shadowOf(app).getNextStartedService()).create();
        // Once the recommend log arrives, the earlier XDJGetQuestions entry should have been kept
        // with its exception and delivered too.
        idleUntil(() -> received("param2", "\"name\":\"XDJRecommend\"").size() == 1);
        assertTrue(received("param2", "XDJGetQuestions").get(0).get("param2").contains("exception"));
        // The start log was already delivered before the outage, so the new server should never
        // see it.
        assertEquals(0, received("param2", "{status:appstart}").size());
    }

    @Test
    public void onlyABetterFixReplacesTheStoredOneWhichOutlivesTheApp() throws Exception {
        long now = System.currentTimeMillis();
        Location gps = fix("gps", 50, now);
        // A gps fix of 50 m wins over a 10 m one three minutes older, but not the other way round.
        assertTrue(Location.isBetterThan(gps, fix("gps", 10, now - 3 * 60000)));
        assertFalse(Location.isBetterThan(fix("gps", 10, now - 3 * 60000), gps));
        // Around a 50 m gps fix: a 40 m network fix 1 s older wins, and so do newer gps fixes of
        // 50.7 m and 240 m. Newer fixes of 240 m network and 260 m gps do not win.
        assertTrue(Location.isBetterThan(fix("network", 40, now - 1000), gps));
        assertTrue(Location.isBetterThan(fix("gps", 50.7f, now + 1000), gps));
        assertTrue(Location.isBetterThan(fix("gps", 240, now + 1000), gps));
        assertFalse(Location.isBetterThan(fix("network", 240, now + 1000), gps));
        assertFalse(Location.isBetterThan(fix("gps", 260, now + 1000), gps));

        LocationTracker.getInstance(app);
        AppState.updateLocation(app, gps);
        // A newer but 800 m network fix does not replace the stored gps fix, which stays the same
        // object.
        AppState.updateLocation(app, fix("network", 800, now + 1000));
        assertSame(gps, AppState.getLocation(app));
        idleUntil(() -> gps.getAddress() != null);
        LocationTracker.shutdown();
        // The tracker is shut down and the in-memory location reset, yet the city and display
        // address come back, so the fix was kept beyond both.
        AppState.resetLocation();
        assertEquals("上海", AppState.getCurrentCity(app).getName());
        assertEquals(gps.getDisplayAddress(), AppState.getLocation(app).getDisplayAddress());
    }

    @Test
    public void aLogBatchIsSentOnceAndTheLogHoldsAtMostAHundredEntries() {
        BehaviorLog log = BehaviorLog.loadFromFile(app);
        // Reset, drain and reset again clear any entries and batch left over from earlier runs.
        log.reset();
        log.drainToJson();
        log.reset();
        BehaviorLog.logBehavior(app, 1, "first", "");
        assertTrue(log.drainToJson().contains("first"));
        // A second drain returns null, so the drained batch is not handed out twice.
        assertNull(log.drainToJson());
        log.enableSending();
        BehaviorLog.logBehavior(app, 1, "second", "");
        String resent = log.drainToJson();
        // After enableSending, the next drain carries the first entry again, together with the new
        // one.
        assertTrue(resent, resent.contains("first") && resent.contains("second"));
        log.reset();
        for (int i = 0; i < 120; i++)
            BehaviorLog.logBehavior(app, 1, "tap" + i, "");
        // Of 120 entries, the drain holds 100 objects, counted by splitting on the "},{" between
        // them.
        assertEquals(100, log.drainToJson().split("\\},\\{").length);
    }

    private static Location fix(String provider, float accuracy, long time) {
        // The test fixes use a point that the assertions above expect to resolve to 上海.
        Location l = new Location(121.4737, 31.2304, provider);
        l.setAccuracy(accuracy);
        l.setTime(time);
        return l;
    }

    /** The start with a stored city: Main until it has opened the home screen, which is opened. */
    private ActivityController<BottomTabHost> home(String city) throws Exception {
        // The city is stored before Main starts, so the launch skips city selection.
        AppState.setSelectedCity(app, PropertyManager.findCityByKey(app, city));
        AppState.resetLocation();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main finishes once it has started the home screen; the first intent it started then
        // builds BottomTabHost.
        idleUntil(main::isFinishing);
        return Robolectric.buildActivity(BottomTabHost.class, startedBy(main).get(0)).setup();
    }

    private static AsyncImageView loaded(View v) {
        // Searches the tree depth-first and returns the first AsyncImageView that is shown and
        // loaded, or null if there is none.
        if (v instanceof AsyncImageView && v.isShown() && ((AsyncImageView) v).isLoaded())
            return (AsyncImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AsyncImageView found = loaded(((ViewGroup) v).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    private static long size(File dir) {
        long sum = 0;
        // Sums only the files directly inside the directory.
        for (File f : dir.listFiles())
            sum += f.length();
        return sum;
    }

    /** Another user (by device key) sends a message through the stand-in's own API. */
    private static void send(String fromKey, int to, String text) throws Exception {
        // The request goes through the http.proxyHost and http.proxyPort settings from AppTest, so
        // it reaches the test server under this host name.
        HttpURLConnection c = (HttpURLConnection) new URL("http://service.example/matrix/avatar").openConnection();
        c.setDoOutput(true);
        String param = new JSONObject().put("receiver", new JSONArray().put(to)).put("message", text).toString();
        // Sends a form body: the API name, the sender's device key, and the URL-encoded JSON with
        // a receiver array and the text.
        c.getOutputStream().write(("api=CreateMessage&key=" + fromKey + "&param=" + URLEncoder.encode(param, "UTF-8")).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** The form fields of each API call the stand-in received whose field holds that text. */
    private List<Map<String, String>> received(String field, String part) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        // Keeps every recorded form whose named field exists and contains the text, in the order
        // the server received them.
        for (Map<String, String> form : server.received())
            if (form.get(field) != null && form.get(field).contains(part))
                out.add(form);
        return out;
    }

}
