/*
 * Dialog button listener that opens a fixed download address through IntentHelper, with the
 * SlideMTimeSchedule as context. The button index is not checked.
 */
package iw.avatar.activity;

import android.content.DialogInterface;
import iw.avatar.util.IntentHelper;

final class DownloadClickListener
  implements DialogInterface.OnClickListener
{
  final SlideMTimeSchedule schedule;

  DownloadClickListener(SlideMTimeSchedule schedule)
  {
    this.schedule = schedule;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    IntentHelper.openUrl(this.schedule, "http://static.app.example/moviecoupon.apk");
  }
}
