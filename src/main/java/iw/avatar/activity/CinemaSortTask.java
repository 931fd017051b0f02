/*
 * Background task that builds a GroupedPlaceAdapter over the cinema list of a SlideMTimeCurCinemas
 * and sorts that list by distance. Once done, it hands control to the success handler.
 */
package iw.avatar.activity;

import java.util.Collections;

import app.avatar.model.GroupedPlaceAdapter;
import iw.avatar.task.AsyncTaskBase;

final class CinemaSortTask extends AsyncTaskBase
{
  final SlideMTimeCurCinemas cinemas;

  public CinemaSortTask(SlideMTimeCurCinemas cinemas, BaseActivity activity)
  {
    super(activity);
    this.cinemas = cinemas;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // setRecords receives cinemaList before Collections.sort reorders that same list in place.
    this.cinemas.groupList = new GroupedPlaceAdapter(this.mContext);
    this.cinemas.groupList.setRecords(this.cinemas.cinemaList);
    Collections.sort(this.cinemas.cinemaList, new DistanceComparator(this));
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // doInBackground always returns null, so the cast to Void holds. The success handler runs
    // before the base class's post-execute step.
    Void localVoid = (Void)result;
    if (this.successHandler != null)
      this.successHandler.onResult(localVoid);
    super.onPostExecute(localVoid);
  }
}
