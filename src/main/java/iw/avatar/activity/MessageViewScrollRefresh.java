package iw.avatar.activity;

import iw.avatar.util.Callback;

/**
 * The sync thread reports on its own thread, so the redraw is posted to the UI thread.
 */
final class MessageViewScrollRefresh implements Callback, Runnable
{
  final MessageView view;

  MessageViewScrollRefresh(MessageView view)
  {
    this.view = view;
  }

  @Override
  public final void onResult(Object result)
  {
    this.view.runOnUiThread(this);
  }

  @Override
  public final void run()
  {
    this.view.adapter.notifyDataSetChanged();
    this.view.listView.setSelection(this.view.adapter.getCount() - 1);
  }
}
