/*
 * Callback that notifies the StatusActivity's adapter of changed data.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class StatusChangedListener
  implements Callback
{
  final StatusActivity activity;

  StatusChangedListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    this.activity.adapter.notifyDataSetChanged();
  }
}
