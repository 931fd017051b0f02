/*
 * Drives the profile tab of the app end to end under Robolectric. Each test logs in and reaches
 * the profile screen through me(), clicks through real activities, and checks the texts they show;
 * some also check what the server returns through ApiRequests. Screens are chained by hand:
 * click() returns the intent a screen started, and open() or Robolectric.buildActivity is given
 * that intent to get the next screen, while idleUntil is given the state that background work
 * should reach. Other users act through as(), which posts straight to the server under another
 * device key, so the app sees their changes only when it next asks.
 */
package iw.avatar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.service.QueryNewMessageService;
import iw.avatar.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Tab 我, run from the start: BottomTabHost tab 3 → ProfileActivity → its screens, against the stand-in. */
public class MeTest extends AppTest {

    /**
     * Key of a second user in the same deviceId_subscriberId form that
     * myCommentsOpenTheStatusAndReply builds for the logged-in user, so as() can act as someone
     * else.
     */
    private static final String SECOND_SIM = "0_460000000000002";

    /**
     * The profile tab's activity, set by me() or, in the favourites test, taken from the tab host
     * after it switches tabs.
     */
    private ProfileActivity me;
    /**
     * Only set by me(); it stays null in tests that skip me(), which is why stopPoller checks it
     * before destroying.
     */
    private ServiceController<QueryNewMessageService> poller;


    @After
    public void stopPoller() {
        if (poller != null)
            poller.destroy();
    }

    // ---- the jobs ----

