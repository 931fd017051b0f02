/*
 * Observer that switches a StatusSomeoneActivity between its list and an empty-state popup
 * whenever the adapter data changes.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;

final class SomeoneDataObserver extends DataSetObserver
{
  final StatusSomeoneActivity activity;

  SomeoneDataObserver(StatusSomeoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onChanged()
  {
    // The popup shows only when the list is empty and the refresher is disabled. For example, an
    // empty list with the refresher enabled keeps the refresher visible and dismisses the popup.
    if ((this.activity.statuses.size() == 0) && (!this.activity.refresher.isEnabled()))
    {
      this.activity.refresher.setVisibility(8);
      this.activity.showTextPopup("暂时没有任何动态。");
    }
    else
    {
      this.activity.refresher.setVisibility(0);
      this.activity.dismissTextPopup();
    }
  }
}
