/*
 * Callback that rebinds the held SlideBaseMActivity's data through bindData, ignoring the result.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class RefreshDataListener
  implements Callback
{
  final SlideBaseMActivity activity;

  RefreshDataListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.bindData();
  }
}
