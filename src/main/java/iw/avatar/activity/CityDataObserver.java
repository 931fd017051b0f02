/*
 * Shows or hides SwitchCityActivity's hint view on each data-change notice, reading the activity's
 * cities list directly.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;
import android.view.View;

final class CityDataObserver extends DataSetObserver
{
  final SwitchCityActivity activity;

  CityDataObserver(SwitchCityActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The hint shows when no city matches.
   */
  @Override
  public final void onChanged()
  {
    this.activity.hintView.setVisibility(this.activity.cities.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
