package iw.avatar.activity;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.NearbyStatusTask;
import iw.avatar.widget.AdapterFactory;

final class ListTaskFactory
  implements AdapterFactory
{
  final StatusBaseActivity activity;

  ListTaskFactory(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Each call builds a new task with a null first argument and getLastDate as the second.
   */
  @Override
  public final AsyncTaskBase createTask()
  {
    return new NearbyStatusTask(this.activity, null, StatusBaseActivity.getLastDate(this.activity), (this.activity.tabType + 1) % 3);
  }
}
