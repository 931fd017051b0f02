/*
 * Cancelling the loading dialog, for example with the back key, closes the whole video screen.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class LoadingCancelListener
  implements DialogInterface.OnCancelListener
{
  final VideoActivity activity;

  LoadingCancelListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
