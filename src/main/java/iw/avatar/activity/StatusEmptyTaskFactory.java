package iw.avatar.activity;

import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.NearbyStatusTask;
import iw.avatar.widget.AdapterFactory;

final class StatusEmptyTaskFactory
  implements AdapterFactory
{
  final StatusBaseActivity activity;

  StatusEmptyTaskFactory(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * An empty list asks for LATEST with no cursor. Otherwise access$400 supplies the first
   * argument. Result code 15 gets its own message.
   */
  @Override
  public final AsyncTaskBase createTask()
  {
    ActionTask task;
    if (this.activity.statuses.size() == 0)
      task = new NearbyStatusTask(this.activity, null, NearbyStatusTask.LATEST, this.activity.tabType);
    else
      task = new NearbyStatusTask(this.activity, StatusBaseActivity.access$400(this.activity), null, this.activity.tabType);
    task.setMessageForCode(Integer.valueOf(15), "暂无新动态");
    return task;
  }
}
