/*
 * Callback that finishes the StatusCommentActivity it holds, ignoring the result value.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class CommentFinishListener
  implements Callback
{
  final StatusCommentActivity activity;

  CommentFinishListener(StatusCommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.finish();
  }
}
