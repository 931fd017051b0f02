/*
 * Drives the 更多 tab end to end under Robolectric: each test logs in through more(), which runs the
 * weekly resource task and builds BottomTabHost on tab index 4, then clicks rows and follows the
 * intents they start with click() and open(). The field home keeps the controller from the latest
 * more() call so a test can cycle the host's lifecycle. Tests that need the start-up background
 * work call more(true), which first resets static singletons. flag() swaps PropertyFlags' static
 * properties, and buildFlags() clears them after each test so a flag set by one test is not seen
 * by the next.
 */
package iw.avatar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.api.ApiRequests;
import iw.avatar.d.BitmapCache;
import iw.avatar.property.PreferenceFlags;
import iw.avatar.property.PropertyFlags;
import iw.avatar.property.PropertyManager;
import iw.avatar.sync.WeeklyResourceTask;
import iw.avatar.update.UpdateChecker;
import iw.avatar.update.UpdateDownloader;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.MessageQueue;
import iw.avatar.widget.PageScrollView;
import iw.avatar.widget.dialog.PopupQueue;

import com.solsalio.View.ListCurtainActivity;
import com.solsalio.View.PearlCurtainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Queue;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Tab 更多, run from the start: BottomTabHost tab 4 → MoreActivity → its screens, against the stand-in. */
public class MoreTest extends AppTest {

