/*
 * Dialog button that starts playback. When the check box is ticked, it first stores "true" under
 * pre_key_never_show_vedio_alert_again through PropertyManager.putString2, then calls playVideo
 * either way.
 */
package iw.avatar.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import iw.avatar.property.PropertyManager;

final class ContinueWatchingListener
  implements DialogInterface.OnClickListener
{
  final VideoActivity activity;
  final CheckBox check;

  ContinueWatchingListener(VideoActivity activity, CheckBox check)
  {
    this.activity = activity;
    this.check = check;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.check.isChecked())
      PropertyManager.putString2(this.activity, "pre_key_never_show_vedio_alert_again", "true");
    this.activity.playVideo();
  }
}
