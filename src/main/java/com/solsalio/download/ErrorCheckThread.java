/*
 * Reacts on a separate thread to a download task's recorded error, either by retrying in app
 * storage or by showing failure.
 */
package com.solsalio.download;

final class ErrorCheckThread extends Thread
{
    final DownloadTask task;

    ErrorCheckThread(DownloadTask task)
    {
      this.task = task;
    }

    public final void run()
    {
      
    	// An SD-card error with retry disabled does nothing; None and EnviromentError both go to
    	// showFailure.
    	if (this.task.errorType == ErrorType.SdcardError)
      {
        if (this.task.retryOnSdcard)
        {
        	this.task.retryInAppStorage();
        }
        
      }
      else
      {
    	  this.task.showFailure();
      }
    }
}
