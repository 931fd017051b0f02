/*
 * On confirm, deletes the message at the view's selected position through DeleteMessagesTask, then
 * redraws the conversation scrolled to its last row.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import app.avatar.model.ChatMessage;
import iw.avatar.task.DeleteMessagesTask;

final class MessageDeleteConfirmListener implements DialogInterface.OnClickListener
{
  final MessageView view;

  MessageDeleteConfirmListener(MessageView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // selectedPosition is set by MessageItemLongPressListener before the menu opens; a stale
    // position would delete a different message.
    ChatMessage message = (ChatMessage)this.view.thread.get(this.view.selectedPosition);
    DeleteMessagesTask task = new DeleteMessagesTask(this.view, message);
    task.setOnExecuteSuccessHandler(new MessageViewScrollRefresh(this.view));
    task.execute(new Void[0]);
  }
}
