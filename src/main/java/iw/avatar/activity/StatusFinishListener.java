/*
 * Callback that finishes the held StatusActivity on any result.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class StatusFinishListener
  implements Callback
{
  final StatusActivity activity;

  StatusFinishListener(StatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    this.activity.finish();
  }
}
