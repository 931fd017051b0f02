/*
 * Comparator that orders CinemaItem values by distance, each distance taken relative to the
 * SlideMTimeCurCinemas held by the sort task.
 */
package iw.avatar.activity;

import java.util.Comparator;

import iw.avatar.math.MathUtil;
import app.avatar.model.CinemaItem;

final class DistanceComparator
  implements Comparator
{
  final CinemaSortTask task;

  DistanceComparator(CinemaSortTask task)
  {
    this.task = task;
  }

  @Override
  public final int compare(Object lhs, Object rhs)
  {
    CinemaItem local1 = (CinemaItem)lhs;
    CinemaItem local2 = (CinemaItem)rhs;
    // Per the Comparator contract used by Collections.sort in CinemaSortTask, a negative result
    // puts lhs before rhs.
    return MathUtil.sign(local1.getDistance(this.task.cinemas) - local2.getDistance(this.task.cinemas));
  }
}
