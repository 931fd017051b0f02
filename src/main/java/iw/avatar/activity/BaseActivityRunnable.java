/*
 * Runs the deferred UI work for a BaseActivity in a fixed order: first the image tip check, then
 * the current PopupQueue entry anchored on mContextView, and last processMessages.
 */
package iw.avatar.activity;

import iw.avatar.widget.dialog.PopupQueue;
import iw.avatar.widget.dialog.extra.TipManager;

final class BaseActivityRunnable
  implements Runnable
{
  final BaseActivity activity;

  BaseActivityRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    TipManager.showImageTipIfNeeded(this.activity);
    PopupQueue.getInstance().showCurrent(this.activity.mContextView, this.activity);
    this.activity.processMessages();
  }
}
