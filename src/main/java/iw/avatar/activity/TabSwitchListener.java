/*
 * Makes a tab click switch the host's TabHost to the tab with the same index.
 */
package iw.avatar.activity;

final class TabSwitchListener
  implements TabSelectListener
{
  final FrontBaseTabHost host;

  TabSwitchListener(FrontBaseTabHost host)
  {
    this.host = host;
  }

  @Override
  public final void onTabSelected(int index)
  {
    this.host.tabHost.setCurrentTab(index);
  }
}
