package iw.avatar.activity;

import iw.avatar.util.Callback;

final class LoadDataListener
  implements Callback
{
  final SlideBaseMActivity activity;

  LoadDataListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The position is looked up from maidRef.itemId before busy is cleared and openAdjacent(1) run, so both
   * use it.
   */
  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.position = this.activity.indexOfId(this.activity.maidRef.itemId);
    this.activity.busy = false;
    this.activity.openAdjacent(1);
  }
}
