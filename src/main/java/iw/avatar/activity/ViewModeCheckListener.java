/*
 * Switches the list of a SlideBaseMActivity between the comment adapter when checked and the empty
 * adapter when unchecked, and keeps the load-more footer in step.
 */
package iw.avatar.activity;

import android.view.View;
import android.widget.CompoundButton;

final class ViewModeCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SlideBaseMActivity activity;

  ViewModeCheckListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // autoFetch is one-shot: the first checked change clicks the footer to start a load, then
      // the flag is cleared so later checks do not.
      if (this.activity.autoFetch)
      {
        this.activity.loadMoreFooter.performClick();
        this.activity.autoFetch = false;
      }
      // The footer reappears only while firstLoad is true; HideBannerListener clears it on result
      // 15.
      if (this.activity.firstLoad)
        this.activity.loadMoreFooter.setVisibility(View.VISIBLE);
      this.activity.listview.setAdapter(this.activity.commentAdapter);
      this.activity.commentAdapter.notifyDataSetChanged();
    }
    else
    {
      // 8 is View.GONE, so the footer is hidden whenever the empty adapter is shown.
      this.activity.loadMoreFooter.setVisibility(8);
      this.activity.listview.setAdapter(this.activity.emptyAdapter);
      this.activity.emptyAdapter.notifyDataSetChanged();
    }
    // Both branches end by selecting position 1 of whichever adapter is now set.
    this.activity.listview.setSelection(1);
  }
}
