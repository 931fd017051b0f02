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
      
    	if (this.task.errorType == ErrorType.SdcardError)
      {
        if (this.task.retryOnSdcard)
        {
        	DownloadTask.access$1100(this.task);
        }
        
      }
      else
      {
    	  DownloadTask.access$1200(this.task);
      }
    }
}
