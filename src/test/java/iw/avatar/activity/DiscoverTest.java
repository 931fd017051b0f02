/*
 * Walks each entry of the 活动 tab through its lists to the detail pages and checks what the screens
 * show and what reaches the server. front() logs in for 上海, applies the here location if a test
 * set one, builds the bottom host on tab 0, taps one of MATypesActivity's entry buttons and opens
 * the screen it started. tap, next and pick follow started intents from screen to screen, and each
 * ends with settle so asynchronous loads land. The @Before hook moves every AsyncTask onto the
 * main looper with a 1 ms delay, so loads finish during idling instead of on another thread.
 * Server effects are checked through ApiRequests replies as JSON.
 */
package iw.avatar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import app.avatar.model.CinemaItem;
import app.avatar.model.DianpinActivityItem;
import app.avatar.model.MTimeItem;
import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.activity.custom.CustomActivity;
import iw.avatar.api.ApiRequests;
import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;
import iw.avatar.widget.TabActivity;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

/** Tab 活动: each entry of MATypesActivity through its screens to the detail pages, on the stand-in's 上海 data. */
public class DiscoverTest extends AppTest {

    /** A task's work runs as one step of the looper after the screen's first layout, as on a phone (see AppTest). */
    @Before
    public void tasksAfterFirstLayout() {
        // The task is posted, not run at once, so it runs on the next looper turn after the
        // screen's first layout.
        final Handler main = new Handler(Looper.getMainLooper());
        ShadowPausedAsyncTask.overrideExecutor(r -> main.postDelayed(r, 1));
    }

    // ---- the jobs ----