    @Test
    public void editingTheOwnProfileShowsTheNewValuesAndASecondEditKeepsThePickedHead() throws Exception {
        // Picks a head image, a nickname and the second choice of four pickers, then saves. It
        // saves again without touching the head and finally reloads everything from the server, to
        // show that the picked values and the uploaded head survive both saves.
        me();
        Intent i = click(me, R.id.profile_edit);
        EditProfileActivity edit = open(i);
        edit.findViewById(R.id.btHead).performClick();
        // Confirming the head dialog makes the screen start an activity for a result, which the
        // test answers below with a file URI.
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        File head = new File(app.getCacheDir(), "head.png");
        // A real 64 by 64 PNG is written to the cache, so whatever reads the returned URI finds
        // decodable image data.
        try (FileOutputStream o = new FileOutputStream(head)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Answers the pending request with RESULT_OK and the file URI, as a picker would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        edit.findViewById(R.id.btNickName).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("小明");
        ok(d);
        // Item 1 of each picker is chosen; the last assertion expects those choices to show as 女,
        // 单身, 白羊座 and 10岁以下.
        for (int id : new int[] { R.id.spGender, R.id.spStatus, R.id.spZodiac, R.id.spAge }) {
            edit.findViewById(id).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        edit.findViewById(R.id.btConfirm).performClick();
        // The test waits on isFinishing because saving is expected to close the edit screen only
        // after its work completes.
        idleUntil(edit::isFinishing);
        // The edit screen was opened by hand, so its result is delivered to the profile screen
        // explicitly, with the intent the profile screen started.
        shadowOf(me).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals("小明", text(me, R.id.profile_name));
        // A fresh edit screen is saved untouched; the head must not be lost by this second save.
        EditProfileActivity again = open(new Intent(app, EditProfileActivity.class));
        again.findViewById(R.id.btConfirm).performClick();
        idleUntil(again::isFinishing);

        // Clearing the cached profile and logging in again makes the profile come from the server
        // rather than from memory.
        AppState.setMyProfile(null);
        loginIn("上海");
        // An image URL under the upload prefix shows that the server stored the picked head.
        assertTrue(AppState.loadProfile(app).getImageUrl().startsWith("http://static.example/upload/avatar_"));
        List<String> shown = texts(open(new Intent(app, EditProfileActivity.class)).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("小明", "女", "单身", "白羊座", "10岁以下")));
    }

    @Test
    public void anotherUsersProfileFollowsSaysHelloAndBlacklists() throws Exception {
        me();
        FansListActivity fans = open(click(me, R.id.profile_fans));
        // The fans list is expected to hold one row, not counting header and footer views.
        idleUntil(() -> rows(fans.listview) == 1);
        fans.listview.performItemClick(null, 0, 0);
        FriendsProfileActivity friend = open(startedBy(fans).get(0));
        // profile stays null until the user's data has loaded, so reading views before this would
        // see empty fields.
        idleUntil(() -> friend.profile != null);
        assertEquals("城市小助手", text(friend, R.id.item_name));
        View follow = friend.findViewById(R.id.btn_follow);
        assertEquals("加关注", ((TextView) follow).getText().toString());
        follow.performClick();
        // The button label flips only after the follow call returns; the fan count then reads 1.
        idleUntil(() -> "取消关注".equals(((TextView) follow).getText().toString()));
        assertEquals("1", text(friend, R.id.value_fan_count));

        friend.findViewById(R.id.btn_sayhello).performClick();
        idleUntil(() -> "已向TA打了个招呼".equals(toast()));

        friend.findViewById(R.id.btn_blacklist).performClick();
        // Blacklisting asks for confirmation, but removing it again does not, so only one ok() is
        // needed.
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        idleUntil(() -> "取消黑名单".equals(text(friend, R.id.btn_blacklist)));
        friend.findViewById(R.id.btn_blacklist).performClick();
        idleUntil(() -> "加入黑名单".equals(text(friend, R.id.btn_blacklist)));
    }

    @Test
    public void followsFansAndBlacklistRowsChangeTheRelation() throws Exception {
        me();
        FansListActivity fans = open(click(me, R.id.profile_fans));
        idleUntil(() -> rows(fans.listview) == 1);
        // Rows from row() are built by the adapter without being attached, yet clicking their
        // follow box is expected to change its label.
        TextView box = (TextView) row(fans.listview, 0).findViewById(R.id.check_follow);
        assertEquals("加关注", box.getText().toString());
        box.performClick();
        idleUntil(() -> "取消关注".equals(box.getText().toString()));

        // Following the fan from the fans list is expected to make him the single row of the
        // follows list, already shown as followed.
        FollowsListActivity follows = open(click(me, R.id.profile_follows));
        idleUntil(() -> rows(follows.listview) == 1);
        TextView box2 = (TextView) row(follows.listview, 0).findViewById(R.id.check_follow);
        assertEquals("取消关注", box2.getText().toString());
        box2.performClick();
        idleUntil(() -> "加关注".equals(box2.getText().toString()));
    }

    @Test
    public void messagesThreadsConversationReplyAndDelete() throws Exception {
        me();
        // The new-message badge is expected to reach 1 once the poller started by me() has run.
        idleUntil(() -> "1".equals(text(me, R.id.profile_menu_new_message)));
        MessageBox box = open(click(me, R.id.profile_menu_message));
        idleUntil(() -> box.listView.getAdapter().getCount() == 1);
        View thread = row(box.listView, 0);
        // The thread summary holds the sender name with the message count in brackets, and the
        // label holds the unread count.
        assertEquals("城市小助手(1)", text(thread, R.id.summary));
        assertEquals("1", text(thread, R.id.label));
        box.listView.performItemClick(null, 0, 0);
        // The conversation is built with a controller rather than open() because the test later
        // needs pause() on it.
        org.robolectric.android.controller.ActivityController<MessageView> opened =
                Robolectric.buildActivity(MessageView.class, startedBy(box).get(0)).setup();
        MessageView view = opened.get();
        ((EditText) view.findViewById(R.id.comment_edit)).setText("谢谢小助手");
        // Sending adds the reply to the thread, so the list grows from 1 to 2.
        view.findViewById(R.id.action1_btn).performClick();
        idleUntil(() -> view.listView.getAdapter().getCount() == 2);
        // A long click on row 0, menu item 10 and a confirmed dialog are expected to delete the
        // first message, leaving only the reply, which is checked by its text.
        view.listView.getOnItemLongClickListener().onItemLongClick(view.listView, null, 0, 0);
        view.onContextItemSelected(new RoboMenuItem(10));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        idleUntil(() -> view.listView.getAdapter().getCount() == 1);
        assertTrue(words(row(view.listView, 0)).toString(), text(row(view.listView, 0), R.id.title).contains("谢谢小助手"));

        // Pausing the conversation is expected to mark the thread read: the label hides and the
        // stored unread total drops to 0.
        opened.pause();
        assertEquals(View.GONE, row(box.listView, 0).findViewById(R.id.label).getVisibility());
        assertEquals(0, AppState.getTotalCount(app));
        // Menu item 13 on a thread, once confirmed, removes the whole thread; the server must then
        // return no messages either.
        box.listView.getOnItemLongClickListener().onItemLongClick(box.listView, null, 0, 0);
        box.onContextItemSelected(new RoboMenuItem(13));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        idleUntil(() -> box.listView.getAdapter().getCount() == 0);
        assertEquals(0, new JSONObject(iw.avatar.api.ApiRequests.retrieveMessages(app, 100, 1)).getJSONArray("messages").length());
    }

    @Test
    public void myCommentsOpenTheStatusAndReply() throws Exception {
        // The logged-in user's key; for example, a device id D and a subscriber id S give "D_S",
        // the same form as SECOND_SIM.
        String mine = AppState.getDeviceId(app) + "_" + AppState.getSubscriberId(app);
        // Before the app opens, the user comments on status 1 and the second user replies to that
        // comment by its comment_id, so My Comments has one entry holding the reply.
        String cid = as(mine, "AddStatusComment", new JSONObject().put("id", "1").put("comment", "好吃吗")).getString("comment_id");
        as(SECOND_SIM, "AddStatusComment", new JSONObject().put("id", "1").put("cid", cid).put("comment", "超好吃"));
        me();
        MyCommentsActivity comments = open(click(me, R.id.profile_menu_comments));
        idleUntil(() -> rows(comments.listview) == 1);
        assertTrue(words(row(comments.listview, 0)).toString(), words(row(comments.listview, 0)).contains("超好吃"));
        comments.listview.getOnItemLongClickListener().onItemLongClick(comments.listview, null, 0, 0);
        // Menu item 10 is expected to open the status itself, with its id in extra_status_id; item
        // 12 opens a reply screen.
        comments.onContextItemSelected(new RoboMenuItem(10));
        Intent status = startedBy(comments).get(0);
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("1", status.getStringExtra("extra_status_id"));
        comments.onContextItemSelected(new RoboMenuItem(12));
        StatusCommentActivity reply = open(startedBy(comments).get(0));
        ((EditText) reply.findViewById(R.id.tweet_input)).setText("那周末一起去");
        reply.findViewById(R.id.btn_send).performClick();
        idleUntil(reply::isFinishing);
        // The newest comment on status 1 must be the typed reply, and its sub_profile must be the
        // second user, whose display name is 小号.
        JSONObject last = new JSONObject(iw.avatar.api.ApiRequests.getStatusComments(app, "1", 1, 10)).getJSONArray("comments").getJSONObject(0);
        assertEquals("那周末一起去", last.getString("comment"));
        assertEquals("小号", last.getJSONObject("sub_profile").getString("display_name"));
    }

    @Test
    public void snsAccountsBindAndUnbindAlsoThroughQQ() throws Exception {
        me();
        MySnsActivity sns = open(click(me, R.id.profile_menu_history));
        ListView list = (ListView) sns.findViewById(R.id.my_sns_list);
        // Rows are looked up by each network's code, so the list order must follow the SnsType
        // codes.
        View sina = row(list, iw.avatar.model.enums.SnsType.sn.getCode());
        android.widget.CheckBox box = (android.widget.CheckBox) sina.findViewById(R.id.checkbox_bind);
        assertFalse(box.isChecked());
        // Ticking an unbound account opens a dialog for account and password; unticking asks only
        // for confirmation.
        box.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.bind_account)).setText("xiaoming@example.com");
        ((EditText) d.findViewById(R.id.bind_password)).setText("secret");
        ok(d);
        idleUntil(box::isChecked);
        box.performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        idleUntil(() -> !box.isChecked());

