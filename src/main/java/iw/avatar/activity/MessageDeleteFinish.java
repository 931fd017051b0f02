/*
 * Closes the MessageDelete screen once its task reports success; the result is not read.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MessageDeleteFinish implements Callback
{
  final MessageDelete activity;

  MessageDeleteFinish(MessageDelete activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    this.activity.finish();
  }
}
