/*
 * Item-click listener that stores the tapped row as selectedIndex, one less than the position, and
 * then fires a long click on the list view.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class StatusItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StatusActivity activity;

  StatusItemClickListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
  {
    // Position 1 becomes index 0. Setting it before performLongClick lets the long-press handling
    // read the right row.
    this.activity.selectedIndex = (position - 1);
    this.activity.listview.performLongClick();
  }
}
