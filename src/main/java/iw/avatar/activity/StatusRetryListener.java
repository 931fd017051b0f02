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
   * Calls access$1200 and re-enables the refresh button that HideBannerClickListener disables.
   */
  @Override
  public final void onResult(Object result)
  {
    StatusActivity.access$1200(this.activity);
    this.activity.refreshButton.setEnabled(true);
  }
}
