/*
 * Long-click listener that stores position minus one as selectedIndex. It returns false so the
 * long click is not consumed.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class StatusItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final StatusActivity activity;

  StatusItemLongClickListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
  {
    this.activity.selectedIndex = (position - 1);
    return false;
  }
}
