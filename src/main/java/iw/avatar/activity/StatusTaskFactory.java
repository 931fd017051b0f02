/*
 * AdapterFactory that builds a StatusCommentTask for the current status on each call and keeps it
 * as the activity's pendingOperation.
 */
package iw.avatar.activity;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.StatusCommentTask;
import iw.avatar.widget.AdapterFactory;

final class StatusTaskFactory
  implements AdapterFactory
{
  final StatusActivity activity;

  StatusTaskFactory(final StatusActivity statusActivity)
  {
    this.activity = statusActivity;
  }

  @Override
  public final AsyncTaskBase createTask()
  {
    // The task is stored on the activity before it is returned, so the activity holds the latest
    // one. status must be non-null here, since getId is called on it.
    this.activity.pendingOperation = new StatusCommentTask(this.activity, this.activity.status.getId());
    this.activity.pendingOperation.setFlags(16);
    return this.activity.pendingOperation;
  }
}
