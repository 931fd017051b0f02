/*
 * Notifies the message box adapter, so its list redraws from the current threads after a task
 * succeeds.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MessageBoxAdapterRefresh implements Callback
{
  final MessageBox box;

  MessageBoxAdapterRefresh(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onResult(Object result)
  {
    this.box.adapter.notifyDataSetChanged();
  }
}
