/*
 * Exercises the community tab from its feeds down to single statuses and comments. community()
 * logs in for 上海, builds the bottom host and switches to tab 2; tab() then picks a feed inside the
 * StatusTabHost and waits for its first load. The tests drive rows, menus and sub-screens, and
 * they read the activities' fields (statuses, listview, adapter, headerLoader, footerLoader,
 * refresher) directly. Server state is set up and checked with ApiRequests calls, and the results
 * of background tasks are reached by pumping the looper through waitFor. Started screens are built
 * from their intents with open(). The comment helper pauses and stops the status screen while the
 * comment screen is open, and restarts it afterwards, as happens when one screen covers another.
 */
package iw.avatar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.avatar.model.ActivityEntry;
import app.avatar.model.StatusWithProfile;
import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.api.ApiRequests;
import iw.avatar.widget.TabWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Tab 社区: the three feeds, posting, a status with its comments, commenting, a user's statuses. */
public class CommunityTest extends AppTest {

    /** The tasks' background work runs as one step, so no screen is laid out halfway through a list change. */

    // ---- the jobs ----

    @Test
    public void eachFeedShowsItsOwnStatusesAndARowOpensTheStatus() throws Exception {
        // Following user 101 before the host is built puts that user's status into the feeds. The
        // expected lists grow from tab 0 (two statuses) to tab 1 (three) and tab 2 (four).
        ApiRequests.createFriendship(app, 101);
        StatusTabHost host = community();
        String[][] expected = {
                { "蜀香的水煮鱼太好吃了", "周末有人一起去音乐节吗" },
                { "蜀香的水煮鱼太好吃了", "星际远航 IMAX 值得一看", "周末有人一起去音乐节吗" },
                { "蜀香的水煮鱼太好吃了", "烤鸭排队一小时", "星际远航 IMAX 值得一看", "周末有人一起去音乐节吗" } };
        for (int t = 0; t < 3; t++) {
            StatusBaseActivity feed = tab(host, t);
            // The rows are joined with | so that a mismatch prints the whole list.
            assertEquals(String.join("|", expected[t]), String.join("|", rows(feed)));
        }
        StatusBaseActivity city = tab(host, 1);
        // List position 1 holds the first status, because position 0 is the header loader row.
        assertEquals("[阿桃, 20分钟前, 蜀香的水煮鱼太好吃了, 美食, 评论(1)]", words(row(city.listview, 1)).toString());
        startedBy(city);
        // Because of that header offset, tapping position 2 opens statuses index 1, which is the
        // id checked below.
        city.listview.performItemClick(row(city.listview, 2), 2, 0);
        Intent open = startedBy(city).get(0);
        assertEquals(StatusActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((StatusWithProfile) city.statuses.get(1)).getId(), open.getStringExtra("extra_status_id"));
    }

