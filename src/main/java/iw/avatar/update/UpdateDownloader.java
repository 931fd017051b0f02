/*
 * Keeps a single lazily created instance that holds one DownloadTask slot per APK, with both files
 * placed in the storage download directory. Each download method starts its task when it is
 * pending, replaces a finished task with a new one (an AsyncTask runs only once), and does nothing
 * while a task is running. This stops repeated calls from starting parallel downloads into the
 * same file.
 */
package iw.avatar.update;

import android.content.Context;
import android.os.AsyncTask;

import com.b.a.update.MarketUpdateClient;

import iw.avatar.api.HttpManager;
import iw.avatar.d.StorageDirs;

import java.io.File;
import java.net.SocketException;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;

public final class UpdateDownloader {
	private Context context;
	private DownloadTask avatarTask = null;
	private DownloadTask marketTask = null;
	private static File cacheDir;
	private static File avatarApkFile;
	private static File marketApkFile;
	/**
	 * The context from the first getInstance call is kept, and contexts from later calls are
	 * ignored.
	 */
	protected static UpdateDownloader instance;

	private UpdateDownloader(Context context) {
		this.context = context;
		cacheDir = StorageDirs.getDownloadDir(this.context);
		avatarApkFile = new File(cacheDir, "iw.avatar.apk");
		marketApkFile = new File(cacheDir, "com.yingyonghui.market.apk");
	}

	public static UpdateDownloader getInstance(Context context) {
		if (instance == null)
			instance = new UpdateDownloader(context);
		return instance;
	}

	/**
	 * The requests are made by the download task in the background, not here on the caller's thread.
	 */
	private Callable<HttpResponse> fetchResponse() {
		return new Callable<HttpResponse>() {
			public HttpResponse call() {
				try {
					return MarketUpdateClient.fetchUpdate(context);
				} catch (SocketException sex) {
					return null;
				}
			}
		};
	}

	private static Callable<HttpResponse> httpGet(final String url) {
		// The URL is captured here, and the GET runs only when the task calls call() in the
		// background.
		return new Callable<HttpResponse>() {
			public HttpResponse call() {
				return HttpManager.httpGet(url);
			}
		};
	}

	public final void downloadMarket() {

		// The ids 9999 and 955 differ, so the two downloads use separate notifications.
		if (marketTask == null)
			marketTask = new DownloadTask(context,
					9999, marketApkFile, "应用汇",
					fetchResponse());
		if (marketTask.getStatus() == AsyncTask.Status.PENDING)
			marketTask.execute();
		else if (marketTask.getStatus() == AsyncTask.Status.FINISHED) {
			marketTask = new DownloadTask(context,
					9999, marketApkFile, "应用汇",
					fetchResponse());
			marketTask.execute();
		}
	}

	/**
	 * A URL passed while the avatar task is running is dropped, because the URL is read only when
	 * a new task is created.
	 */
	public final void downloadAvatar(String url) {
		if (avatarTask == null)
			avatarTask = new DownloadTask(context,
					955, avatarApkFile,
					"布丁爱生活", httpGet(url));
		if (avatarTask.getStatus() == AsyncTask.Status.PENDING)
			avatarTask.execute();
		else if (avatarTask.getStatus() == AsyncTask.Status.FINISHED) {
			avatarTask = new DownloadTask(context,
					955, avatarApkFile,
					"布丁爱生活", httpGet(url));
			avatarTask.execute();
		}
	}
}
