package iw.avatar.activity;

import iw.avatar.util.Callback;

final class StatusRetryListener
  implements Callback
{
  final StatusActivity activity;

  StatusRetryListener(StatusActivity statusActivity)
  {
    activity = statusActivity;
  }

  /**
   * Calls applyCommentCount and re-enables the refresh button that HideBannerClickListener disables.
   */
  @Override
  public final void onResult(Object result)
  {
    StatusActivity.applyCommentCount(this.activity);
    this.activity.refreshButton.setEnabled(true);
  }
}
