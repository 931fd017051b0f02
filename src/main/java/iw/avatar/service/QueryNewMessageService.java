package iw.avatar.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

/**
 * Owns the message poll thread and the single new-message notification.
 */
public class QueryNewMessageService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; the static helpers do nothing while it is null.
     */
    private static QueryNewMessageService instance;

    // Wakes the poll thread early while it is in its long background wait.
    public static void wakePoller() {
        // Notifies only during the background wait. The lock must be the thread object, because
        // that is the monitor it waits on.
        if (instance != null && instance.pollThread != null) {
            if (instance.pollThread.isSleeping()) {
                synchronized (instance.pollThread) {
                    instance.pollThread.notify();    
                }
            }
        }
    }
    
    public static void cancelNotificationIfRunning() {
        if (instance != null) {
            instance.cancelNotification();
        }
    }
    
    /**
     * Id 0 matches the id NotifyRunnable posts with.
     */
    final void cancelNotification() {
        notificationManager.cancel(0);
    }

    private MessagePollThread pollThread;
    NotificationManager notificationManager;
    /**
     * Created on the main thread along with the service, so posted runnables run there.
     */
    Handler handler = new Handler();
    private IBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        AvatarLog.debug(LogCategory.SERVICE, getClass().getName() + " onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        pollThread = new MessagePollThread(this);
        pollThread.setSuccessCallback(new MessageEventListener(this));
        pollThread.start();
        AvatarLog.debug(LogCategory.SERVICE, getClass().getName() + " onCreate");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting ends the poll loop, including from inside its wait.
        pollThread.interrupt();
        AvatarLog.debug(LogCategory.SERVICE, getClass().getName() + " onDestory");
        instance = null;
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        AvatarLog.debug(LogCategory.SERVICE, getClass().getName() + " onStart");
    }

}