    @Test
    public void moviesToDetailToCinemasShowingItToSchedule() throws Exception {
        // The movie entry opens an ActivityGroup, whose current activity holds the list.
        ActivityGroup host = (ActivityGroup) front(R.id.mtime_btn);
        Activity movies = host.getCurrentActivity();
        assertTrue(texts(host.getWindow().getDecorView()).containsAll(List.of("正在上映", "星际远航", "弄堂里的夏天")));

        Activity detail = tap(list(movies, R.id.base_listview), 0, movies);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("星际远航", "132分钟", "上映影院(2)")));
        detail.findViewById(R.id.buttonCinemas).performClick();
        Activity cinemas = next(detail);
        // Two rows, matching the 上映影院(2) count on the detail page.
        assertEquals(2, list(cinemas, R.id.listInfo).getAdapter().getCount());

        Activity schedule = tap(list(cinemas, R.id.listInfo), 0, cinemas);
        List<String> seen = texts(schedule.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("今天", "明天")));
        ((RadioButton) ((android.view.ViewGroup) schedule.findViewById(R.id.day)).getChildAt(1)).setChecked(true);
        seen = texts(schedule.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("票价：" + (seen.contains("13:20") ? "70" : "90")));
    }

    @Test
    public void cinemasToCinemaToItsMovies() throws Exception {
        Activity host = front(R.id.mtime_btn);
        host.findViewById(R.id.front_mtime_tab_host_cinemas_button).performClick();
        Activity cinemas = next(host);
        assertTrue(texts(cinemas.getWindow().getDecorView()).containsAll(List.of("徐家汇国际影城", "人民广场影城")));

        Activity cinema = tap(list(cinemas, R.id.base_listview), 1, cinemas);
        List<String> seen = texts(cinema.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("人民广场影城", "星际远航", "弄堂里的夏天", "功夫厨神")));
    }

    @Test
    public void foodFilteredSearchedToShopWithFavouriteAndComment() throws Exception {
        Activity food = front(R.id.dianping_btn);
        assertTrue(texts(food.getWindow().getDecorView()).containsAll(List.of("全部区域", "全部菜系", "按星级")));
        // Six shops plus one footer row.
        assertEquals(6 + 1, list(food, R.id.base_listview).getAdapter().getCount());
        // Group 1, child 0 of the area chooser. The list then shows that district's shop and drops
        // one from elsewhere.
        pick(food, R.id.front_dianping_all_area_button, 1, 0);
        List<String> seen = texts(food.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("人民广场", "蜀香川菜馆")));
        assertFalse(seen.contains("衡山路法式小馆"));

        food.findViewById(R.id.front_base_shop_header_search_button).performClick();
        Activity search = next(food);
        ((EditText) search.findViewById(R.id.input2)).setText("火");
        settle();
        assertTrue(texts(search.findViewById(R.id.historyList1)).contains("徐家汇小肥羊火锅"));
        search.findViewById(R.id.button5).performClick();
        Activity result = next(search);
        Activity shop = tap(list(result, R.id.base_listview), 0, result);
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(List.of("徐家汇小肥羊火锅", "手切羊肉", "评论 (0)")));

        // Favouriting flips the button label to 取消收藏.
        shop.findViewById(R.id.collect_activity).performClick();
        assertEquals("取消收藏", ((android.widget.TextView) shop.findViewById(R.id.collect_activity)).getText().toString());
        shop.findViewById(R.id.share_friends_points).performClick();
        Activity comment = next(shop);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("锅底很香");
        comment.findViewById(R.id.comment_submit_button).performClick();
        idleUntil(comment::isFinishing);
        // The shop is reopened from a copy of its intent, so the page reloads and shows the
        // server's comment count and the kept favourite.
        Activity again = open(new Intent(shop.getIntent()));
        settle();
        List<String> after = texts(again.getWindow().getDecorView());
        assertTrue(after.toString(), after.containsAll(List.of("评论 (1)", "取消收藏")));
    }

    @Test
    public void groupBuysRecommendListLocalToDeal() throws Exception {
        // The location is set before front() so the group-buy screens have a fix.
        here = new Location(121.477, 31.233);
        TabActivity host = (TabActivity) front(R.id.groupon_btn);
        // One expected deal per tab, matched against the toString of each tab's first item.
        String[] firstOfTab = { "蜀香川菜馆 4 人套餐", "徐汇美发 洗剪吹", "人民广场影城 双人观影票" };
        for (int t = 0; t < 3; t++) {
            host.getTabHost().getTabWidget().getChildAt(t).performClick();
            settle();
            Object first = list(host.getCurrentActivity(), R.id.base_listview).getAdapter().getItem(0);
            assertTrue(t + " " + first, String.valueOf(first).contains(firstOfTab[t]));
        }
        // The loop ended on tab 2, so this opens that tab's first deal.
        Activity local = host.getCurrentActivity();
        Activity deal = tap(list(local, R.id.base_listview), 0, local);
        assertTrue(texts(deal.getWindow().getDecorView()).toString().contains("人民广场影城 双人观影票"));
    }

    @Test
    public void eventsPerVenueTypeAndShowsPerCategoryToDetail() throws Exception {
        // The expected first event for each of the four tabs of both entries. A null marks a tab
        // that is only checked not to show tab 0's first event.
        String[][] firsts = { { "外滩草坪音乐节", "露天电影之夜", "城市摄影展", "周末复古舞会" },
                { "城市之声演唱会", "夏日古典音乐会", "雷雨", null } };
        int[] entries = { R.id.douban_btn, R.id.damai_btn };
        for (int e = 0; e < 2; e++) {
            TabActivity host = (TabActivity) front(entries[e]);
            // Tabs are walked from 3 down to 0, so each entry ends on tab 0, whose first row is
            // then opened.
            for (int t = 3; t >= 0; t--) {
                host.getTabHost().getTabWidget().getChildAt(t).performClick();
                settle();
                List<String> seen = texts(host.getCurrentActivity().findViewById(R.id.base_listview));
                assertTrue(seen.toString(), firsts[e][t] == null ? !seen.contains(firsts[e][0]) : seen.get(0).equals(firsts[e][t]));
            }
            Activity tab = host.getCurrentActivity();
            Activity detail = tap(list(tab, R.id.base_listview), 0, tab);
            assertTrue(texts(detail.getWindow().getDecorView()).contains(firsts[e][0]));
        }
    }

    @Test
    public void topicTapOpensItsLink() throws Exception {
        Activity topics = front(R.id.topic_btn);
        assertTrue(texts(topics.getWindow().getDecorView()).contains("弄堂里的老味道"));
        ListView l = list(topics, R.id.listview);
        // Taps position 1 with id 1.
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        Intent i = startedBy(topics).get(0);
        assertEquals(CustomActivity.class.getName(), i.getComponent().getClassName());
        // Only the end of the URL extra is checked: the topic's XML path.
        assertTrue(i.getStringExtra(CustomActivity.EXTRA_URL).endsWith("/zhuanti/topic/food.xml"));
    }

    // ---- the detail pages (SlideBaseMActivity), from the food list: 衡山路法式小馆, 徐家汇小肥羊火锅, 陆家嘴和风料理, 蜀香川菜馆 … ----

    @Test
    public void previousAndNextStepThroughTheListAndStopAtItsEnd() throws Exception {
        Activity first = shop(0);
        // On the first shop, previous is disabled; next finishes the current page and opens the
        // following shop.
        assertFalse(first.findViewById(R.id.view_prev_activity).isEnabled());
        first.findViewById(R.id.view_next_activity).performClick();
        Activity second = next(first);
        assertTrue(first.isFinishing());
        second.findViewById(R.id.view_next_activity).performClick();
        Activity third = next(second);
        assertEquals("陆家嘴和风料理", title(third));
        third.findViewById(R.id.view_prev_activity).performClick();
        assertEquals("徐家汇小肥羊火锅", title(next(third)));

        // Row 5 is the last of the six shops, so next neither starts a screen nor finishes the
        // page.
        Activity last = shop(5);
        last.findViewById(R.id.view_next_activity).performClick();
        settle();
        assertTrue(startedBy(last).isEmpty() && !last.isFinishing());
    }

    @Test
    public void aLikeIsCountedByTheServerAndTakenBack() throws Exception {
        CheckBox like = (CheckBox) shop(0).findViewById(R.id.maid_like_btn);
        // Two clicks: the first likes (label 1, checked), the second takes it back (label 0). Each
        // time the server's favor_count for shop 1004, row 0's shop, follows.
        for (int n : new int[] { 1, 0 }) {
            like.performClick();
            idleUntil(() -> like.getText().toString().equals("" + n));
            assertEquals(n == 1, like.isChecked());
            assertEquals(n, new JSONObject(ApiRequests.queryActivity(app, ContentSource.Dianpin, 1004))
                    .getJSONArray("activities").getJSONObject(0).getInt("favor_count"));
        }
    }

    @Test
    public void aCommentIsRepliedToAndOnesOwnReplyDeleted() throws Exception {
        Activity shop = shop(3);
        CheckBox count = (CheckBox) shop.findViewById(R.id.view_check_comments);
        count.performClick();
        settle();
        ListView l = list(shop, R.id.comment_list);
        assertEquals("水煮鱼够辣，下次还来", row(l, 1));
        // Another user's comment offers two entries, and index 1 replies.
        commentMenu(l, 1, List.of("查看用户详情", "回复评论"), 1);
        CommentActivity reply = next(shop);
        EditText edit = (EditText) reply.findViewById(R.id.comment_edit);
        assertEquals("回复大熊", edit.getHint().toString());
        edit.setText("同感，回头再去");
        reply.findViewById(R.id.comment_submit_button).performClick();
        idleUntil(reply::isFinishing);
        // Runs the shop's onStart by hand, as on returning to it, so the count and rows refresh.
        new Instrumentation().callActivityOnStart(shop);
        // The count goes from 1 to 2 and the reply heads the list, prefixed with whom it answers.
        assertEquals("评论 (2)", count.getText().toString());
        assertEquals("回复大熊:同感，回头再去", row(l, 1));
        JSONObject onServer = new JSONObject(ApiRequests.getActivityComments(app, ContentSource.Dianpin, 1001, 1, 20))
                .getJSONArray("comments").getJSONObject(0);
        // On the server, the reply carries the replied-to author as its sub_profile.
        assertEquals("大熊", onServer.getJSONObject("sub_profile").getString("display_name"));

        // The user's own reply offers only deletion. Afterwards the count and the rows are back to
        // one comment.
        commentMenu(l, 1, List.of("删除评论"), 0);
        settle();
        assertEquals("评论 (1)", count.getText().toString());
        assertEquals("水煮鱼够辣，下次还来", row(l, 1));
        assertEquals(1, new JSONObject(ApiRequests.getActivityComments(app, ContentSource.Dianpin, 1001, 1, 20))
                .getJSONArray("comments").length());
    }

    @Test
    public void shareBySmsToAContactOfThePhone() throws Exception {
        // Registers PhoneContacts under the contacts authority, so the chooser's queries reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        Activity shop = shop(0);
        // R.id.confirm in the share popup is the SMS route.
        shareMenu(shop, R.id.confirm);
        ShareToSMS sms = next(shop);
        String text = ((EditText) sms.findViewById(R.id.sms_message)).getText().toString();
        // The message has four lines: name, address, a route link with a generated code, and
        // phone.
        assertTrue(text, text.matches("衡山路法式小馆\n地点:徐汇区衡山路 10 号\n路线:http://service.example/s/\\w+\n电话:021-64800404\n"));

        sms.findViewById(R.id.contact_button).performClick();
        Intent asked = startedBy(sms).get(0);
        ContactSelector chooser = open(asked);
        settle();
        ListView l = list(chooser, R.id.list8);
        // Both contacts are listed, and filtering by the Latin text leaves one.
        assertEquals(2, l.getAdapter().getCount());
        ((EditText) chooser.findViewById(R.id.input2)).setText("wang");
        assertEquals(1, l.getAdapter().getCount());
        l.getAdapter().getView(0, null, l).performClick();
        chooser.findViewById(R.id.button7).performClick();
        // The chooser's result is handed back to the SMS screen, which appends the name with a
        // semicolon.
        shadowOf(sms).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("王小明;", ((TextView) sms.findViewById(R.id.sms_recievers)).getText().toString());

        sms.findViewById(R.id.sms_send_button).performClick();
        Intent sent = startedBy(sms).get(0);
        // The number goes into an smsto URI with a trailing semicolon, and the body is the
        // composed text unchanged.
        assertEquals("smsto:13800138000;", sent.getDataString());
        assertEquals(text, sent.getStringExtra("sms_body"));
    }

    @Test
    public void shareToSnsCyclesTheSitesTemplatesAndTheServerHoldsTheStatus() throws Exception {
        Activity shop = shop(0);
        shareMenu(shop, R.id.cancel);
        Activity sns = next(shop);
        // The counter steps from 1/2 to 2/2 as the second template replaces the first.
        assertTrue(texts(sns.getWindow().getDecorView()).containsAll(List.of("推荐一家好店：衡山路法式小馆，味道不错！", "1/2  切换模板")));
        sns.findViewById(R.id.change_template).performClick();
        assertTrue(texts(sns.getWindow().getDecorView()).containsAll(List.of("衡山路法式小馆，吃过的都说好。", "2/2  切换模板")));
        sns.findViewById(R.id.confirm_share).performClick();
        assertTrue(sns.isFinishing());
        settle();
        JSONObject feed = new JSONObject(ApiRequests.getUserTimeline(app, 0, null, null))
                .getJSONArray("statuses").getJSONObject(0).getJSONObject("feed");
        // The newest server status holds the chosen template text, type shop and id 1004.
        assertEquals("衡山路法式小馆，吃过的都说好。 shop 1004", feed.getString("desc") + " " + feed.getString("atype") + " " + feed.getInt("aid"));
    }

    @Test
    public void withNoAccountLoadedACommentAndAShareStillReachTheServer() throws Exception {
        Activity shop = shop(0);
        // no account: the profile neither in memory nor stored
        AppState.setMyProfile(null);
        // The stored copy is emptied too, so no account can be reloaded from storage.
        PropertyManager.putEmptyString(app, "pre_key_my_profile");
        shop.findViewById(R.id.share_friends_points).performClick();
        Activity comment = next(shop);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("环境安静");
        comment.findViewById(R.id.comment_submit_button).performClick();
        idleUntil(comment::isFinishing);
        shareMenu(shop, R.id.cancel);
        next(shop).findViewById(R.id.confirm_share).performClick();
        settle();
        // Both the comment and the share still reach the server.
        assertEquals("环境安静", new JSONObject(ApiRequests.getActivityComments(app, ContentSource.Dianpin, 1004, 1, 20))
                .getJSONArray("comments").getJSONObject(0).getString("comment"));
        assertEquals("推荐一家好店：衡山路法式小馆，味道不错！", new JSONObject(ApiRequests.getUserTimeline(app, 0, null, null))
                .getJSONArray("statuses").getJSONObject(0).getJSONObject("feed").getString("desc"));
    }

    @Test
    public void mapAndDialOpenTheShopsPlaceAndNumber() throws Exception {
        Activity shop = shop(0);
        shop.findViewById(R.id.activity_address_menu_item).performClick();
        shop.findViewById(R.id.activity_tel_menu_item).performClick();
        List<Intent> s = startedBy(shop);
        // The map intent ends with a latitude,longitude query, and the dial intent carries the
        // shop's number.
        assertTrue(s.get(0).getDataString(), s.get(0).getDataString().endsWith("q=31.2055,121.4475"));
        assertEquals(Intent.ACTION_DIAL + " tel:021-64800404", s.get(1).getAction() + " " + s.get(1).getDataString());
    }

    @Test
    public void trailerWarnsOffWifiThenPlaysAndRemembersTheChoice() throws Exception {
        ActivityGroup host = (ActivityGroup) front(R.id.mtime_btn);
        Activity detail = tap(list(host.getCurrentActivity(), R.id.base_listview), 0, host.getCurrentActivity());
        detail.findViewById(R.id.buttonTrailer).performClick();
        Intent trailer = startedBy(detail).get(0);
        VideoActivity video = open(trailer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(video.isFinishing());

        video = open(trailer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals("http://static.example/trailer/501.mp4 " + ShadowVideoView.START, player.getVideoURIString() + " " + player.getCurrentVideoState());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        player.getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());

        // The third open shows no warning, only a loading dialog that is not a BaseAlertDialog;
        // cancelling it finishes the screen.
        video = open(trailer);
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && !(loading instanceof BaseAlertDialog));
        loading.cancel();
        idle(10);
        assertTrue(video.isFinishing());
    }

    // ---- the rules they rest on ----

    @Test
    public void cinemasShowingAMovieAreSortedByDistance() throws Exception {
        // Two locations, each paired with the cinema expected to be nearest and so listed first.
        String[][] nearFirst = { { "121.438", "31.194", "徐家汇国际影城" }, { "121.477", "31.233", "人民广场影城" } };
        for (String[] near : nearFirst) {
            here = new Location(Double.parseDouble(near[0]), Double.parseDouble(near[1]));
            ActivityGroup host = (ActivityGroup) front(R.id.mtime_btn);
            Activity detail = tap(list(host.getCurrentActivity(), R.id.base_listview), 0, host.getCurrentActivity());
            detail.findViewById(R.id.buttonCinemas).performClick();
            Activity cinemas = next(detail);
            // The failure message includes the location in use and the whole list.
            assertEquals(AppState.getLocation(app) + " " + texts(list(cinemas, R.id.listInfo)), near[2], texts(list(cinemas, R.id.listInfo)).get(0));
        }
    }

    @Test
    public void groupBuysPageByTenUntilAShortPage() throws Exception {
        TabActivity host = (TabActivity) front(R.id.groupon_btn);
        ListView l = list(host.getCurrentActivity(), R.id.base_listview);
        // Ten deals plus the footer. A footer click loads the last two, which make a short page.
        assertEquals(10 + 1, l.getAdapter().getCount());
        View footer = l.getAdapter().getView(10, null, l);
        footer.performClick();
        settle();
        assertEquals(12 + 1, l.getAdapter().getCount());
    }

    @Test
    public void aCitySwitchInsideFoodLoadsTheNewCitysShopsAndPagesOn() throws Exception {
        Activity food = front(R.id.dianping_btn);
        // After switching to 北京 inside the food screen, its list holds three shops plus the
        // footer, and a footer click adds nothing.
        switchCity(food, "北京");
        ListView l = list(food, R.id.base_listview);
        assertTrue(texts(food.getWindow().getDecorView()).containsAll(List.of("全部区域", "全部菜系", "按星级")));
        assertEquals("王府井烤鸭店", ((DianpinActivityItem) l.getAdapter().getItem(0)).getName());
        assertEquals(3 + 1, l.getAdapter().getCount());
        l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
        settle();
        assertEquals(3 + 1, l.getAdapter().getCount());
    }

    @Test
    public void aMovieOpenedFromACinemaAfterACitySwitchListsThatCinemaOnce() throws Exception {
        Activity host = front(R.id.mtime_btn);
        // the switch empties the cached movie list, so the cinema builds its movies anew (with itself as their cinema)
        switchCity(((ActivityGroup) host).getCurrentActivity(), "北京");
        host.findViewById(R.id.front_mtime_tab_host_cinemas_button).performClick();
        Activity cinemas = next(host);
        Activity cinema = tap(list(cinemas, R.id.base_listview), 0, cinemas);
        SlideMTimeActivity movie = tap(list(cinema, R.id.listInfo), 0, cinema);
        List<?> showing = ((MTimeItem) movie.currentItem).getCinemas();
        // The movie's cinema list holds exactly the one cinema it was opened from.
        assertEquals(showing.toString(), List.of("王府井影院"), showing.stream().map(c -> ((CinemaItem) c).getName()).toList());
    }

    @Test
    public void theComingTabListsTheComingFilmsAndTheCurrentTabTheCurrentOnes() throws Exception {
        TabActivity host = (TabActivity) front(R.id.mtime_btn);
        // Tab 1 first, then tab 0: each film shows only on its own tab.
        for (int t = 1; t >= 0; t--) {
            host.getTabHost().getTabWidget().getChildAt(t).performClick();
            settle();
            List<String> seen = texts(list(host.getCurrentActivity(), R.id.base_listview));
            assertEquals(seen.toString(), t == 1, seen.contains("雪原追踪"));
            assertEquals(seen.toString(), t == 0, seen.contains("星际远航"));
        }
    }

    @Test
    public void aGroupBuySiteHeaderNamesTheSiteOnce() throws Exception {
        ListView l = list(((TabActivity) front(R.id.groupon_btn)).getCurrentActivity(), R.id.base_listview);
        java.util.Set<String> sites = new java.util.TreeSet<String>();
        // Every row but the footer. The TreeSet sorts and deduplicates the names, and the blank
        // headers of rows without a site name are removed.
        for (int i = 0; i < l.getAdapter().getCount() - 1; i++)
            sites.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.site_name)).getText().toString());
        sites.remove("");
        assertEquals("[乐团网, 拼拼团网]", sites.toString());
    }

    @Test
    public void aCommentReachesTheBoundQQAccountAndARefusedTokenNoOne() throws Exception {
        Activity shop = shop(0);
        // QQVerify first gets a request token; the callback intent with a verifier then completes
        // the binding and finishes the screen.
        org.robolectric.android.controller.ActivityController<QQVerify> verify = Robolectric.buildActivity(QQVerify.class).setup();
        idleUntil(() -> verify.get().oauthToken != null);
        verify.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("Android://qqweibo?oauth_verifier=123")));
        idleUntil(verify.get()::isFinishing);
        String[] said = { "菜很精致", "服务一般" };
        for (String text : said) {
            // The second comment runs with a token the server did not issue. The == comparison
            // holds because text comes from the same array element.
            if (text == said[1])
                iw.avatar.property.PropertyManager.putString2(app, "pre_key_qq_token", "notissued");
            shop.findViewById(R.id.share_friends_points).performClick();
            Activity comment = next(shop);
            ((EditText) comment.findViewById(R.id.comment_edit)).setText(text);
            comment.findViewById(R.id.comment_submit_button).performClick();
            // Waits until the post appears on the QQ timeline or the log records the signature
            // error.
            idleUntil(() -> standin.qq.Weibo.timeline("qquser").contains("#衡山路法式小馆#" + text)
                    || org.robolectric.shadows.ShadowLog.getLogsForTag("avatar").stream().anyMatch(l -> l.msg.contains("check sign error")));
        }
        List<String> posts = standin.qq.Weibo.timeline("qquser");
        // Only the first comment, tagged with the shop name, reached the timeline.
        assertTrue(posts.toString(), posts.contains("#衡山路法式小馆#菜很精致") && !posts.toString().contains("服务一般"));
    }

    // ---- helpers ----

    /** Where the phone is (its location fix), if anywhere. */
    private Location here;

    private static void settle() throws InterruptedException {
        // Eight rounds of 200 ms of looper time plus 50 ms of real sleep, so tasks posted late or
        // finishing off-thread can land.
        for (int i = 0; i < 8; i++) {
            idle(200);
            Thread.sleep(50);
        }
    }

    /** Opens row i of the food list (tab 0 → 美食) on its detail page. */
    private Activity shop(int i) throws Exception {
        Activity food = front(R.id.dianping_btn);
        return tap(list(food, R.id.base_listview), i, food);
    }

    /** Opens the detail page's share menu and taps one of its entries (confirm = by SMS, cancel = to SNS). */
    private static void shareMenu(Activity detail, int entry) {
        detail.findViewById(R.id.more_operate).performClick();
        // The share menu is the application's latest popup window, and the entry is found in its
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Picks a city through the screen's menu (切换城市); the result comes after the screen's onStart, as on the host's Android. */
    private static void switchCity(Activity on, String city) throws Exception {
        // Menu item 11 opens the city picker.
        shadowOf(on).clickMenuItem(11);
        Intent asked = startedBy(on).get(0);
        SwitchCityActivity picker = open(asked);
        ListView cities = list(picker, R.id.list_view);
        for (int i = 0; i < cities.getAdapter().getCount(); i++)
            if (cities.getAdapter().getItem(i).toString().equals(city))
                cities.performItemClick(null, i, 0);
        // The picker's result is delivered to the screen after the pick, then the screen settles.
        shadowOf(on).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** A tap on comment row i opens its context menu; checks its entries and picks one. */
    private static void commentMenu(ListView l, int i, List<String> entries, int pick) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, 0);
        // The menu must list exactly these entries in this order before one is picked.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int e = 0; e < entries.size(); e++)
            assertEquals(entries.get(e), menu.getAdapter().getItem(e).toString());
        assertEquals(entries.size(), menu.getAdapter().getCount());
        menu.performItemClick(null, pick, 0);
    }

    private static String row(ListView l, int i) {
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.contents)).getText().toString();
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class PhoneContacts extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The query arguments are ignored; each query returns the same two rows in the requested
         * columns, so callers must ask for two columns.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] { "李雷", "13900139000" });
            c.addRow(new Object[] { "王小明", "13800138000" });
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues v, String where, String[] args) { return 0; }
    }

    private static String title(Activity detail) {
        return ((TextView) detail.findViewById(R.id.CAtextSubject)).getText().toString();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Opens one of the six entries of tab 0 (BottomTabHost → MATypesActivity) and lets it load. */
    private Activity front(int entry) throws Exception {
        loginIn("上海");
        if (here != null)
            AppState.updateLocation(app, here);
        Intent i = new Intent(app, BottomTabHost.class).putExtra("extra_index", 0);
        Activity types = ((ActivityGroup) Robolectric.buildActivity(BottomTabHost.class, i).setup().get()).getCurrentActivity();
        types.findViewById(entry).performClick();
        // Entry screens are started through the tab content's parent, so the intent is read from
        // there.
        Activity a = open(startedBy(types.getParent()).get(0));
        settle();
        return a;
    }

    /** The screen the activity (or its tab host) started last, opened and loaded. */
    private static <T extends Activity> T next(Activity from) throws Exception {
        List<Intent> s = startedBy(from);
        // Falls back to the parent when a tab's content activity started nothing itself, and opens
        // the last intent started.
        if (s.isEmpty() && from.getParent() != null)
            s = startedBy(from.getParent());
        T a = open(s.get(s.size() - 1));
        settle();
        return a;
    }

    /** Taps row i of a list and opens what it starts. */
    private static <T extends Activity> T tap(ListView list, int i, Activity on) throws Exception {
        ListAdapter ad = list.getAdapter();
        // The item id comes from the adapter, so listeners that read it see the real id.
        list.performItemClick(ad.getView(i, null, list), i, ad.getItemId(i));
        return next(on);
    }

    /** Taps a filter button, picks child c of group g in the chooser and returns its result. */
    private static void pick(Activity on, int button, int g, int c) throws Exception {
        on.findViewById(button).performClick();
        Intent asked = startedBy(on).get(0);
        ExpandListChoices chooser = open(asked);
        ExpandableListView el = (ExpandableListView) chooser.findViewById(R.id.expandlistview1);
        el.expandGroup(g);
        // The group is expanded first so the child has a flat position, computed from its packed
        // position.
        el.performItemClick(null, el.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        shadowOf(on).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
    }
}
