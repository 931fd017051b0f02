/*
 * Callback that finishes the SlideMTimeCinema it holds, whatever result it receives.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class CinemaFinishListener
  implements Callback
{
  final SlideMTimeCinema cinema;

  CinemaFinishListener(SlideMTimeCinema cinema)
  {
    this.cinema = cinema;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.cinema.finish();
  }
}
