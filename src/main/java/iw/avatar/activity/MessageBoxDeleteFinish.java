/*
 * After a delete succeeds, the box's adapter is notified so the list redraws from the updated
 * threads.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MessageBoxDeleteFinish implements Callback
{
  final MessageBox box;

  MessageBoxDeleteFinish(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onResult(Object result)
  {
    this.box.adapter.notifyDataSetChanged();
  }
}
