package iw.avatar.activity;

import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.StatusTimelineTask;
import iw.avatar.widget.AdapterFactory;

final class SomeoneEmptyTaskFactory
  implements AdapterFactory
{
  final StatusSomeoneActivity activity;

  SomeoneEmptyTaskFactory(StatusSomeoneActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Builds a new timeline task for user on each call, with getLastStatusDate as its third argument and
   * its own text for code 15.
   */
  @Override
  public final AsyncTaskBase createTask()
  {
    ActionTask task = new StatusTimelineTask(this.activity, this.activity.user, this.activity.getLastStatusDate());
    task.setMessageForCode(Integer.valueOf(15), "暂时没有新动态。。。");
    return task;
  }
}
