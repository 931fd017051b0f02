/*
 * When a task reports success, both adapters of the cinema screen are notified, so each list
 * redraws from its current data.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MTimeCinemasRefresh
  implements Callback
{
  final FrontMTimeCinemas activity;

  MTimeCinemasRefresh(FrontMTimeCinemas activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.cinemaAdapter.notifyDataSetChanged();
    this.activity.expandableAdapter.notifyDataSetChanged();
  }
}
