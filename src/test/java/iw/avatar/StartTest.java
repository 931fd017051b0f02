/*
 * Drives the app's launch inside Robolectric and checks where it leads. Each test builds Main,
 * then runUntilLaunched pumps the main looper until Main finishes, and startedBy yields the
 * intents it fired; the branch tests compare those with the home host and the city picker. The
 * start test treats the intents as a queue: it builds each started screen, lets it settle, prints
 * and renders it through show, and queues whatever that screen starts. The shot counter is shared
 * across show calls so printed screens and PNG names stay numbered in order. The tests rely on
 * app, server, idle, startedBy, texts and loginIn inherited from AppTest.
 */
package iw.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.activity.BottomTabHost;
import iw.avatar.activity.SwitchCityActivity;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.sync.CityResourceTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.TabWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as a phone runs it: the stand-in backend behind the device proxy, Main launched,
 * the looper run until LaunchTask has opened the home screens. {@link #start()} is the start
 * command (it walks every screen that is started, prints its class and visible texts and saves a
 * PNG under target/start/); the other tests check the start's branches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * The title the first-run city picker must carry in extra_title; the first-run test and the
     * direct picker test both use it.
     */
    private static final String FIRST_RUN_TITLE = "初次使用，请选择城市";

    /**
     * Running screen number, incremented before each print, so the first screen is 1 and the files
     * sort as 01-, 02-, and so on.
     */
    private int shot;

    // ---- the start command ----

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, so Main's launch work is already queued before
        // the looper is pumped.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        show(main);
        // A FIFO queue, so screens open in the order they were started: the home host before the
        // city picker that Main starts after it.
        Deque<Intent> started = new ArrayDeque<Intent>();
        runUntilLaunched(main);
        show(main);
        started.addAll(startedBy(main));
        List<Activity> back = new ArrayList<Activity>();
        // guard caps the walk at ten screens, so screens that keep starting others cannot hold the
        // test forever; the walk also ends as soon as no started intent is left.
        for (int guard = 0; !started.isEmpty() && guard < 10; guard++) {
            Intent intent = started.poll();
            // The component's class name is loaded and checked with asSubclass before
            // buildActivity, and the intent is passed along so extras such as extra_index reach
            // the screen.
            Activity a = (Activity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // 500 ms of looper time lets the new screen's posted work and task results land before
            // it is printed.
            idle(500);
            show(a);
            // The picker needs a choice before it finishes; after picking 上海 the last unfinished
            // screen in back is shown again, to capture it as it looks once a city is stored.
            if (a instanceof SwitchCityActivity) {
                pick((SwitchCityActivity) a, "上海");
                idle(200);
                System.out.println("picked: " + AppState.getCity(app) + ", finishing: " + a.isFinishing());
                if (!back.isEmpty())
                    show(back.get(back.size() - 1));
            }
            // A finishing screen, such as the picker after its pick, is not added to back, so the
            // last entry of back is always the topmost live screen.
            started.addAll(startedBy(a));
            if (!a.isFinishing())
                back.add(a);
        }
    }

    // ---- the start's branches ----

    @Test
    public void firstRunOpensTheFiveTabsAndThenTheCityPicker() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        runUntilLaunched(main);

        List<Intent> started = startedBy(main);
        // On a first run exactly two intents go out, in order: the home host on tab index 0, then
        // the picker carrying the first-run title. Main itself finishes.
        assertEquals(2, started.size());
        assertEquals(BottomTabHost.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(0, started.get(0).getIntExtra("extra_index", -1));
        assertEquals(SwitchCityActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(FIRST_RUN_TITLE, started.get(1).getStringExtra("extra_title"));
        assertTrue(main.isFinishing());

        // The home host is built from the very intent Main sent, so its extras apply.
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class, started.get(0)).setup().get();
        TabWidget tabs = (TabWidget) home.findViewById(android.R.id.tabs);
        String[] titles = { "活动", "小当家", "社区", "我", "更多" };
        // There is one tab child per expected title, and the titles are compared in this order.
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        // The class is compared by name, so this only asserts that tab 0 shows MATypesActivity.
        assertEquals("iw.avatar.activity.MATypesActivity", ((ActivityGroup) home).getCurrentActivity().getClass().getName());
    }

    @Test
    public void aStoredCitySkipsTheCityPicker() throws Exception {
        // The city is stored before Main is built, so the launch sees a chosen city.
        AppState.setSelectedCity(app, PropertyManager.findCityByKey(app, "北京"));
        AppState.resetLocation();

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        runUntilLaunched(main);

        List<Intent> started = startedBy(main);
        // With a stored city only the home host is started, and the picker is skipped.
        assertEquals(1, started.size());
        assertEquals(BottomTabHost.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("北京", AppState.getCity(app).getName());
    }

    @Test
    public void withoutANetworkTheSplashSaysSo() throws Exception {
        // Both a stopped server and no active network info are set up; the launch must still reach
        // the home host while the splash shows the no-network status.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        runUntilLaunched(main);

        assertEquals(app.getString(R.string.status_nonetwork), main.statusView.getText().toString());
        assertEquals(BottomTabHost.class.getName(), startedBy(main).get(0).getComponent().getClassName());
    }

    @Test
    public void pickingACityStoresItAndReturnsOk() throws Exception {
        Intent intent = new Intent(app, SwitchCityActivity.class).putExtra("extra_title", FIRST_RUN_TITLE);
        SwitchCityActivity picker = Robolectric.buildActivity(SwitchCityActivity.class, intent).setup().get();
        // The state starts empty, so any city read afterwards must come from the pick.
        assertNull(AppState.getCity(app));

        pick(picker, "杭州");

        // A pick finishes the picker with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AppState.resetLocation();
        AreaSelection stored = AppState.getCity(app);
        assertNotNull(stored);
        assertEquals("杭州", stored.getName());
    }

    @Test
    public void theCoveredCityReplyLeavesTheChosenCityLookedUpAgain() {
        loginIn("上海");
        AreaSelection before = AppState.getCity(app);
        // started by the start (AppLifecycle.onAppStart) beside the home screen
        new CityResourceTask(app).run();
        AreaSelection after = AppState.getCity(app);
        // After the task runs, getCity returns a different object, and it is the same instance a
        // key lookup of 上海 returns, so the city was resolved again and not kept as it was.
        assertNotSame(before, after);
        assertSame(PropertyManager.findCityByKey(app, "上海"), after);
    }

    // ---- helpers ----

    /** Runs the main looper (and lets LaunchTask's thread work) until Main has finished. */
    private void runUntilLaunched(Main main) throws InterruptedException {
        // The limit is 30 seconds of wall-clock time. The loop alternates pumping the looper with
        // short sleeps because LaunchTask works on its own thread and posts its results back.
        long end = System.currentTimeMillis() + 30000;
        while (!main.isFinishing() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
        // The message tells the two failures apart: the deadline passed while Main was still open.
        assertTrue("LaunchTask did not open the home screen", main.isFinishing());
    }

    /** Taps the city of that name in the picker's list. */
    private static void pick(SwitchCityActivity picker, String name) {
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        // Items are matched by their toString. performItemClick with a freshly built row fires the
        // list's item listener the way a tap would.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // A missing name fails loudly instead of leaving the picker open.
        throw new AssertionError(name + " is not in the city list");
    }

    /** Prints the screen's class and visible texts (and a dialog on it) and saves it as a PNG. */
    private void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        List<String> texts = texts(root);
        System.out.println("== screen " + (++shot) + ": " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts);
        // The latest dialog stays latest even after it is dismissed, so it is printed only while
        // it is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            List<String> dt = texts(d.getWindow().getDecorView());
            System.out.println("   dialog: " + dt);
        }
        // A screen that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so no PNG is written for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("target/start");
            dir.mkdirs();
            // For example, shot 3 on SwitchCityActivity gives
            // target/start/03-SwitchCityActivity.png.
            File f = new File(dir, String.format("%02d-%s.png", shot, a.getClass().getSimpleName()));
            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   png: " + f.getPath());
        }
    }
}
