/*
 * Drives the 小当家 tab end to end. form() logs in, opens BottomTabHost on tab index 1 and waits for
 * XDJRecommend's recommendResult. gallery() registers an accelerometer, submits the form and waits
 * for XDJGallery's recommendModel, and shake() sends one sensor event and returns the result
 * screen's intent. Shop lists are read from XdjShopManager's static state and picked shops through
 * AppState, so the tests check that shared state as well as what the screens show. shake() finds
 * the sensor through getDefaultSensor, so gallery() must run before it.
 */
package iw.avatar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.avatar.model.ActivityItem;
import app.avatar.model.ItemKey;
import app.avatar.model.XdjShopManager;
import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;
import iw.avatar.widget.PageScrollView;
import iw.avatar.widget.QuestionField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Tab 小当家, run from the start: BottomTabHost tab 1 → XDJRecommend → XDJGallery → XDJShakeResult, against the stand-in. */
public class XdjTest extends AppTest {

    @Test
    public void theFormOpensTheGalleryAndAShakePicksAShop() throws Exception {
        XDJRecommend form = form();
        List<String> seen = texts(form.getWindow().getDecorView());
        assertTrue(seen.contains("今天和谁一起吃?") && seen.contains("想吃点什么?") && seen.contains("人均预算多少?"));
        assertEquals("和朋友一起吃中餐人均50元以下", form.tvTitle.getText().toString());

        XDJGallery gallery = gallery(form);
        // Three shops are served; after skip and a 1 s idle, two remain and 粤来粤好茶餐厅 is no longer
        // shown.
        assertEquals(3, XdjShopManager.getShopList().size());
        assertTrue(texts(gallery.getWindow().getDecorView()).contains("粤来粤好茶餐厅"));
        gallery.findViewById(R.id.skip).performClick();
        idle(1000);
        assertEquals(2, XdjShopManager.getShopList().size());
        assertFalse(texts(gallery.getWindow().getDecorView()).contains("粤来粤好茶餐厅"));

        // The result intent carries the picked shop's ItemKey under extra_maid, and the title
        // looked up through AppState for that key must appear on the result screen.
        Intent pick = shake(gallery);
        ItemKey key = (ItemKey) pick.getSerializableExtra("extra_maid");
        XDJShakeResult result = open(pick);
        idle(1000);
        String name = AppState.getMaidByKey(key).getTitle();
        assertTrue(texts(result.getWindow().getDecorView()).contains(name));

        result.findViewById(R.id.iv_comment).performClick();
        SlideDianpinActivity card = open(startedBy(result).get(0));
        idle(500);
        card.findViewById(R.id.maid_like_btn).performClick();
        // The like on the card screen is waited for through the ActivityItem that AppState holds
        // for the same key.
        idleUntil(() -> ((ActivityItem) AppState.getMaidByKey(key)).isFavored());
        result.findViewById(R.id.back99).performClick();
        idle(1000);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aResultWhoseShopIsNoLongerKnownStillCloses() throws Exception {
        Intent pick = shake(gallery(form()));
        AppState.clearAllCaches(); // as after the process was restarted: the picked shop is gone
        XDJShakeResult result = open(pick);
        // The screen has no shop to show, yet the back press must still finish it.
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void moreShopsComeWithTheSkippedAndFavouredSentAlong() throws Exception {
        XDJGallery gallery = gallery(form());
        gallery.findViewById(R.id.skip).performClick();
        idle(1000);
        gallery.findViewById(R.id.favor).performClick();
        // After skip and favor, shop 0 is expected to stay and shop 1 to be replaced once more
        // shops arrive.
        String kept = XdjShopManager.getShopAt(0).getTitle();
        String dropped = XdjShopManager.getShopAt(1).getTitle();
        PageScrollView pages = (PageScrollView) gallery.findViewById(R.id.maidContainer);
        // Swipes to the last card, whose confirm button asks for more shops; the wait ends when
        // the dropped title is gone from the pages.
        swipeToEnd(pages);
        ((Button) pages.getCurrentPageView().findViewById(R.id.confirm)).performClick();
        idleUntil(() -> !texts(pages).contains(dropped));
        List<String> seen = texts(gallery.getWindow().getDecorView());
        assertTrue(seen.contains(kept));
        // The new batch must still leave out the skipped 粤来粤好茶餐厅 and bring in 陆家嘴和风料理.
        assertFalse(seen.contains("粤来粤好茶餐厅"));
        assertTrue(seen.contains("陆家嘴和风料理"));
    }

    @Test
    public void theStoredSetIsReusedAndRefreshedWhenAWeekOld() throws Exception {
        form();
        // The question set is stored per city under this key. Its pre_json_datetime is moved back
        // 8 × 86400000 = 691,200,000 ms, which is eight days and past the one-week limit.
        String key = "pre_key_xdj_question_set_" + AppState.getCity(app).getId();
        JSONObject stored = new JSONObject(PropertyManager.getString(app, key));
        PropertyManager.putString2(app, key, stored.put("pre_json_datetime", System.currentTimeMillis() - 8 * 86400000L).toString());
        // The served set is raised to xdj_version 4 and its first question reworded, so a
        // refreshed copy can be told apart from the stored one.
        JSONObject xdj = server.data("xdj.json").put("xdj_version", 4);
        xdj.getJSONArray("question_set").getJSONObject(0).put("question", "今天和谁一起吃饭?");

        // The next open still shows the stored wording while a refresh runs. Once the stored value
        // holds the new wording, the server is stopped, so the following open must read that
        // wording from storage.
        assertTrue(texts(questions().getWindow().getDecorView()).contains("今天和谁一起吃?"));
        idleUntil(() -> PropertyManager.getString(app, key).contains("吃饭"));
        server.stop();
        assertTrue(texts(questions().getWindow().getDecorView()).contains("今天和谁一起吃饭?"));
    }

    @Test
    public void anAnswerHidesTheLaterAnswersItsPreRules() throws Exception {
        XDJRecommend form = form();
        List<QuestionField> fields = form.questionGroup.getFields();
        assertEquals("50元以下", fields.get(2).getAnswer().getName());
        // Choosing 恋人 must clear the third field's 50元以下 answer and stop offering it, disable
        // submit and show a hint naming the question to answer again.
        pick(fields.get(0), "恋人");
        assertEquals(null, fields.get(2).getAnswer());
        assertFalse(answers(fields.get(2)).contains("50元以下"));
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        assertTrue(texts(form.getWindow().getDecorView()).contains("请重新选择［人均预算多少?］，再去查看结果哦"));
        pick(fields.get(0), "家人");
        assertTrue(answers(fields.get(2)).contains("50元以下"));
        // A freshly opened form must still have 家人 as its first answer.
        assertEquals("家人", questions().questionGroup.getFields().get(0).getAnswer().getName());
    }

    // ---- helpers ----

    /** Logs in and opens the home screen on tab 小当家, its questions loaded. */
    private XDJRecommend form() throws Exception {
        loginIn("上海");
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class,
                new Intent(app, BottomTabHost.class).putExtra("extra_index", 1)).setup().get();
        XDJRecommend form = (XDJRecommend) home.getCurrentActivity();
        // recommendResult being non-null is the sign that the questions have loaded.
        idleUntil(() -> form.recommendResult != null);
        return form;
    }

    /** Opens the form again, as the tab does when the city changed. */
    private XDJRecommend questions() throws Exception {
        XDJRecommend form = (XDJRecommend) open(new Intent(app, XDJRecommend.class));
        idleUntil(() -> form.recommendResult != null);
        return form;
    }

    /** Submits the form on a phone with an accelerometer; returns the gallery with its shops loaded. */
    private XDJGallery gallery(XDJRecommend form) throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer with the shadow SensorManager so that getDefaultSensor in
        // shake() finds one.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        form.findViewById(R.id.submit).performClick();
        idle(100);
        XDJGallery gallery = open(startedBy(form).get(0));
        // Waits for recommendModel and then idles 1 s more before the caller reads the cards.
        idleUntil(() -> gallery.recommendModel != null);
        idle(1000);
        return gallery;
    }

