/*
 * Starts and stops the app's process-wide work. onAppStart logs the start, launches the
 * message-polling service, checks the stored version and starts four sync tasks.
 * startBackgroundTasks starts location tracking, a user-check task and, when updates are allowed,
 * an update check; it runs once until onAppExit clears the started flag. onAppExit either ends the
 * process on a quick second exit or tears down shared state in AppState, PropertyManager, the
 * database and both logs, and stops the message service unless a setting is enabled.
 */
package iw.avatar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import iw.avatar.activity.BaseActivity;
import iw.avatar.database.DatabaseManager;
import iw.avatar.location.LocationTracker;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.DataLog;
import iw.avatar.property.PreferenceFlags;
import iw.avatar.property.PropertyFlags;
import iw.avatar.property.PropertyManager;
import iw.avatar.service.QueryNewMessageService;
import iw.avatar.sync.CityResourceTask;
import iw.avatar.sync.ProfileFetchTask;
import iw.avatar.sync.ResourcePreloadTask;
import iw.avatar.sync.SuspectUserTask;
import iw.avatar.sync.WeeklyResourceTask;
import iw.avatar.update.UpdateChecker;

public final class AppLifecycle {
	/**
	 * Time of the last exit that went through the full teardown. It starts at 0, so the first exit
	 * always does the teardown.
	 */
	private static long lastExitTime;
	private static boolean started = false;
	
	public static void onAppStart(Activity activity) {
		BehaviorLog.logClassEvent(activity, activity.getClass(), "{status:appstart}");
		activity.startService(new Intent(activity, QueryNewMessageService.class));

		PropertyManager.checkVersion(activity);
		(new ProfileFetchTask(activity)).start();
		(new ResourcePreloadTask(activity)).start();
		(new WeeklyResourceTask(activity)).start();
		(new CityResourceTask(activity)).start();
	}
	
	public static void startBackgroundTasks(Context context) {
		if(!started) {
			LocationTracker.getInstance(context);
			(new SuspectUserTask(context)).start();

			if (PropertyFlags.isUpdatable(context))
				(new UpdateChecker(context)).start();

			started = true;
		}
	}

	public static boolean isStarted() {
		return started;
	}

	public static void onAppExit(Context context) {
		started = false;
		BehaviorLog.logClassEvent(context, context.getClass(), "{status:append}");
		// A second exit within 5000 ms of the last full teardown ends the process. For example,
		// exits at t and t+3000 differ by 3000, so the second call reaches System.exit.
		if (System.currentTimeMillis() - lastExitTime < 5000) {
			// 两次退出间隔小于5秒时直接结束进程
			com.mobclick.android.b.a(context, "error_exit_fail");
			System.exit(0);
		} else {
			lastExitTime = System.currentTimeMillis();
			
			LocationTracker.shutdown();
			AppState.resetLists();
			AppState.resetLocation();
			AppState.clearAllCaches();
			PropertyManager.reset();
			BaseActivity.cancelTimer();
			
			DatabaseManager.getInstance(context).close();
			BehaviorLog.loadFromFile(context).saveToFile(context);
			DataLog.loadFromFile(context).saveToFile(context);
			
			QueryNewMessageService.cancelNotificationIfRunning();
			if(!PreferenceFlags.isSettingEnabled(context))
				context.stopService(new Intent(context, QueryNewMessageService.class));
		}
	}
}
