/*
 * Handles a message by asking the system to open the downloaded file as an Android package
 * archive. It then starts a ListLoadTask2 for the task's app. If any step throws, the error is
 * logged and the task shows its failure.
 */
package com.solsalio.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solsalio.data.ListLoadTask2;

import java.util.ArrayList;
import java.util.List;

final class InstallHandler
extends Handler
{
    final DownloadTask task;

    InstallHandler(DownloadTask task)
    {
      super();
      this.task = task;
    }

    public final void handleMessage(Message message)
    {
      try
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.parse("file://" + this.task.directory + "/" + this.task.fileName), "application/vnd.android.package-archive");
        this.task.context.startActivity(localIntent);

	    List localList = new ArrayList(1);
	    localList.add(task.appInfo);
	    
	    Log.i(AppConstants.logTag, "download : "+task.appInfo.title);
	    // This runs only if startActivity did not throw. It passes mode 1 and a one-element list
	    // holding the task's app info.
	    new ListLoadTask2(1, this.task.context, localList).start();

      }
      catch (Exception localException)
      {
        Log.e("can not install", localException.getMessage());
        this.task.showFailure();
      }
    }
    

}
