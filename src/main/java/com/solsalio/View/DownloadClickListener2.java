/*
 * Click handler that starts a DownloadTask for the given app, titled with the app's title field
 * and fixed Chinese progress texts, and then closes the dialog.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solsalio.model.AppInfo;
import com.solsalio.download.DownloadTask;

final class DownloadClickListener2 implements View.OnClickListener {
	private final Context context;
	private final AppInfo app;
	private final AlertDialog dialog;

	DownloadClickListener2(Context context, AppInfo app, AlertDialog dialog) {
		this.context = context;
		this.app = app;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		new DownloadTask(context, app.title, "正在下载应用", "正在下载应用...", "", app)
				.startDownload();
		// The dialog is cancelled only after startDownload returns.
		dialog.cancel();
	}
}
