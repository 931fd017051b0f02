/*
 * Callback that ignores its result and re-reads the like state of the SlideBaseMActivity through
 * updateLikeState.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class ShowRetryListener
  implements Callback
{
  final SlideBaseMActivity activity;

  ShowRetryListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.updateLikeState();
  }
}
