/*
 * Opens a ProgressAlertDialog in a bare activity and checks that fixed numeric ids reach its
 * progress bar, its message view and the quit prompt string.
 */
package iw.avatar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first commit's code loaded some resources by number: those numbers still name the resources it expects. */
@RunWith(RobolectricTestRunner.class)
public class NumericResourceTest {

    @Test
    public void theProgressDialogFindsItsViewsByNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressAlertDialog dialog = new ProgressAlertDialog(activity);
        dialog.setMessage("正在加载");
        dialog.show();
        // The lookups run after show, and the message set before show must be the text the
        // numbered view holds.
        assertTrue(dialog.findViewById(2131230930) instanceof MyProgressBar);
        assertEquals("正在加载", ((TextView) dialog.findViewById(2131230931)).getText().toString());
        assertEquals("确定要退出吗？", activity.getString(2131492871));
    }
}
