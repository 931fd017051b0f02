/*
 * Item-click listener that turns a tap into a long press: it records the tapped row as
 * commentIndex, then fires the list view's long click.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickLongPressListener
  implements AdapterView.OnItemClickListener
{
  final SlideBaseMActivity activity;

  ItemClickLongPressListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    // Positions are offset by one, so position 1 maps to commentIndex 0. The index is set before
    // performLongClick so the long-press handling sees it.
    this.activity.commentIndex = (position - 1);
    this.activity.listview.performLongClick();
  }
}
