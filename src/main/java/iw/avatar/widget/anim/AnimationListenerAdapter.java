/*
 * Gives all three animation callbacks empty bodies, so a subclass overrides only the ones it
 * needs.
 */
package iw.avatar.widget.anim;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
