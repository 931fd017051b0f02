/*
 * Callback that refreshes the comment count and then notifies the comment adapter, so both reflect
 * the new comments.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class RefreshAdapterListener
  implements Callback
{
  final SlideBaseMActivity activity;

  RefreshAdapterListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.updateCommentCount();
    this.activity.commentAdapter.notifyDataSetChanged();
  }
}
