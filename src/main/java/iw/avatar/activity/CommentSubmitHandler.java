/*
 * Callback that finishes CommentActivity when invoked; the result object is not read.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class CommentSubmitHandler
  implements Callback
{
  final CommentActivity activity;

  CommentSubmitHandler(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.finish();
  }
}