    /** Shakes the phone over the gallery; returns the intent of the result screen it starts. */
    private Intent shake(XDJGallery gallery) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Sends one event with x 30 on top of 9.8 on z to every listener; the gallery is expected
        // to start exactly one result screen from it.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 30, 0, 9.8f }).build());
        idle(100);
        return startedBy(gallery).get(0);
    }

    private static List<String> answers(QuestionField field) {
        // The offered answers are the group rows of the field's ExpandableListView, each read
        // through toString.
        ExpandableListAdapter a = ((ExpandableListView) field.findViewById(R.id.question_answers)).getExpandableListAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < a.getGroupCount(); i++)
            out.add(a.getGroup(i).toString());
        return out;
    }

    /** Swipes the cards leftwards, as a finger does, up to the last page. */
    private static void swipeToEnd(PageScrollView pages) {
        // Makes at most five swipes and stops early on the last page, so with five pages starting
        // at page 0, four swipes reach page 4.
        for (int i = 0; i < 5 && pages.getCurrentPage() < pages.getPageCount() - 1; i++) {
            long t = SystemClock.uptimeMillis();
            int w = pages.getWidth(), y = pages.getHeight() / 2;
            // Each swipe goes down one pixel inside the right edge, moves to the middle and then
            // to x 1, and lifts, with event times spread over 3 s and a 1 s idle to let the scroll
            // settle.
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 1, y, 0));
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, w / 2, y, 0));
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 1, y, 0));
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 1, y, 0));
            idle(1000);
        }
    }

    /** Opens the field and taps the answer of that text. */
    private static void pick(QuestionField field, String text) {
        // The header is clicked only when the field is not already checked.
        if (!field.isChecked())
            field.findViewById(R.id.question_header).performClick();
        idle(100);
        ExpandableListView list = (ExpandableListView) field.findViewById(R.id.question_answers);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            if (list.getExpandableListAdapter().getGroup(i).toString().equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        // No group's text matched, so the test fails and names the missing answer.
        throw new AssertionError(text + " is not offered");
    }
}

