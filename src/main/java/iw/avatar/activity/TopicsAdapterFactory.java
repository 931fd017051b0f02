/*
 * Supplies a new GetTopicsTask for the topics screen on each createTask call, so every load runs
 * its own task instance.
 */
package iw.avatar.activity;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.GetTopicsTask;
import iw.avatar.widget.AdapterFactory;

final class TopicsAdapterFactory
  implements AdapterFactory
{
  final FrontTopicsActivity activity;

  TopicsAdapterFactory(FrontTopicsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final AsyncTaskBase createTask()
  {
    return new GetTopicsTask(this.activity);
  }
}
