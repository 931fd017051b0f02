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
   * An empty list asks for FAR_FUTURE with no cursor. Otherwise getFirstDate supplies the first
   * argument. Result code 15 gets its own message.
   */
  @Override
  public final AsyncTaskBase createTask()
  {
    ActionTask task;
    if (this.activity.statuses.size() == 0)
      task = new NearbyStatusTask(this.activity, null, NearbyStatusTask.FAR_FUTURE, (this.activity.tabType + 1) % 3);
    else
      task = new NearbyStatusTask(this.activity, StatusBaseActivity.getFirstDate(this.activity), null, (this.activity.tabType + 1) % 3);
    task.setMessageForCode(Integer.valueOf(15), "暂无新动态");
    return task;
  }
}
