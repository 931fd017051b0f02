/*
 * Forwards each received broadcast's action and extras to BaseActivity.processAction; the extras
 * are null when the intent carries none.
 */
package iw.avatar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver
{
  final BaseActivity activity;

  ActionReceiver(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.activity.processAction(intent.getAction(), intent.getExtras());
  }
}
