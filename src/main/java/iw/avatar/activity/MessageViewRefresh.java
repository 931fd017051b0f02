package iw.avatar.activity;

import iw.avatar.util.Callback;

/**
 * After a reply is sent: clears the input and shows the list from its newest row.
 */
final class MessageViewRefresh implements Callback
{
  final MessageView view;

  MessageViewRefresh(MessageView view)
  {
    this.view = view;
  }

  @Override
  public final void onResult(Object result)
  {
    this.view.contentEdit.setText("");
    this.view.adapter.notifyDataSetChanged();
    this.view.listView.setSelection(this.view.adapter.getCount() - 1);
  }
}
