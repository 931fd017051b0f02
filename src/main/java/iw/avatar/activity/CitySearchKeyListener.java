/*
 * Hides the soft keyboard when Enter is pressed in the city search field. The key action is not
 * checked, so both the down and up events of Enter hide it and are consumed, and the field never
 * receives Enter.
 */
package iw.avatar.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CitySearchKeyListener
  implements View.OnKeyListener
{
  final SwitchCityActivity activity;

  CitySearchKeyListener(SwitchCityActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Enter closes the soft keyboard; the list is already filtered as the text changes.
   */
  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_ENTER)
    {
      InputMethodManager imm = (InputMethodManager) this.activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      return true;
    }
    return false;
  }
}
