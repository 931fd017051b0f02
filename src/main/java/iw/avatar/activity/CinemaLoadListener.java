/*
 * Callback that ignores its result and asks the held SlideMTimeCinema to fill its data through
 * fillData.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class CinemaLoadListener
  implements Callback
{
  final SlideMTimeCinema cinema;

  CinemaLoadListener(SlideMTimeCinema cinema)
  {
    this.cinema = cinema;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.cinema.fillData();
  }
}
