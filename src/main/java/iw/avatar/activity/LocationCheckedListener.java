/*
 * Ties the check box to the location field: checking it fills the field with a fixed label and
 * unchecking empties it, overwriting whatever was typed.
 */
package iw.avatar.activity;

import android.widget.CompoundButton;

final class LocationCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final DianpingSearchActivity activity;

  LocationCheckedListener(DianpingSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.locationInput.setText(paramBoolean ? "当前位置" : "");
  }
}
