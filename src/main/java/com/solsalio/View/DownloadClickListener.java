/*
 * Click handler on an app detail page that starts a download of its AppInfo. It passes the owner's
 * activity as context, the app title as name, fixed notification texts and an empty directory.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.View;

import com.solsalio.download.DownloadTask;
import com.solsalio.model.AppInfo;

final class DownloadClickListener implements View.OnClickListener
{
	private final AppInfo app;
	final AppDetailPage owner;

	DownloadClickListener(AppDetailPage owner, AppInfo a){
		this.owner = owner;
		this.app = a;
	}

	@Override
	public final void onClick(View paramView) {  
			Context context = owner.activity;
			String appName = app.title;

			AppInfo a = app;
			String title = "正在下载应用";
			String ticker = "正在下载应用...";
			String directory = "";

			DownloadTask download = new DownloadTask(context, appName, title,
					ticker, directory, a);
			download.startDownload();
	}
}
