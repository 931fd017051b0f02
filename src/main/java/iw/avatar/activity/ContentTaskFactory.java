/*
 * AdapterFactory that builds a fresh ActivityCommentTask on each createTask call. Each task is
 * keyed by the site and itemId of the activity's maidRef at that moment.
 */
package iw.avatar.activity;

import iw.avatar.task.ActivityCommentTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.widget.AdapterFactory;

final class ContentTaskFactory
  implements AdapterFactory
{
  final SlideBaseMActivity activity;

  ContentTaskFactory(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final AsyncTaskBase createTask()
  {
    ActivityCommentTask aact = new ActivityCommentTask(this.activity, this.activity.maidRef.site, this.activity.maidRef.itemId);
    return aact;
  }
}
