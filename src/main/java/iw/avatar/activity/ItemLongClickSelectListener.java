/*
 * Long-click listener that records the pressed row as commentIndex on the SlideBaseMActivity.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickSelectListener
  implements AdapterView.OnItemLongClickListener
{
  final SlideBaseMActivity activity;

  ItemLongClickSelectListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    // Position 1 becomes index 0. Returning false leaves the long click unconsumed, so other
    // handling still runs.
    this.activity.commentIndex = (position - 1);
    return false;
  }
}
