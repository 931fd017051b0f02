/*
 * A dialog button listener whose click does nothing, leaving the press to the dialog's own
 * handling.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
  final MessageBox box;

  CancelDialogListener(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
