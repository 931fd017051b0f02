/*
 * Re-filters the city list after each edit. Trimmed text is passed to filterCities, while blank
 * text such as three spaces trims to empty and reloads all cities through loadCities. The adapter
 * is notified in either case.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CitySearchWatcher
  implements TextWatcher
{
  final SwitchCityActivity activity;

  CitySearchWatcher(SwitchCityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    String key = s.toString().trim();
    if (key.length() == 0)
      this.activity.loadCities();
    else
      this.activity.filterCities(key);
    this.activity.cityAdapter.notifyDataSetChanged();
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
