package iw.avatar.service;

import android.content.Context;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiRequests;
import iw.avatar.api.DeviceUtil;
import iw.avatar.sync.BaseTask;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;

import java.util.Date;

import org.json.JSONObject;

/**
 * Polls until interrupted. The wait between polls is short while the app is shown, and long and
 * hour-dependent while it is hidden.
 */
public final class MessagePollThread extends BaseTask {
    private Context context;
    private boolean sleeping = false;
    public boolean isSleeping() {
        return sleeping;
    }
    public MessagePollThread(Context context) {
        this.context = context;
    }

    public final void run() {
        while (!isInterrupted()) {
            try {
                // Any network or JSON failure is swallowed, so the loop still reaches the wait and
                // retries.
                if (DeviceUtil.isNetworkAvailable(context)) {
                    String responseText = ApiRequests.hasNewMessage(context);
                    JSONObject resultJson = new JSONObject(responseText); 
                    // Each count is parsed separately, so a missing key still lets the other one
                    // update.
                    try {
                        int unreadCount = resultJson.getInt("count");
                        AppState.setUnreadCount(unreadCount);
                    } catch (Exception e) {
                    }
                    try {
                        int extraCount = resultJson.getInt("new_comment_count");
                        AppState.setExtraCount(extraCount);
                    } catch (Exception e) {
                    }
                    // The callback fires only when the stored counts changed, not on every poll.
                    if (AppState.hasChanged()) {
                        onSuccessCallback.onResult(null);
                    }
                }
            } catch (Exception e) {
            }
            // wait needs this monitor, and wakePoller notifies on the same object.
            synchronized (this) {
                try {
                    long interval;
                    if (BaseActivity.isAppShowing()) {
                        // Foreground waits are 20 s on Wi-Fi and 40 s otherwise; wakePoller does
                        // not notify in this state.
                        sleeping = false;
                        if (DeviceUtil.isWifi(context)) {
                            interval = 20 * 1000;
                        } else {
                            interval = 40 * 1000;
                        }
                    } else {
                        AppLifecycle.isStarted();
                        sleeping = true;
                        Date now = new Date();
                        int hour = now.getHours();
                        double base = 11664.0;
                        double hour1 = 4965.4, hour2 = 755.28, hour3 = 41.762, hour4 = 0.7774; 
                        // Quartic in the local hour. Hour 0 gives 11664, so the rate clamps to 1
                        // and the Wi-Fi wait is 5 min. Hour 12 gives about 4795, a rate of about
                        // 0.60 and about 8.3 min. The 0.1 floor caps waits at 50 min on Wi-Fi and
                        // 150 min otherwise.
                        double value = hour4 * hour * hour * hour * hour
                                - hour3 * hour * hour * hour
                                + hour2 * hour * hour
                                - hour1 * hour
                                + base;
                        // hour-of-day factor, clamped to [0.1, 1], that stretches the background interval
                        double rate = value / 8000.0;
                        if (rate > 1.0) {
                            rate = 1.0;
                        } else if (rate < 0.1) {
                            rate = 0.1;
                        }
                        if (DeviceUtil.isWifi(context)) {
                            interval = (long) (5 * 60 * 1000 / rate);
                        } else {
                            interval = (long) (15 * 60 * 1000 / rate);
                        }
                    }
                    wait(interval);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

}
