/*
 * Callback that makes the footer loader visible (0 is View.VISIBLE) and notifies the adapter,
 * undoing the hide done by EmptyHideListener.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class ShowListListener
  implements Callback
{
  final StatusBaseActivity activity;

  ShowListListener(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.footerLoader.setVisibility(0);
    this.activity.adapter.notifyDataSetChanged();
  }
}
