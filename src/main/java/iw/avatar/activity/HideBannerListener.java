package iw.avatar.activity;

import iw.avatar.util.Callback;

final class HideBannerListener
  implements Callback
{
  final SlideBaseMActivity activity;

  HideBannerListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Acts only when the result equals 15. It then hides the footer (8 is View.GONE) before
   * clearing firstLoad.
   */
  @Override
  public final void onResult(Object paramObject)
  {
    if (paramObject.equals(Integer.valueOf(15)))
    {
      this.activity.loadMoreFooter.setVisibility(8);
      this.activity.firstLoad = false;
    }
  }
}
