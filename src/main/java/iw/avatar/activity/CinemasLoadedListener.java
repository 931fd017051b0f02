/*
 * Callback that installs both adapters on a SlideMTimeCurCinemas once its cinemas are loaded: a
 * ShopListAdapter over cinemaList and an ExpandableShopAdapter over groupList. It then updates the
 * title.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;
import iw.avatar.activity.adapter.ExpandableShopAdapter;
import iw.avatar.activity.adapter.ShopListAdapter;

final class CinemasLoadedListener
  implements Callback
{
  final SlideMTimeCurCinemas cinemas;

  CinemasLoadedListener(SlideMTimeCurCinemas cinemas)
  {
    this.cinemas = cinemas;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.cinemas.cinemaAdapter = new ShopListAdapter(this.cinemas, this.cinemas.cinemaList);
    this.cinemas.cinemaListView.setAdapter(this.cinemas.cinemaAdapter);
    // groupList is the GroupedPlaceAdapter that CinemaSortTask builds in its background step.
    this.cinemas.groupAdapter = new ExpandableShopAdapter(this.cinemas, this.cinemas.groupList);
    this.cinemas.groupListView.setAdapter(this.cinemas.groupAdapter);
    SlideMTimeCurCinemas.updateTitle(this.cinemas);
  }
}