    @Test
    public void aPostWithAPictureSyncedToABoundSnsAccountIsOnTopOfTheFeed() throws Exception {
        // Binding an account of SNS type sn gives the upload screen a sync target to tick.
        ApiRequests.addSnsAccount(app, "xiaoming@example.com", "secret", "sn");
        StatusTabHost host = community();
        StatusBaseActivity hall = tab(host, 2);
        host.findViewById(R.id.upload_status).performClick();
        StatusUploadActivity upload = open(startedBy(host).get(0));

        TextView content = (TextView) upload.findViewById(R.id.content);
        content.setText("今天天气不错");
        // Six characters typed leave 134 of the 140 allowed.
        assertEquals("还可输入134个字", ((TextView) upload.findViewById(R.id.count)).getText().toString());
        upload.findViewById(R.id.insert_image).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The file Uri points at a file that was never written, so the preview stays hidden and a
        // failure toast appears. The next result carries the real PNG from photo().
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))));
        assertEquals(View.GONE, upload.findViewById(R.id.preview).getVisibility());
        assertEquals("图片加载失败", toast());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.preview).getVisibility());
        assertEquals("删除图片", ((TextView) upload.findViewById(R.id.insert_image)).getText().toString());
        ListView sync = (ListView) upload.findViewById(R.id.picture_list);
        // The sync list's rows are addressed by SnsType code, so this clicks the checkbox on the
        // sn row.
        sync.getAdapter().getView(iw.avatar.model.enums.SnsType.sn.getCode(), null, sync).findViewById(R.id.checkbox_readonly).performClick();
        upload.findViewById(R.id.publish_button).performClick();
        waitFor(upload::isFinishing);
        // Among the requests the server received, there must be one whose sns field names sn.
        assertTrue(server.received().stream().anyMatch(r -> "[{\"type\":\"sn\"}]".equals(r.get("sns"))));

        // The header loader fetches newer statuses, so the new post must come first, with 我 as the
        // author of its row.
        hall.headerLoader.performClick();
        waitFor(() -> rows(hall).get(0).equals("今天天气不错"));
        StatusWithProfile mine = (StatusWithProfile) hall.statuses.get(0);
        assertTrue(mine.getUrl().startsWith("http://static.example/upload/status_"));
        assertEquals("我", words(row(hall.listview, 1)).get(0));
    }

    @Test
    public void aStatusShowsItsCommentsLinksAndDeletesOnesOwnComment() throws Exception {
        // The user adds a comment before the status is opened, so the status shows two comments
        // with the newest first.
        ApiRequests.addStatusComment(app, "1", "我也想吃", null);
        StatusTabHost host = community();
        StatusActivity status = statusController(tab(host, 1), 1).get();
        // The status header is child 0 of the list, above the comment rows.
        List<String> header = words(status.listview.getChildAt(0));
        assertTrue(header.toString(), header.containsAll(List.of("阿桃", "30分钟前", "蜀香的水煮鱼太好吃了", "美食", "美食详情", "评论(2)")));
        assertEquals("[我也想吃, 下次带上我]", comments(status).toString());

        // Each of the three taps starts a screen, and they are checked below in tap order.
        status.findViewById(R.id.profile).performClick();
        status.findViewById(R.id.picture).performClick();
        status.findViewById(R.id.detail).performClick();
        List<Intent> started = startedBy(status);
        assertEquals(FriendsProfileActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(101, started.get(0).getIntExtra("extra_user_id", 0));
        assertEquals(PictureOperateActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals("http://static.example/img/shop/1001_s.jpg", started.get(1).getStringExtra("extra_url"));
        // Only the class name of the detail screen is checked, for the word Slide.
        assertTrue(started.get(2).getComponent().getClassName().contains("Slide"));

        // Position 1 is the first comment row, the user's own, so its menu offers deletion.
        menu(status, 1, "删除评论");
        idle(100);
        assertEquals("删除成功", toast());
        assertEquals("[下次带上我]", comments(status).toString());
        // The server's count drops to one as well.
        assertEquals(1, new JSONObject(ApiRequests.getStatusComments(app, "1", 1, 10)).getInt("comments_count"));
    }

    @Test
    public void aCommentAndAReplyShowUnderTheStatusAndTheCountGoesUp() throws Exception {
        StatusTabHost host = community();
        ActivityController<StatusActivity> c = statusController(tab(host, 1), 1);
        StatusActivity status = c.get();

        status.findViewById(R.id.btn_send).performClick();
        comment(c, startedBy(status).get(0), "看起来很辣");
        assertEquals("[看起来很辣, 下次带上我]", comments(status).toString());
        // The header's comment count rises from 1 to 2.
        assertTrue(words(status.listview.getChildAt(0)).contains("评论(2)"));

        // Position 2 is now the other user's comment, so its menu offers a reply, and the comment
        // screen's hint names that comment's author.
        menu(status, 2, "回复评论");
        Intent reply = startedBy(status).get(0);
        assertEquals("回复大熊", comment(c, reply, "好呀一起"));
        assertEquals("[回复大熊:好呀一起, 看起来很辣, 下次带上我]", comments(status).toString());
        assertTrue(words(status.listview.getChildAt(0)).contains("评论(3)"));
        // After a full reload from the server, the reply is still the first comment.
        status.refreshButton.performClick();
        waitFor(() -> comments(status).size() == 3);
        assertEquals("回复大熊:好呀一起", comments(status).get(0));
    }

    @Test
    public void aUserSeesHisStatusesAndDeletesOne() throws Exception {
        post("第一条");
        post("第二条");
        StatusTabHost host = community();
        BottomTabHost home = (BottomTabHost) host.getParent();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        Activity profile = home.getCurrentActivity();
        profile.findViewById(R.id.profile_status).performClick();
        StatusSomeoneActivity someone = open(startedBy(profile).get(0));
        waitFor(() -> someone.statuses.size() == 2);
        assertEquals("[第二条, 第一条]", descs(someone.statuses).toString());

        // The long-click listener is called directly, then the context menu is shown, and the item
        // is picked from the latest dialog.
        someone.listview.getOnItemLongClickListener().onItemLongClick(someone.listview, row(someone.listview, 0), 0, 0);
        someone.listview.showContextMenu();
        choose("删除动态");
        idle(100);
        assertEquals("[第一条]", descs(someone.statuses).toString());
        // The server's timeline now holds only the remaining status.
        assertEquals(1, new JSONObject(ApiRequests.getUserTimeline(app, 0, null, null)).getJSONArray("statuses").length());
    }

    // ---- the rules they rest on ----

    @Test
    public void aPostNeedsTwoToOneHundredFortyCharacters() throws Exception {
        community();
        // community() is called only for its login; the upload screen is built on its own.
        StatusUploadActivity upload = Robolectric.buildActivity(StatusUploadActivity.class).setup().get();
        TextView content = (TextView) upload.findViewById(R.id.content);
        // The cases are one character, spaces only (refused with the same message as a single
        // character) and 141 characters, each refused with a toast while the screen stays open.
        String[][] cases = { { "好", "状态不能少于2个字" }, { "   ", "状态不能少于2个字" }, { "字".repeat(141), "状态最多140个字" } };
        for (String[] c : cases) {
            content.setText(c[0]);
            upload.findViewById(R.id.publish_button).performClick();
            assertEquals(c[1], toast());
            assertFalse(upload.isFinishing());
        }
        // After the 141-character case, the counter shows its over-limit text instead of a
        // remaining count.
        assertEquals("写太多了吧。。", ((TextView) upload.findViewById(R.id.count)).getText().toString());
        // Exactly 140 characters are accepted, so the screen closes and one status reaches the
        // server.
        content.setText("字".repeat(140));
        upload.findViewById(R.id.publish_button).performClick();
        waitFor(upload::isFinishing);
        assertEquals(1, new JSONObject(ApiRequests.getUserTimeline(app, 0, null, null)).getJSONArray("statuses").length());
    }

    @Test
    public void theHeaderLoadsNewerAndTheFooterOlderStatuses() throws Exception {
        // Twenty-one posts are made, and after the second one status 5 gets a comment; the order
        // expected after paging depends on that.
        for (int i = 1; i <= 21; i++) {
            post("旧动态" + i);
            if (i == 2)
                ApiRequests.addStatusComment(app, "5", "顶", null);
        }
        StatusTabHost host = community();
        StatusBaseActivity hall = tab(host, 2);
        // The first page holds 20 statuses, and the footer stays visible because more exist.
        assertEquals(20, hall.statuses.size());
        assertEquals("旧动态21", rows(hall).get(0));
        assertEquals(View.VISIBLE, hall.footerLoader.getVisibility());

        hall.footerLoader.performClick();
        // One footer click brings the list to at least 24. The second click brings the remainder,
        // for 25 in all, and hides the footer.
        waitFor(() -> hall.statuses.size() >= 24);
        assertEquals(List.of("旧动态3", "旧动态1", "旧动态2", "蜀香的水煮鱼太好吃了", "烤鸭排队一小时", "星际远航 IMAX 值得一看", "周末有人一起去音乐节吗"),
                rows(hall).subList(18, hall.statuses.size()));
        hall.footerLoader.performClick();
        waitFor(() -> hall.footerLoader.getVisibility() == View.GONE);
        assertEquals(25, hall.statuses.size());

        // With nothing newer, the header reports it with a toast. After a fresh post the header
        // click adds it on top, for 26.
        hall.headerLoader.performClick();
        waitFor(() -> "暂无新动态".equals(toast()));
        post("新动态");
        hall.headerLoader.performClick();
        waitFor(() -> hall.statuses.size() == 26);
        assertEquals("新动态", rows(hall).get(0));
    }

    @Test
    public void aDeletedStatusSaysSoAndCloses() throws Exception {
        post("马上删掉");
        // The status is deleted before it is opened by id, so the screen must close with a toast
        // saying so.
        ApiRequests.deleteStatus(app, "5");
        community();
        Intent intent = new Intent(app, StatusActivity.class).putExtra("extra_status_id", "5");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        waitFor(status::isFinishing);
        assertEquals("该动态已被删除", toast());
    }

    @Test
    public void replyWaitsUntilAQueriedStatusHasLoaded() throws Exception {
        loginIn("上海");
        // An executor that drops every task means the status never loads, so the send tap must
        // start nothing.
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        Intent intent = new Intent(app, StatusActivity.class).putExtra("extra_status_id", "1");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        status.findViewById(R.id.btn_send).performClick();
        assertTrue(startedBy(status).isEmpty());
    }

    // ---- helpers ----

    private StatusTabHost community() throws Exception {
        loginIn("上海");
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class, new Intent(app, BottomTabHost.class)).setup().get();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
        idle(100);
        return (StatusTabHost) home.getCurrentActivity();
    }

    /** Shows a feed tab and waits for its first load. */
    private static StatusBaseActivity tab(StatusTabHost host, int index) throws Exception {
        ((TabWidget) host.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
        idle(100);
        StatusBaseActivity feed = (StatusBaseActivity) host.getCurrentActivity();
        View progress = feed.headerLoader.findViewById(R.id.load_more_progress);
        // The load counts as done once statuses exist and the header's progress view is gone
        // again.
        waitFor(() -> feed.statuses.size() > 0 && progress.getVisibility() == View.GONE);
        return feed;
    }

    private static List<String> rows(StatusBaseActivity feed) {
        return descs(feed.statuses);
    }

    /**
     * The list is raw, and each element is cast to StatusWithProfile.
     */
    private static List<String> descs(List statuses) {
        List<String> out = new ArrayList<String>();
        for (Object s : statuses)
            out.add(((StatusWithProfile) s).getDescription());
        return out;
    }

    /** The row a person sees at that list position (headers included). */
    private static View row(ListView list, int position) {
        // getView with no convertView builds a fresh row each call, detached from the screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> comments(StatusActivity status) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < status.adapter.getCount(); i++)
            out.add(((TextView) status.adapter.getView(i, null, status.listview).findViewById(R.id.contents)).getText().toString());
        return out;
    }

    private ActivityController<StatusActivity> statusController(StatusBaseActivity feed, int position) throws Exception {
        startedBy(feed);
        feed.listview.performItemClick(row(feed.listview, position), position, 0);
        ActivityController<StatusActivity> c = Robolectric.buildActivity(StatusActivity.class, startedBy(feed).get(0)).setup();
        // The status is ready once its refresher is disabled again and the adapter holds comments.
        waitFor(() -> !c.get().refresher.isEnabled() && c.get().adapter.getCount() > 0);
        return c;
    }

    /** Opens the comment screen over the status, sends the text and comes back; returns the input's hint. */
    private static String comment(ActivityController<StatusActivity> c, Intent intent, String text) throws Exception {
        // The status screen is paused and stopped while the comment screen is up, then restarted,
        // started and resumed once it closes.
        c.pause().stop();
        StatusCommentActivity screen = open(intent);
        TextView input = (TextView) screen.findViewById(R.id.tweet_input);
        // String.valueOf turns a missing hint into the text null instead of throwing.
        String hint = String.valueOf(input.getHint());
        input.setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(screen::isFinishing);
        c.restart().start().resume();
        return hint;
    }

    /** Taps a comment row, which opens the comment menu, and picks an item. */
    private static void menu(StatusActivity status, int position, String item) {
        status.listview.performItemClick(row(status.listview, position), position, 0);
        choose(item);
    }

    private static void choose(String item) {
        // The latest dialog must be an AlertDialog with a list; items are matched by their
        // toString.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView l = d.getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (l.getAdapter().getItem(i).toString().equals(item)) {
                l.performItemClick(l.getAdapter().getView(i, null, l), i, 0);
                return;
            }
        throw new AssertionError(item + " not in the menu");
    }

    private void post(String text) throws Exception {
        ApiRequests.getOwnProfile(app);
        // The post is sent with empty extra text and sixteen false flags.
        String r = ApiRequests.shareFeed2(app, new ActivityEntry(text, "", new boolean[16]));
        // A code of 1 counts as success, and the full reply is the failure message.
        assertEquals(r, 1, new JSONObject(r).getInt("code"));
        // The short sleep keeps consecutive posts apart in time.
        Thread.sleep(3);
    }

    /** Runs the looper (the tasks' results are posted to it) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // One fixed idle runs first, so a condition that already holds still lets posted work run.
        idle(100);
        idleUntil(done);
    }

    private static String toast() {
        // Returns null when no toast has been shown, so comparisons with expected text simply
        // fail.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The texts of a row's visible views (a row handed out by an adapter is not on screen yet). */
    private static List<String> words(View v) {
        List<String> out = new ArrayList<String>();
        // An invisible view and everything under it are skipped. The recursion is depth-first, so
        // texts come in layout order.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            out.addAll(words(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    private Uri photo() throws Exception {
        File f = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A blank 64×48 PNG is written to the cache directory and returned as a file Uri.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(f);
    }
}
