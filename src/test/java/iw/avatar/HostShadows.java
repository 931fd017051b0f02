package iw.avatar;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for activities embedded in an ActivityGroup (the tab hosts), which a phone runs
 * and Robolectric does not out of the box: LocalActivityManager launches a child through
 * ActivityThread, whose SDK-sandbox check needs a system context Robolectric doesn't set, and
 * Robolectric's ShadowActivity answers getParent() with null even for a child, and its
 * ShadowActivityGroup answers getCurrentActivity() with null. Use with {@code @Config(shadows =
 * {HostShadows.NoSdkSandbox.class, HostShadows.EmbeddedActivity.class, HostShadows.Group.class})}.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /** No intent here is an SDK-sandbox activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** getParent() returns the parent the activity was attached with, as on a phone. */
    @Implements(Activity.class)
    public static class EmbeddedActivity extends ShadowActivity {
        @RealObject
        Activity self;

        @Implementation
        protected Activity getParent() {
            return ReflectionHelpers.getField(self, "mParent");
        }
    }

    /** getCurrentActivity() returns the group's resumed child, as on a phone. */
    @Implements(ActivityGroup.class)
    public static class Group extends EmbeddedActivity {
        @RealObject
        ActivityGroup group;

        @Implementation
        public Activity getCurrentActivity() {
            return group.getLocalActivityManager().getCurrentActivity();
        }
    }
}
