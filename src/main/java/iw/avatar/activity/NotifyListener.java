/*
 * Callback that tells the StatusBaseActivity's adapter its data has changed, ignoring the result.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class NotifyListener
  implements Callback
{
  final StatusBaseActivity activity;

  NotifyListener(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.adapter.notifyDataSetChanged();
  }
}
