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
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    FrontGroupOnTabList.applySpinnerSelection(this.list, paramAdapterView, paramInt);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