        // A phone with a browser other than the stock one.
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browse");
        // With checkActivities(true), Robolectric throws when a started intent resolves to no
        // activity, so the QQ step passes only if its page intent resolves through this https
        // filter.
        android.content.IntentFilter pages = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pages.addCategory(Intent.CATEGORY_DEFAULT);
        pages.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, pages);
        shadowOf(app).checkActivities(true);
        android.widget.CheckBox qq = (android.widget.CheckBox) row(list, iw.avatar.model.enums.SnsType.qq.getCode()).findViewById(R.id.checkbox_bind);
        qq.performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        org.robolectric.android.controller.ActivityController<QQVerify> verify =
                Robolectric.buildActivity(QQVerify.class, startedBy(sns).get(0)).setup();
        // oauthToken is set once the request token arrives; the page started next must be https
        // and carry that token.
        idleUntil(() -> verify.get().oauthToken != null);
        Uri page = startedBy(verify.get()).get(0).getData();
        assertEquals("https", page.getScheme());
        assertEquals(verify.get().oauthToken, page.getQueryParameter("oauth_token"));
        // The callback intent imitates the browser returning to the app with a verifier; handling
        // it must finish the screen and leave the QQ box ticked.
        verify.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("Android://qqweibo?oauth_token=t&oauth_verifier=123")));
        idleUntil(verify.get()::isFinishing);
        assertTrue(qq.isChecked());
    }

    @Test
    public void switchingUserShowsTheOtherProfileAndSwitchesBack() throws Exception {
        me();
        // The array is built before the first switch, so its second entry is the original name and
        // the second pass switches back.
        for (String to : new String[] { "小号", text(me, R.id.profile_name) }) {
            SwitchUserActivity sw = open(click(me, R.id.profile_menu_switch_account));
            idleUntil(() -> sw.userAdapter != null);
            // Row 1 is expected to hold the target account in both passes.
            assertTrue(words(row(sw.listview, 1)).toString(), words(row(sw.listview, 1)).contains(to));
            sw.listview.performItemClick(null, 1, 0);
            idleUntil(sw::isFinishing);
            assertEquals("账户切换成功", toast());
            // onRestart is protected, so it is called by reflection to make the profile screen
            // reload the current user, as it would on returning to it.
            ReflectionHelpers.callInstanceMethod(me, "onRestart");
            assertEquals(to, text(me, R.id.profile_name));
        }
    }

    @Test
    public void aFavouriteFromADetailPageIsListedOpensAndIsRemoved() throws Exception {
        // This test logs in without me(), so no poller runs and the profile screen is taken later
        // from the tab host.
        loginIn("上海");
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class,
                new Intent(app, BottomTabHost.class).putExtra("extra_index", 0)).setup().get();
        Activity types = home.getCurrentActivity();
        types.findViewById(R.id.dianping_btn).performClick();
        Activity food = open(startedBy(home).get(0));
        ListView shops = (ListView) food.findViewById(R.id.base_listview);
        idleUntil(() -> rows(shops) > 0);
        // Passing the built row as the view gives click handlers that read from it a real row.
        shops.performItemClick(row(shops, 0), 0, 0);
        Activity shop = open(startedBy(food).get(0));
        String name = text(shop, R.id.CAtextSubject);
        shop.findViewById(R.id.maid_like_btn).performClick();
        // The like button shows the like count, which is 1 after one like; collecting switches its
        // label without waiting.
        idleUntil(() -> "1".equals(text(shop, R.id.maid_like_btn)));
        shop.findViewById(R.id.collect_activity).performClick();
        assertEquals("取消收藏", text(shop, R.id.collect_activity));

        ((iw.avatar.widget.TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        idle(100);
        me = (ProfileActivity) home.getCurrentActivity();
        FavorActivity favor = open(click(me, R.id.profile_menu_favor));
        idleUntil(() -> rows(favor.listview) == 1);
        assertTrue(words(row(favor.listview, 0)).toString(), words(row(favor.listview, 0)).contains(name));
        favor.listview.performItemClick(row(favor.listview, 0), 0, 0);
        Activity again = open(startedBy(favor).get(0));
        assertEquals(shop.getClass(), again.getClass());
        assertEquals(name, text(again, R.id.CAtextSubject));

        // The title button is expected to show remove buttons on rows; removing updates the list
        // at once, and a fresh shop screen then shows it as not collected.
        favor.titleRightButton.performClick();
        row(favor.listview, 0).findViewById(R.id.remove).performClick();
        assertEquals(0, rows(favor.listview));
        assertEquals("收藏", text(open(new Intent(shop.getIntent())), R.id.collect_activity));
    }

    // ---- the rules they rest on ----

    @Test
    public void aUserWhoBlacklistedMeGetsNoHelloAndAFollowCountsOnce() throws Exception {
        me();
        // The second user blacklists the logged-in user directly on the server.
        as(SECOND_SIM, "AddRemoveBlackList", new JSONObject().put("action", "enlist").put("black_id", AppState.loadProfile(app).getUserId()));
        // User 104 is opened directly; the blacklist toast below shows the test relies on this
        // being the second user.
        FriendsProfileActivity other = open(new Intent(app, FriendsProfileActivity.class).putExtra("extra_user_id", 104));
        idleUntil(() -> other.profile != null);
        other.findViewById(R.id.btn_sayhello).performClick();
        idleUntil(() -> "对方已将你加入黑名单".equals(toast()));
        // The one message already waiting stays the only one, so the refused hello left nothing
        // behind.
        assertEquals(1, new JSONObject(iw.avatar.api.ApiRequests.retrieveMessages(app, 100, 1)).getJSONArray("messages").length());
        other.findViewById(R.id.btn_follow).performClick();
        // Nothing is expected to change, so there is no state to wait for; a fixed pause and idle
        // give the follow call time to finish before the test checks that label and count stayed
        // the same.
        Thread.sleep(500);
        idle(500);
        assertEquals("加关注", text(other, R.id.btn_follow));
        assertEquals("0", text(other, R.id.value_fan_count));
    }

    @Test
    public void aFanFollowedMeanwhileShowsAsFollowedOnHisProfile() throws Exception {
        me();
        FansListActivity fans = open(click(me, R.id.profile_fans));
        idleUntil(() -> rows(fans.listview) == 1);
        assertEquals("加关注", text(row(fans.listview, 0), R.id.check_follow));
        // Follows user 9999 through the API behind the list's back; the row still shows 加关注, but
        // the profile must load the current relation.
        iw.avatar.api.ApiRequests.createFriendship(app, 9999);
        fans.listview.performItemClick(null, 0, 0);
        FriendsProfileActivity friend = open(startedBy(fans).get(0));
        idleUntil(() -> friend.profile != null);
        assertEquals("取消关注", text(friend, R.id.btn_follow));
    }

    @Test
    public void anUnknownUsersProfileIgnoresTapsOnItsCounts() throws Exception {
        me();
        // 4242 is an id the server does not know, so loading is expected to end in the 用户不存在
        // toast.
        FriendsProfileActivity nobody = open(new Intent(app, FriendsProfileActivity.class).putExtra("extra_user_id", 4242));
        idleUntil(() -> "用户不存在".equals(toast()));
        // Tapping the counts of an unknown user must start no screen.
        for (int id : new int[] { R.id.fan_container, R.id.follow_container, R.id.status_container })
            nobody.findViewById(id).performClick();
        assertTrue(startedBy(nobody).isEmpty());
    }

    // ---- helpers ----

    /** Logs in, starts the app's message poller and opens the home screen on tab 我. */
    private void me() {
        loginIn("上海");
        // The poller is only created, not started with an intent; it is kept in the field so
        // stopPoller can destroy it.
        poller = Robolectric.buildService(QueryNewMessageService.class).create();
        // extra_index 3 selects the profile tab, whose current activity is taken as me.
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class,
                new Intent(app, BottomTabHost.class).putExtra("extra_index", 3)).setup().get();
        me = (ProfileActivity) home.getCurrentActivity();
    }

    /** Clicks a view of a screen and returns the screen it opens. */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A 100 ms idle lets the click's work run before the started intents are read; the first
        // one in the list is returned.
        idle(100);
        return startedBy(a).get(0);
    }

    private static void ok(AlertDialog d) {
        // Presses the positive button, then idles 100 ms so the work it starts can begin.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows of a list without its header and footer views. */
    private static int rows(ListView l) {
        // A null adapter counts as empty; for example, 3 adapter items with one header and one
        // footer give 1 row.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static View row(ListView l, int i) {
        // Positions are shifted past headers, so row 0 with one header reads adapter position 1;
        // each call builds a new view, with nothing to reuse.
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    /** The texts of a list row (not attached, so not "shown"). */
    private static List<String> words(View v) {
        // Collects texts depth first: a view's own text, then each child's in order.
        List<String> out = new java.util.ArrayList<String>();
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            out.addAll(words(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise the toast's view is read as a
        // TextView.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /** A call to the stand-in by another device (another user), as its app would send it. */
    private JSONObject as(String key, String api, JSONObject param) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://service.example/avatarsns/api")
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            // Only param is URL-encoded; api and key are sent as given, so they must hold no
            // characters with meaning in a form body.
            o.write(("api=" + api + "&key=" + key + "&param=" + URLEncoder.encode(param.toString(), "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole response is read as UTF-8 and parsed as one JSON object, so a reply that
            // is not JSON throws.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
