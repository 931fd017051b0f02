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
   * Same steps as StatusRetryListener: applyCommentCount runs, then the refresh button is enabled again.
   */
  @Override
  public final void onResult(Object result)
  {
    StatusActivity.applyCommentCount(this.activity);
    this.activity.refreshButton.setEnabled(true);
  }
}
