package iw.avatar.activity;

import iw.avatar.util.Callback;

final class RefreshListener
  implements Callback
{
  final SlideBaseMActivity activity;

  RefreshListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Clears busy on every result; the value passed is ignored.
   */
  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.busy = false;
  }
}
