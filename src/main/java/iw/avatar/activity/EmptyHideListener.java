/*
 * Callback that hides the footer loader of a StatusBaseActivity when the result equals 15. For any
 * other or null result, it leaves the footer alone.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class EmptyHideListener
  implements Callback
{
  final StatusBaseActivity activity;

  EmptyHideListener(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    if ((paramObject != null) && (paramObject.equals(Integer.valueOf(15))))
    {
      // 8 is View.GONE; the null check above keeps equals from running on a null result.
      this.activity.footerLoader.setVisibility(8);
    }
  }
}