    /**
     * Controller of the home screen built by the latest more() call; theRowsOpenTheirScreens
     * drives it from pause through resume before re-reading the city label.
     */
    private ActivityController<BottomTabHost> home;

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        MoreActivity more = more();
        TextView city = (TextView) more.findViewById(R.id.city_name);
        assertEquals("上海", city.getText().toString());
        assertEquals(AboutActivity.class.getName(), click(more, R.id.more_about).getComponent().getClassName());
        assertEquals(PreferencesActivity.class.getName(), click(more, R.id.more_preferences).getComponent().getClassName());
        assertEquals(FAQActivity.class.getName(), click(more, R.id.more_faq).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), click(more, R.id.more_feedback).getComponent().getClassName());

        // The alliance row opens a dialog rather than a screen, so the test idles 100 ms and reads
        // the newest dialog's texts instead of a started intent.
        more.findViewById(R.id.more_alliance).performClick();
        idle(100);
        Dialog alliances = ShadowDialog.getLatestDialog();
        List<String> seen = texts(alliances.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("城市天气") && seen.contains("地铁助手"));
        alliances.dismiss();

        // The picker's list is scanned and the row whose item text is 北京 is clicked with its own
        // row view. The picker must then be finishing, and its result code is handed back to
        // MoreActivity with receiveResult under the same intent.
        Intent pick = click(more, R.id.more_city);
        SwitchCityActivity picker = open(pick);
        ListView cities = (ListView) picker.findViewById(R.id.list_view);
        for (int i = 0; i < cities.getAdapter().getCount(); i++)
            if (cities.getAdapter().getItem(i).toString().equals("北京"))
                cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
        assertTrue(picker.isFinishing());
        shadowOf(more).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        // The host is cycled from pause through resume, and then the same TextView found at the
        // start must read 北京 instead of 上海.
        home.pause().stop().restart().start().resume();
        assertEquals("北京", city.getText().toString());
    }

    @Test
    public void theImageAndMessageSwitchesReachTheirReaders() throws Exception {
        PreferencesActivity prefs = open(click(more(), R.id.more_preferences));
        ListView rows = prefs.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 and then row 1 are toggled. With row 0 off, BitmapCache.load returns null for the
        // URL, and with row 1 off PreferenceFlags reports the setting disabled.
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        // The no-op callback only fills the parameter; only the synchronous return value is
        // checked.
        assertNull(BitmapCache.getInstance(app).load("http://static.example/img/a.png", r -> { }));
        assertFalse(PreferenceFlags.isSettingEnabled(app));
        // Clicking row 0 again turns it back on, so the same load must now return non-null.
        rows.performItemClick(null, 0, 0);
        assertTrue(BitmapCache.getInstance(app).load("http://static.example/img/a.png", r -> { }) != null);
    }

    @Test
    public void aboutShowsTheVersionAndThePartnerLinkOnlyWhenFlagged() throws Exception {
        AboutActivity about = open(click(more(), R.id.more_about));
        // The version text 2.0 must be shown, and link_container stays GONE while the flags are
        // the ones loaded from raw/properties.
        assertTrue(texts(about.getWindow().getDecorView()).contains("2.0"));
        assertEquals(View.GONE, about.findViewById(R.id.link_container).getVisibility());
        // After qq_version is set, a new AboutActivity is opened, and its link must be shown and
        // carry exactly one URLSpan.
        flag("qq_version");
        about = open(new Intent(app, AboutActivity.class));
        TextView link = (TextView) about.findViewById(R.id.move_site_link);
        assertTrue(link.isShown());
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class).length);
    }

    @Test
    public void theFaqShowsTheServedPagesAndItsLinkOpens() throws Exception {
        FAQActivity faq = open(click(more(), R.id.more_faq));
        // The FAQ pages come from the server, so the test polls until the first tab's text
        // appears, then switches to tab 1 and polls for its text.
        idleUntil(() -> texts(faq.getWindow().getDecorView()).contains("怎么玩"));
        ((ViewGroup) faq.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        idleUntil(() -> texts(faq.getWindow().getDecorView()).contains("常见问题"));
        // getCurrentActivity gives the page hosted in the selected tab. Its touchable TextView
        // labelled 去留言 is clicked, and the first intent that page started must open
        // FeedBackActivity.
        Activity page = faq.getCurrentActivity();
        for (View v : page.getWindow().getDecorView().getTouchables())
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("去留言"))
                v.performClick();
        assertEquals(FeedBackActivity.class.getName(), startedBy(page).get(0).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentTo9999AndAnEmptyOneRefused() throws Exception {
        FeedBackActivity feedback = open(click(more(), R.id.more_feedback));
        // Sending with empty input must produce a toast and leave the screen open.
        feedback.findViewById(R.id.btn_send).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.content_input)).setText("希望增加更多城市");
        feedback.findViewById(R.id.btn_send).performClick();
        idleUntil(feedback::isFinishing);
        // retrieveMessages is called with 20 and 1, and the returned JSON must hold both the sent
        // text and opposite_id 9999.
        String sent = ApiRequests.retrieveMessages(app, 20, 1);
        assertTrue(sent, sent.contains("希望增加更多城市") && sent.contains("\"opposite_id\":9999"));
    }

    @Test
    public void anUpdateOfferDownloadsTheAppAndTheStoreAndOpensTheInstaller() throws Exception {
        // The served latest_version is raised to 3 and updateable_yyh is set before more(true), so
        // that the start-up check runs against a newer version.
        server.data("app.json").getJSONObject("update").put("latest_version", 3);
        flag("updateable_yyh");
        more(true);
        // Polls up to 300 times, each pass idling 100 ms and sleeping 100 ms of real time, so
        // about 60 s in all. On each pass closeTip removes any tip popup at the head of
        // PopupQueue.
        for (int n = 0; n < 300 && !offerShown(); n++) {
            closeTip();
            idle(100);
            Thread.sleep(100);
        }
        // The cast holds only when the latest dialog is the offer. Its texts must include the desc
        // from app.json's update object.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains(server.data("app.json").getJSONObject("update").getString("desc")));
        // The market option is clicked before the positive button, which is why the wait below
        // ends at two package-archive intents instead of one.
        offer.findViewById(R.id.market).performClick();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<Intent> installers = new ArrayList<Intent>();
        // Drains every started activity from the application shadow and keeps only intents with
        // the package-archive MIME type; each kept file must be non-empty.
        idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
                if ("application/vnd.android.package-archive".equals(i.getType()))
                    installers.add(i);
            return installers.size() == 2;
        });
        for (Intent i : installers)
            assertTrue(new File(i.getData().getPath()).length() > 0);
    }

    @Test
    public void aNormalStartOffersNothingAndTheCheckRunsOnceADay() throws Exception {
        more(true);
        // Waits until the check has stored check_new_version_flag. With the served version
        // unchanged, no message may be queued and no dialog shown.
        idleUntil(() -> PropertyManager.getString(app, "check_new_version_flag") != null);
        idle(100);
        assertNull(MessageQueue.getInstance().pollMessage());
        assertNull(ShadowDialog.getLatestDialog());
        // Even after the served version is raised to 3, a second UpdateChecker run on the same day
        // queues no message.
        server.data("app.json").getJSONObject("update").put("latest_version", 3);
        new UpdateChecker(app).run();
        assertNull(MessageQueue.getInstance().pollMessage());
    }

    @Test
    public void theWallListsTheServedAppsAndADownloadEndsInTheInstaller() throws Exception {
        MoreActivity more = more();
        // Waits until exchange_display exists before reading the first served app name from
        // exchange_name0.
        idleUntil(() -> more.findViewById(R.id.exchange_display) != null);
        assertEquals("城市天气", ((TextView) more.findViewById(R.id.exchange_name0)).getText().toString());
        ListCurtainActivity wall = open(click(more, R.id.exchange_display));
        ListView apps = (ListView) wall.findViewById(R.id.exchange_list);
        // Three served apps mean three child rows; the wait also requires the adapter to be set.
        idleUntil(() -> apps.getAdapter() != null && apps.getChildCount() == 3);
        assertTrue(texts(apps).containsAll(Arrays.asList("城市天气", "地铁助手", "记账本", "2.5M")));
        View recycled = apps.getAdapter().getView(2, apps.getChildAt(1), apps); // a scroll hands row 1's view to row 2
        // Position 2 is drawn into row 1's old view, so the name must be rebound to 记账本 instead of
        // keeping 地铁助手.
        assertEquals("记账本", ((TextView) recycled.findViewById(R.id.exchange_name)).getText().toString());
        apps.getChildAt(1).performClick();
        // Clicking row 1 starts the detail screen, whose name label carries the 名称： prefix.
        PearlCurtainActivity detail = open(startedBy(wall).get(0));
        assertEquals("名称：地铁助手", ((TextView) detail.findViewById(R.id.exchange_appname)).getText().toString());
        detail.findViewById(R.id.exchange_download).performClick();
        List<Intent> installer = new ArrayList<Intent>();
        // The non-short-circuit | makes addAll run on every poll even when it returns false; the
        // wait ends once any intent from the detail screen has been collected.
        idleUntil(() -> installer.addAll(startedBy(detail)) | installer.size() > 0);
        assertEquals("application/vnd.android.package-archive", installer.get(0).getType());
        assertTrue(new File(installer.get(0).getData().getPath()).length() > 0);
        // Waits until the server has logged a request whose type is 1 and whose ids is 102.
        idleUntil(() -> server.received().stream().anyMatch(r -> "1".equals(r.get("type")) && "102".equals(r.get("ids"))));
        server.stop(); // offline now: a second download fails and leaves no partial file
        detail.findViewById(R.id.exchange_download).performClick();
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failed download must post a notification whose text contains 下载失败, and the file at
        // the first download's path must then be gone.
        idleUntil(() -> shadowOf(notes).getAllNotifications().stream().anyMatch(n -> shadowOf(n).getContentText().toString().contains("下载失败")));
        assertFalse(new File(installer.get(0).getData().getPath()).exists());
    }

    @Test
    public void theUnstartedScreensOpenWithTheirLayouts() {
        // Both screens are built directly with setup instead of being reached by navigation. The
        // guide must hold one page, and iw.avatar.Test's content root must be a FrameLayout.
        FrontGuide guide = Robolectric.buildActivity(FrontGuide.class).setup().get();
        assertEquals(1, ((PageScrollView) guide.findViewById(R.id.front_guide_pagescroll)).getPageCount());
        iw.avatar.Test test = Robolectric.buildActivity(iw.avatar.Test.class).setup().get();
        assertTrue(((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    // ---- helpers ----

    private static boolean offerShown() {
        // The latest dialog may be an earlier one that was already dismissed, so isShowing is
        // checked too.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Closes a tip shown ahead of the update offer, as a person does (popups are shown by the app's 5 s timer). */
    private static void closeTip() {
        // Reads PopupQueue's private field queue by reflection and looks only at its head. Only a
        // showing PopupWindow gets its close view clicked, so an empty queue or another head type
        // is left alone.
        Object head = ((Queue) ReflectionHelpers.getField(PopupQueue.getInstance(), "queue")).peek();
        if (head instanceof PopupWindow && ((PopupWindow) head).isShowing())
            ((PopupWindow) head).getContentView().findViewById(R.id.close).performClick();
    }

    /** Sets one of the raw/properties flags, as a build with that flag has it. */
    private void flag(String name) throws Exception {
        // Loads the packaged raw/properties, sets only the named flag to true and installs that
        // copy as PropertyFlags.properties, so every other flag keeps its packaged value.
        Properties p = new Properties();
        p.load(app.getResources().openRawResource(R.raw.properties));
        p.setProperty(name, "true");
        ReflectionHelpers.setStaticField(PropertyFlags.class, "properties", p);
    }

    @After
    public void buildFlags() {
        // Resets properties to null after every test, so the next test does not start with this
        // test's flag copy.
        ReflectionHelpers.setStaticField(PropertyFlags.class, "properties", null);
    }

    /** Logs in as the start does (its weekly resources fetched) and opens the home screen on tab 更多. */
    private MoreActivity more() {
        return more(false);
    }

    /** A fresh process runs the start's background tasks (the update check) and has no queued messages, popups or earlier screens' timer. */
    private MoreActivity more(boolean freshProcess) {
        // Clears AppLifecycle.started, nulls the PopupQueue, MessageQueue and UpdateDownloader
        // singletons and cancels BaseActivity's timer, so leftovers from earlier tests are gone.
        if (freshProcess) {
            ReflectionHelpers.setStaticField(AppLifecycle.class, "started", false);
            ReflectionHelpers.setStaticField(PopupQueue.class, "instance", null);
            ReflectionHelpers.setStaticField(MessageQueue.class, "instance", null);
            ReflectionHelpers.setStaticField(UpdateDownloader.class, "instance", null);
            BaseActivity.cancelTimer();
        }
        // Login and the weekly resource task run synchronously before the host is built, and
        // extra_index 4 opens it on the more tab.
        loginIn("上海");
        new WeeklyResourceTask(app).run();
        home = Robolectric.buildActivity(BottomTabHost.class, new Intent(app, BottomTabHost.class).putExtra("extra_index", 4)).setup();
        return (MoreActivity) home.get().getCurrentActivity();
    }

    /** Clicks a view of a screen and returns the screen it opens. */
    private static Intent click(Activity a, int id) {
        // Idles 100 ms after the click and returns the first intent recorded for that screen. If
        // the view started nothing, get(0) on the empty list throws.
        a.findViewById(id).performClick();
        idle(100);
        return startedBy(a).get(0);
    }
}
