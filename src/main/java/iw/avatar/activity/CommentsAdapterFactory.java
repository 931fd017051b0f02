/*
 * Supplies a new MyCommentTask bound to MyCommentsActivity on every createTask call, never reusing
 * an earlier task.
 */
package iw.avatar.activity;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.MyCommentTask;
import iw.avatar.widget.AdapterFactory;

final class CommentsAdapterFactory implements AdapterFactory
{
  final MyCommentsActivity activity;

  CommentsAdapterFactory(MyCommentsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final AsyncTaskBase createTask()
  {
    return new MyCommentTask(this.activity);
  }
}
