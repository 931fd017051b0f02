/*
 * Click listener that finishes the held BaseActivity on any click.
 */
package iw.avatar.activity;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;

  FinishClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
