package iw.avatar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import iw.avatar.AppTest;
import iw.avatar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Tab 我, run from the start: BottomTabHost tab 3 → ProfileActivity → its screens, against the stand-in. */
public class MeTest extends AppTest {

    private ProfileActivity me;

    @Test
    public void editingTheOwnProfileShowsTheNewValues() throws Exception {
        me();
        Intent i = click(me, R.id.profile_edit);
        EditProfileActivity edit = open(i);
        edit.findViewById(R.id.btNickName).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("小明");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int id : new int[] { R.id.spGender, R.id.spStatus, R.id.spZodiac, R.id.spAge }) {
            edit.findViewById(id).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        }
        edit.findViewById(R.id.btConfirm).performClick();
        idleUntil(edit::isFinishing);
        shadowOf(me).receiveResult(i, Activity.RESULT_OK, null);
        assertTrue(texts(me.getWindow().getDecorView()).contains("小明"));
        EditProfileActivity again = open(new Intent(app, EditProfileActivity.class));
        System.out.println(texts(again.getWindow().getDecorView()));
    }

    // ---- helpers ----

    /** Logs in and opens the home screen on tab 我. */
    private ProfileActivity me() {
        loginIn("上海");
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class,
                new Intent(app, BottomTabHost.class).putExtra("extra_index", 3)).setup().get();
        return me = (ProfileActivity) home.getCurrentActivity();
    }

    /** Clicks a view of a screen and returns the screen it opens. */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
        return startedBy(a).get(0);
    }
}
