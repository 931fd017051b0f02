/*
 * Callback that looks up the status by statusId through AppState, binds it, and then triggers the
 * refresher's load-more.
 */
package iw.avatar.activity;

import iw.avatar.util.AppState;
import iw.avatar.util.Callback;

final class StatusLoadListener
  implements Callback
{
  final StatusActivity activity;

  StatusLoadListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result)
  {
    // status is set before bindStatus, which works on it.
    this.activity.status = AppState.findByName(this.activity.statusId);
    this.activity.bindStatus();
    this.activity.refresher.performLoadMore();
  }
}
