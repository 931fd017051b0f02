/*
 * Animation listener that makes its target view visible when an animation ends, and ignores start
 * and repeat events.
 */
package com.solsalio.download;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener
  implements Animation.AnimationListener
{
  private final View target;

  VisibilityAnimationListener(View paramView)
  {
    this.target = paramView;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // This runs after the last frame, so the view becomes VISIBLE only once the whole animation
    // has played.
    this.target.setVisibility(View.VISIBLE);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
