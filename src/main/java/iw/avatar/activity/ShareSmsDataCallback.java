/*
 * When the text task finishes, copies its result text into the SMS screen's route field, then has
 * ShareToSMS.fillMessage build the message.
 */
package iw.avatar.activity;

import iw.avatar.task.FetchTextTask;
import iw.avatar.util.Callback;

final class ShareSmsDataCallback
  implements Callback
{
  final ShareToSMS sms;
  final FetchTextTask task;

  ShareSmsDataCallback(ShareToSMS sms, FetchTextTask task)
  {
    this.sms = sms;
    this.task = task;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // route must hold the fetched text before fillMessage runs.
    this.sms.route = this.task.getResultText();
    ShareToSMS.fillMessage(this.sms);
  }
}
