/*
 * Redraws the message box list when its task succeeds; the result object is not used.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MessageBoxRefreshCallback implements Callback
{
  final MessageBox box;

  MessageBoxRefreshCallback(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onResult(Object result)
  {
    this.box.adapter.notifyDataSetChanged();
  }
}
