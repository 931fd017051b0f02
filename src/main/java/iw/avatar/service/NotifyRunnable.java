package iw.avatar.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import iw.avatar.Main;
import iw.avatar.R;
import iw.avatar.activity.BaseActivity;
import iw.avatar.activity.BottomTabHost;
import iw.avatar.util.AppLifecycle;
import iw.avatar.util.AppState;
import iw.avatar.util.MessageQueue;

final class NotifyRunnable implements Runnable {

    final MessageEventListener owner;

    NotifyRunnable(MessageEventListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on the main thread after the poll saw a change. It notifies while the app is hidden and
     * queues an in-app event otherwise.
     */
    public final void run() {
        if (!BaseActivity.isAppShowing()) {
            QueryNewMessageService service = owner.service;
            int unreadCount = AppState.getUnreadCount();
            int extraCount = AppState.getExtraCount();
            
            // A total of zero cancels any earlier notification instead of posting one.
            int totalCount = unreadCount + extraCount;
            if (totalCount > 0 && !BaseActivity.isAppShowing()) {
                Notification notification = new Notification(R.drawable.icon,
                        "乐享日常", System.currentTimeMillis());
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
    
                Intent notifyIntent;
                // A started app returns to its tab host with the activities above it cleared;
                // otherwise it launches through Main. Both open tab index 3.
                if (AppLifecycle.isStarted()) {
                    notifyIntent = new Intent(service, BottomTabHost.class);
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notifyIntent.putExtra("extra_index", 3);
                } else {
                    notifyIntent = new Intent(service, Main.class);
                    notifyIntent.putExtra("extra_first_tab", 3);
                }
                PendingIntent contentIntent = PendingIntent.getActivity(service, 0, notifyIntent, 0);
                // Each count part appears only when positive, and the separator only when both
                // are. For example, counts 2 and 0 give only the message part.
                StringBuffer sb = new StringBuffer();
                sb.append("您有");
                if (unreadCount > 0) {
                    sb.append(unreadCount + "条新信息");
                }
                if (unreadCount > 0 && extraCount > 0) {
                    sb.append(", ");
                }
                if (extraCount > 0) {
                    sb.append(extraCount + "条新评论");
                }
                notification.setLatestEventInfo(service, "乐享日常", sb.toString(), contentIntent);
                service.notificationManager.notify(0, notification);
            } else {
                service.cancelNotification();
            }
        } else {
            QueryNewMessageService service = owner.service;
            Intent intent = new Intent("iw.avatar.newevent");
            MessageQueue.getInstance().enqueueIntent(intent);
        }
    }

}
