/*
 * Holds a prepared RetrieveMessagesTask and executes it, with no arguments, only when the user
 * confirms the dialog.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.task.RetrieveMessagesTask;

final class SendMessageConfirmListener implements DialogInterface.OnClickListener
{
  final MessageBox box;
  final RetrieveMessagesTask task;

  SendMessageConfirmListener(MessageBox box, RetrieveMessagesTask task)
  {
    this.box = box;
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.execute(new Void[0]);
  }
}
