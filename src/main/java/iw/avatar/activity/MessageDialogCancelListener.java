/*
 * A button handler that does nothing; the dialog still dismisses itself on the click, so the
 * conversation is left unchanged.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class MessageDialogCancelListener implements DialogInterface.OnClickListener
{
  final MessageView view;

  MessageDialogCancelListener(MessageView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
