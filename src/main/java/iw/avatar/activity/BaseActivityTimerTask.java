/*
 * Calls BaseActivity.timerProcessing on each Timer tick, on the Timer's own thread rather than the
 * UI thread.
 */
package iw.avatar.activity;

import java.util.TimerTask;

final class BaseActivityTimerTask extends TimerTask
{
  final BaseActivity activity;

  BaseActivityTimerTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.timerProcessing();
  }
}
