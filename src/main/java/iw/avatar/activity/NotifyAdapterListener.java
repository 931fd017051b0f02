/*
 * Callback that tells the comment adapter of the held SlideBaseMActivity that its data has
 * changed.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class NotifyAdapterListener
  implements Callback
{
  final SlideBaseMActivity activity;

  NotifyAdapterListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.commentAdapter.notifyDataSetChanged();
  }
}
