/*
 * Selects the tapped city. The row position indexes activity.cities, so that list must hold the
 * cities in the order the rows show them.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

import iw.avatar.property.area.AreaSelection;

final class CityItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SwitchCityActivity activity;

  CityItemClickListener(SwitchCityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectCity((AreaSelection) this.activity.cities.get(position));
  }
}
