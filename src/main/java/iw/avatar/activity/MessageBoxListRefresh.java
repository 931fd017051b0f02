package iw.avatar.activity;

import iw.avatar.util.Callback;

/**
 * The sync thread reports on its own thread, so the redraw is posted to the UI thread.
 */
final class MessageBoxListRefresh implements Callback, Runnable
{
  final MessageBox box;

  MessageBoxListRefresh(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onResult(Object result)
  {
    this.box.runOnUiThread(this);
  }

  @Override
  public final void run()
  {
    this.box.adapter.notifyDataSetChanged();
  }
}
