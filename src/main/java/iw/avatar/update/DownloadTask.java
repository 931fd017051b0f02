/*
 * Streams an HTTP response body into a file on an AsyncTask worker thread while showing the
 * percentage in an ongoing notification. doInBackground runs downloadFile, which calls the
 * supplied request, copies the body in 10 KB chunks and publishes progress as it goes.
 * onPostExecute reports the outcome back through onProgressUpdate as a sentinel value. That method
 * makes every notification change on the UI thread: 1000 cancels the notification and opens the
 * file as a package archive, -1 swaps in a failure notice, and any other value redraws the
 * progress view.
 */
package iw.avatar.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import iw.avatar.R;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;

public final class DownloadTask extends AsyncTask {
	private NotificationManager notificationManager = null;
	private File outputFile;
	private String title;
	private Callable<HttpResponse> request;
	/**
	 * Running total across reads; being a double makes the ratio below floating-point division.
	 */
	private double downloadedBytes = 0;
	private double contentLength;
	private Context context;
	private int notificationId;
	private Notification notification;
	private RemoteViews notificationView = null;

	public DownloadTask(Context context, int notificationId, File outputFile,
			String title, Callable<HttpResponse> request) {
		this.outputFile = outputFile;
		this.title = title;
		this.request = request;
		this.context = context;
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationView = new RemoteViews(context.getPackageName(),
				R.layout.download_notification);
		this.notificationId = notificationId;
		// Built once and re-posted on each update, so changes made to notificationView appear at
		// the next notify call.
		this.notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.contentView = notificationView;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		notification.contentIntent = contentIntent;
		// Ongoing keeps the notification from being swiped away while the download runs.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notificationView.setImageViewResource(R.id.download_icon_image_view,
				android.R.drawable.stat_sys_download);
	}

	private Boolean downloadFile() {
		byte[] buff = new byte[10240];
		int len = 0;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		InputStream is = null;
		try {
			fos = new FileOutputStream(outputFile);
			bos = new BufferedOutputStream(fos);
			// The request runs here, on the task's thread, not on the caller's.
			HttpResponse response = request.call();
			if (response == null)
				return false;
			// A missing or non-numeric Content-Length throws here, and the catch turns that into a
			// failed download.
			contentLength = Integer.parseInt(response.getFirstHeader(
					"Content-Length").getValue());
			is = response.getEntity().getContent();
			int lastProgress = 0;
			while ((len = is.read(buff, 0, buff.length)) != -1) {
				downloadedBytes += len;
				bos.write(buff, 0, len);
				int currentProgress = (int) ((downloadedBytes / contentLength) * 100);
				// Publishes only on a jump of more than 3 points. For example, with lastProgress
				// at 0, 3% is skipped and 4% is sent, and then the next update needs 8%.
				if (currentProgress - lastProgress > 3) {
					lastProgress = currentProgress;
					publishProgress(new Integer[] { currentProgress });
				}
			}

			// Pushes the last buffered chunk to the file before the streams are closed in finally.
			bos.flush();
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			// Closes input, buffer, then raw stream; closeQuietly skips nulls and swallows errors,
			// so each close is attempted.
			closeQuietly(is);
			closeQuietly(bos);
			closeQuietly(fos);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception ex) {
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return downloadFile();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// 1000 means success, -1 means failure, and anything else is a percentage from
		// downloadFile.
		int progress = (int) (((Integer[]) values)[0]);
		if (progress == 1000) {
			try {
				notificationManager.cancel(notificationId);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The package-archive MIME type lets the system installer handle the downloaded
				// file.
				intent.setDataAndType(Uri.fromFile(outputFile),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			} catch (Exception ex) {
			}
		} else {
			if (progress != -1) {
				notificationView.setProgressBar(R.id.download_progress_bar, 99,
						progress, false);
				notificationView.setTextViewText(
						R.id.download_notification_title_text_view, "正在下载  "
								+ title);
				notificationView.setTextViewText(
						R.id.download_progress_text_view, progress + "%");
				notificationManager.notify(notificationId, notification);
			} else {
				notificationManager.cancel(notificationId);
				// A new auto-cancel notification posted under the same id replaces the cancelled
				// ongoing one and is dismissed when tapped.
				Notification failNotification = new Notification();
				failNotification.flags |= Notification.FLAG_AUTO_CANCEL;
				failNotification.icon = android.R.drawable.stat_sys_download;
				PendingIntent intent = PendingIntent.getActivity(context, 0,
						new Intent(), 0);
				failNotification.setLatestEventInfo(context, title,
						"Download failed. Please retry.", intent);
				notificationManager.notify(notificationId, failNotification);
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The Boolean comes from downloadFile through doInBackground.
		if ((Boolean) result) {
			publishProgress(new Integer[] { 1000 });
		} else
			publishProgress(new Integer[] { -1 });
	}
}
