/*
 * Hands each spinner choice, with the list, spinner and position, to
 * FrontGroupOnTabList.applySpinnerSelection; clearing the selection does nothing, so the last
 * applied choice stays in effect.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class GroupOnItemSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final FrontGroupOnTabList list;

  GroupOnItemSelectListener(FrontGroupOnTabList list)
  {
    this.list = list;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    FrontGroupOnTabList.applySpinnerSelection(this.list, parent, position);
  }

  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
