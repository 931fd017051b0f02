/*
 * Callback that calls FrontDianpingTabBase.reloadTab whenever it is invoked, ignoring the result
 * object passed in.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class DianpingAreaSuccessHandler
  implements Callback
{
  final FrontDianpingTabBase activity;

  DianpingAreaSuccessHandler(FrontDianpingTabBase activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.reloadTab();
  }
}
