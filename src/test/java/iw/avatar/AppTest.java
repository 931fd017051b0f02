package iw.avatar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iw.avatar.activity.BaseActivity;
import iw.avatar.d.BitmapCache;
import iw.avatar.d.FileCache;
import iw.avatar.d.ImageCache;
import iw.avatar.database.DatabaseManager;
import iw.avatar.database.FavoriteDao;
import iw.avatar.database.MessageDao;
import iw.avatar.location.AddressManager;
import iw.avatar.location.LocationMonitor;
import iw.avatar.location.LocationTracker;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.DataLog;
import iw.avatar.property.PropertyFlags;
import iw.avatar.property.PropertyManager;
import iw.avatar.service.QueryNewMessageService;
import iw.avatar.sync.ProfileFetchTask;
import iw.avatar.util.AppLifecycle;
import iw.avatar.update.UpdateDownloader;
import iw.avatar.util.AppState;
import iw.avatar.util.MessageQueue;
import iw.avatar.widget.dialog.PopupQueue;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/**
 * The host's part for a test of the app: the stand-in backend behind the device proxy, the
 * permissions a phone grants, and a fresh install (the app keeps its state in statics, which
 * outlive one test's application here, where a phone starts a new process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.NoSdkSandbox.class, HostShadows.EmbeddedActivity.class, HostShadows.Group.class})
public abstract class AppTest {

    protected Application app;
    protected BackendServer server;

    @Before
    public void startHost() throws Exception {
        // Loads the graphics library on this thread: a worker thread that loads it first
        // (decoding a picture) brings the JVM down.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.READ_CONTACTS);
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        ReflectionHelpers.setStaticField(PropertyManager.class, "preferences", null);
        PropertyManager.reset();
        AppState.setMyProfile(null);
        AppState.resetLocation();
        AppState.resetLists();
        AppState.clearAllCaches();
        AppState.setUnreadCount(0);
        AppState.setExtraCount(0);
        ReflectionHelpers.setStaticField(AppLifecycle.class, "started", false);
        BaseActivity.cancelTimer();
        for (Class<?> c : new Class<?>[] { LocationTracker.class, LocationMonitor.class, AddressManager.class,
                ImageCache.class, FileCache.class, BehaviorLog.class, DataLog.class, MessageDao.class,
                FavoriteDao.class, DatabaseManager.class, PopupQueue.class, MessageQueue.class,
                UpdateDownloader.class })
            ReflectionHelpers.setStaticField(c, "instance", null);
        ReflectionHelpers.setStaticField(BitmapCache.class, "inst", null);
        ReflectionHelpers.setStaticField(PropertyFlags.class, "properties", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A list task fills its list in the background and tells the list view afterwards; run
        // that work as one step of the main looper, so no layout falls between the two.
        Handler main = new Handler(Looper.getMainLooper());
        ShadowPausedAsyncTask.overrideExecutor(main::post);
    }

    @After
    public void stopHost() {
        QueryNewMessageService poller = ReflectionHelpers.getStaticField(QueryNewMessageService.class, "instance");
        if (poller != null)
            poller.onDestroy();
        ShadowPausedAsyncTask.reset();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** What the start does before the home screen: log in by device key, and pick a city. */
    protected void loginIn(String city) {
        new ProfileFetchTask(app).run();
        AppState.setSelectedCity(app, PropertyManager.findCityByKey(app, city));
        AppState.resetLocation();
    }

    /** Runs the main looper for that long (posted work and delayed messages). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, letting worker threads work, until the condition holds (10 s at most). */
    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activities started since the last call, in the order they were started. */
    protected static List<Intent> startedBy(Activity a) {
        List<Intent> out = new ArrayList<Intent>();
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null)
            out.add(0, i);
        return out;
    }

    /** Starts the activity an intent names, as the phone would. */
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return (T) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts a person sees on a view tree. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collectTexts(v, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown())
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                out.add(t.toString());
            CharSequence h = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && h != null && h.length() > 0)
                out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collectTexts(g.getChildAt(i), out);
        }
    }
}
