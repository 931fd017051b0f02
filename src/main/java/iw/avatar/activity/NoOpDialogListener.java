/*
 * A dialog button handler that does nothing beyond the dismissal the dialog performs by itself.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener
{
  final MessageBox box;

  NoOpDialogListener(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
