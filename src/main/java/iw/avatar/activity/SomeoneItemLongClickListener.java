/*
 * Long-click listener that stores the pressed position, unshifted, as selectedPosition. It returns
 * false so the long click is not consumed.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class SomeoneItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final StatusSomeoneActivity activity;

  SomeoneItemLongClickListener(StatusSomeoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
  {
    this.activity.selectedPosition = position;
    return false;
  }
}
