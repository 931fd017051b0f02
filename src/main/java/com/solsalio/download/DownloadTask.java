/*
 * Downloads an app's file on a background thread into directory/id.apk, showing progress in one
 * notification. On success the notification is cancelled and installHandler gets message 0. On
 * failure errorType records the cause, the partial file is dropped and an ErrorCheckThread is
 * started with this task. retryInAppStorage reruns the download into the app's files dir, and
 * showFailure replaces the notification with an error one.
 */
package com.solsalio.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.solsalio.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one recommended app with a progress notification, then hands the file to the
 * installer. The file goes to the sd card first; when that cannot be written it is fetched again
 * into the app's own storage.
 */
public final class DownloadTask {
	ErrorType errorType = ErrorType.None;
	boolean retryOnSdcard = true;
	String directory;
	String fileName;
	Context context;
	AppInfo appInfo;

	private final String appName;
	private final String title;
	private final String ticker;
	private final InstallHandler installHandler;
	private final NotificationManager notificationManager;

	public DownloadTask(Context context, String appName, String title, String ticker, String directory,
			AppInfo appInfo) {
		this.context = context;
		this.appName = appName;
		this.title = title;
		this.ticker = ticker;
		this.appInfo = appInfo;
		// An empty directory means the download folder on external storage.
		this.directory = directory.length() > 0 ? directory
				: new File(Environment.getExternalStorageDirectory(), "download").getPath();
		this.fileName = appInfo.id + ".apk";
		this.installHandler = new InstallHandler(this);
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void startDownload() {
		// The first progress notification, the only one with a ticker, is posted on the caller's
		// thread before the worker starts.
		notifyProgress(ticker, 0);
		new Thread() {
			@Override
			public void run() {
				download();
			}
		}.start();
	}

	private void download() {
		File dir = new File(directory);
		dir.mkdirs();
		File file = new File(dir, fileName);
		FileOutputStream out;
		try {
			// If the file cannot be opened nothing is fetched: SdcardError is set and the error
			// thread takes over.
			out = new FileOutputStream(file);
		} catch (Exception ex) {
			errorType = ErrorType.SdcardError;
			new ErrorCheckThread(this).start();
			return;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(appInfo.url).openConnection();
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastPercent = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				// Without a content length, where getContentLength gives -1, percent stays 0. The
				// notification is refreshed only on steps of 5 points: with 1000 bytes, reading 60
				// gives 6% and is posted, and the next post needs 11%.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				if (percent - lastPercent >= 5) {
					lastPercent = percent;
					notifyProgress(null, percent);
				}
			}
			out.close();
			connection.disconnect();
			notificationManager.cancel((int) appInfo.id);
			installHandler.sendEmptyMessage(0);
		} catch (Exception ex) {
			Log.e(AppConstants.logTag, "download error " + appInfo.url, ex);
			try {
				out.close();
			} catch (Exception ignored) {
			}
			if (connection != null) {
				connection.disconnect();
			}
			// The partial file is deleted so no truncated package remains.
			file.delete();
			errorType = ErrorType.EnviromentError;
			new ErrorCheckThread(this).start();
		}
	}

	private void notifyProgress(String tickerText, int percent) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(tickerText)
				.setContentTitle(title)
				.setContentText(appName + " " + percent + "%")
				.setProgress(100, percent, false)
				.setOngoing(true)
				.getNotification();
		// Casting the long id to int keeps its low 32 bits; progress, cancel and failure all use
		// this one id, so each replaces the last.
		notificationManager.notify((int) appInfo.id, notification);
	}

	/**
	 * The sd card could not be written: fetches the file once more into the app's own storage.
	 */
	void retryInAppStorage() {
		retryOnSdcard = false;
		errorType = ErrorType.None;
		directory = context.getFilesDir().getPath();
		// Runs on the calling thread, not a new one.
		download();
	}

	void showFailure() {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_error)
				.setContentTitle(title)
				.setContentText(appName + " 下载失败，请重试")
				.setAutoCancel(true)
				.getNotification();
		notificationManager.notify((int) appInfo.id, notification);
	}
}
