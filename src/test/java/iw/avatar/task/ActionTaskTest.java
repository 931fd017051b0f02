/*
 * Drives ActionTask subclasses through the app's own screens under Robolectric, with a user logged
 * in. One test pages a group-buy list through its load-more footer. Another holds a profile load
 * on a paused executor to see its progress dialog, and checks that cancelling the dialog closes
 * the screen. A third checks that a failed task shows a toast and that its fail handler receives
 * the result code.
 */
package iw.avatar.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.AppTest;
import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.FriendsProfileActivity;
import iw.avatar.activity.FrontGroupOnTabRecommend;
import iw.avatar.activity.StatusActivity;
import iw.avatar.activity.StatusSomeoneActivity;
import iw.avatar.model.enums.GroupBuyTab;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;
import iw.avatar.util.CacheList;
import iw.avatar.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The task base's branches, through the app's own tasks and the screens that start them. */
public class ActionTaskTest extends AppTest {

    /**
     * Overriding the executor in one test would otherwise carry over into the tests that follow.
     */
    @After
    public void realExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void groupBuysLoadAFullPageThenTheShortLastPage() throws Exception {
        loginIn("上海");
        // The screen fills this cache for the Recommend tab, so its size shows how many pages have
        // arrived.
        final CacheList cache = AppState.getCacheForGroupBuyTab(GroupBuyTab.Recommend);
        Activity screen = Robolectric.buildActivity(FrontGroupOnTabRecommend.class).setup().get();
        idleUntil(() -> cache.size() == 10);
        idle(200);

        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        // The adapter's last position is the footer, and asking for it with no view to reuse
        // builds a fresh one.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(footer instanceof LoadMoreFooter);
        footer.performClick();
        // The click loads the short second page, 10 + 2 = 12 items, and the cache then reports
        // page 2.
        idleUntil(() -> cache.size() == 12);
        assertEquals(2, cache.getCurrentPage());
    }

    @Test
    public void theProgressDialogShowsWhileLoadingAndCancellingItClosesTheScreen() throws Exception {
        loginIn("上海");
        // The paused executor holds each task's background work until runAll, so the dialog can be
        // examined while the load is pending.
        PausedExecutorService worker = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(worker);

        Activity profile = open(new Intent(app, FriendsProfileActivity.class).putExtra("extra_user_id", 101));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("正在加载，请稍候..."));
        // runAll finishes the held background work, and the idle that follows lets the result
        // reach the screen: the dialog closes and the friend's name appears.
        worker.runAll();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(texts(profile.getWindow().getDecorView()).contains("阿桃"));

        // This second load stays held on the paused worker, so cancelling its dialog while it
        // waits must finish the activity.
        Activity other = open(new Intent(app, FriendsProfileActivity.class).putExtra("extra_user_id", 102));
        ShadowDialog.getLatestDialog().cancel();
        idle(100);
        assertTrue(other.isFinishing());
    }

    @Test
    public void failuresToastTheCallersTextElseTheServersAndRunTheFailHandler() throws Exception {
        loginIn("上海");
        // The host screen is opened first and the test waits until profile 101 is stored in
        // AppState; the host is later handed to DeleteStatusTask as its BaseActivity.
        Activity host = open(new Intent(app, FriendsProfileActivity.class).putExtra("extra_user_id", 101));
        idleUntil(() -> AppState.findProfileById(101) != null);
        Activity feeds = open(new Intent(app, StatusSomeoneActivity.class).putExtra("extra_user_id", 101));
        final ListView list = find(feeds.getWindow().getDecorView(), ListView.class);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // Clicking the third of the three rows leads to the "no new statuses" toast.
        list.getAdapter().getView(2, null, list).performClick();
        idleUntil(() -> "暂时没有新动态。。。".equals(toast()));

        // Status "999" can't be opened, so the screen finishes and toasts that the status was
        // deleted.
        Activity status = open(new Intent(app, StatusActivity.class).putExtra("extra_status_id", "999"));
        idleUntil(status::isFinishing);
        assertEquals("该动态已被删除", toast());

        final List<Object> failed = new ArrayList<Object>();
        // Deleting status "1" fails with code 10105, which has no message registered; the toast
        // shows the text registered under -1, and the handler receives 10105.
        ActionTask task = new DeleteStatusTask((BaseActivity) host, "1");
        task.addResultMessage(1, "删除成功");
        task.addResultMessage(-1, "删除失败，请稍候重试");
        // setOnExecuteFailHander returns the task, so execute can be chained onto it.
        task.setOnExecuteFailHander(new Callback() {
            public void onResult(Object code) {
                failed.add(code);
            }
        }).execute();
        idleUntil(() -> !failed.isEmpty());
        assertEquals(10105, failed.get(0));
        assertEquals("删除失败，请稍候重试", toast());
    }

    /**
     * Reads the latest toast's view as a TextView, or gives null when no toast has been shown.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null)
            return null;
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Searches depth first, trying the view itself before its children in order, and returns the
     * first match, or null if nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
