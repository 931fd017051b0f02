/*
 * Chains page animations in PageScrollView: when the hide animation ends, the target view is set
 * to gone, and the next view, if there is one, starts the scroll view's enter animation.
 */
package iw.avatar.widget;

import android.view.View;
import android.view.animation.Animation;

import iw.avatar.widget.anim.AnimationListenerAdapter;

final class ScrollHideAnimationListener extends AnimationListenerAdapter {
    final int index;
    final View next;
    final PageScrollView scrollView;
    final View target;

    ScrollHideAnimationListener(PageScrollView pageScrollView, View view, View view2, int i) {
        scrollView = pageScrollView;
        target = view;
        next = view2;
        index = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the hidden view also stops taking layout space.
        target.setVisibility(8);
        if (next != null) {
            next.startAnimation(scrollView.enterAnimation);
        } else {
            // With no next view, scrolls to the index and then allows the next page animation.
            scrollView.postScrollToPage(index);
            scrollView.canAnimate = true;
        }
    }
}
