/*
 * Callback that notifies the adapter of changed data and then decrements the user's feed count,
 * once per result.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class SomeoneRefreshListener
  implements Callback
{
  final StatusSomeoneActivity activity;

  SomeoneRefreshListener(StatusSomeoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.adapter.notifyDataSetChanged();
    this.activity.user.decrementFeedCount();
  }
}
