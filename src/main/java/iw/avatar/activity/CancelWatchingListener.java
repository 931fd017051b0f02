/*
 * Dialog button that finishes the VideoActivity, closing the screen instead of calling playVideo.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class CancelWatchingListener
  implements DialogInterface.OnClickListener
{
  final VideoActivity activity;

  CancelWatchingListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
  }
}
