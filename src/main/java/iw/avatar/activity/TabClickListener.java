/*
 * Each tab button gets its own instance holding its index; a click forwards that index to the
 * host's current listener.
 */
package iw.avatar.activity;

import android.view.View;

final class TabClickListener
  implements View.OnClickListener
{
  final BaseTabHost host;
  private final int index;

  TabClickListener(BaseTabHost host, int index)
  {
    this.host = host;
    this.index = index;
  }

  @Override
  public final void onClick(View view)
  {
    this.host.listener.onTabSelected(this.index);
  }
}
