/*
 * Redraws the movie tab's list when a task reports success; the adapter rereads its backing data,
 * and the result is ignored.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class MTimeMoviesRefresh
  implements Callback
{
  final FrontMTimeTabMovies activity;

  MTimeMoviesRefresh(FrontMTimeTabMovies activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.adapter.notifyDataSetChanged();
  }
}
