/*
 * On the dialog button, saves the chosen city through AppState.setSelectedCity with the activity
 * as context. It then clears the search state with AppState.resetSearch.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.AppState;

final class CityDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  private final AreaSelection city;

  CityDialogListener(BaseActivity activity, AreaSelection city)
  {
    this.activity = activity;
    this.city = city;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AppState.setSelectedCity(this.activity, this.city);
    AppState.resetSearch();
  }
}
