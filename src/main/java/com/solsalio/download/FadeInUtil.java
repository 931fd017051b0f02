/*
 * Fades a view in from fully transparent to opaque over 1000 ms. A listener then sets the view
 * VISIBLE when the animation ends.
 */
package com.solsalio.download;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class FadeInUtil
{
  public static void fadeIn(View paramView)
  {
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    localAlphaAnimation.setDuration(1000L);
    localAlphaAnimation.setStartTime(200L);
    // The listener leaves start and repeat events alone and acts only at the end of the fade.
    VisibilityAnimationListener localVisibilityAnimationListener = new VisibilityAnimationListener(paramView);
    localAlphaAnimation.setAnimationListener(localVisibilityAnimationListener);
    paramView.startAnimation(localAlphaAnimation);
  }
}
