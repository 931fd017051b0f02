/*
 * Animation-end hook that carries a page index from its creator into PageScrollView's
 * postScrollToPage call.
 */
package iw.avatar.widget;

import android.view.animation.Animation;

import iw.avatar.widget.anim.AnimationListenerAdapter;

final class ScrollAnimationListener extends AnimationListenerAdapter {
    /**
     * Page index captured at construction and passed on unchanged.
     */
    final int index;
    final PageScrollView scrollView;

    ScrollAnimationListener(PageScrollView pageScrollView, int i) {
        scrollView = pageScrollView;
        index = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Scrolls once the animation ends, then allows the next page animation.
        scrollView.postScrollToPage(index);
        scrollView.canAnimate = true;
    }
}
