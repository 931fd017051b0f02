/*
 * Callback that finishes the FrontDianpingTabBase activity whenever it is invoked, ignoring the
 * result object.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class DianpingAreaFailHandler
  implements Callback
{
  final FrontDianpingTabBase activity;

  DianpingAreaFailHandler(FrontDianpingTabBase activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.finish();
  }
}
