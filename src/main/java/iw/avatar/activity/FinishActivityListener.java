/*
 * Callback that finishes the held SlideBaseMActivity regardless of the result passed in.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class FinishActivityListener
  implements Callback
{
  final SlideBaseMActivity activity;

  FinishActivityListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.finish();
  }
}
