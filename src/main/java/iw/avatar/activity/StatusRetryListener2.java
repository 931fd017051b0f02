package iw.avatar.activity;

import iw.avatar.util.Callback;

final class StatusRetryListener2
  implements Callback
{
  final StatusActivity activity;

  StatusRetryListener2(StatusActivity statusActivity)
  {
    activity = statusActivity;
  }

  /**
   * Same steps as StatusRetryListener: access$1200 runs, then the refresh button is enabled again.
   */
  @Override
  public final void onResult(Object result)
  {
    StatusActivity.access$1200(this.activity);
    this.activity.refreshButton.setEnabled(true);
  }
}
