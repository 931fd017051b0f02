/*
 * Click listener that hides the empty-comment text of a StatusActivity and disables its refresh
 * button. StatusRetryListener turns the button back on.
 */
package iw.avatar.activity;

import android.view.View;

final class HideBannerClickListener
  implements View.OnClickListener
{
  final StatusActivity activity;

  HideBannerClickListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.emptyCommentText.setVisibility(View.GONE);
    this.activity.refreshButton.setEnabled(false);
  }
}
