/*
 * Confirming the delete dialog hands the box to MessageBox.deleteSelectedThread; the button index
 * is not checked.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class MessageBoxDeleteConfirmListener implements DialogInterface.OnClickListener
{
  final MessageBox box;

  MessageBoxDeleteConfirmListener(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    MessageBox.deleteSelectedThread(this.box);
  }
}
