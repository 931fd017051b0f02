/*
 * Confirming the quit dialog calls exit on the tab activity; the button index is not checked.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

final class QuitConfirmListener
  implements DialogInterface.OnClickListener
{
  final TabBaseActivity activity;

  QuitConfirmListener(TabBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.exit();
  }
}
