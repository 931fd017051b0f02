/*
 * Slides its second child, the content row, in or out over 300 ms. opened takes the new state at
 * once, and animating stays set until onAnimationEnd clears it.
 */
package com.solsalio.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A handle over a content row; opening shows the row, closing slides it away. animating is set
 * while the slide runs.
 */
public final class CurtainLayout extends LinearLayout implements Animation.AnimationListener {
	boolean animating = false;
	boolean opened = true;

	public CurtainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isOpen() {
		return opened;
	}

	public void setOpen(boolean open) {
		View content = getChildAt(1);
		opened = open;
		animating = true;
		// Opening starts the content its own height below its place and moves it up, so a 120 px
		// row travels from 120 to 0; closing does the reverse.
		Animation slide = open ? new TranslateAnimation(0, 0, content.getHeight(), 0)
				: new TranslateAnimation(0, 0, 0, content.getHeight());
		slide.setDuration(300);
		slide.setAnimationListener(this);
		// The content is made visible first so a closing slide can be seen; it is hidden only when
		// the animation ends.
		content.setVisibility(View.VISIBLE);
		content.startAnimation(slide);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animating = false;
		getChildAt(1).setVisibility(opened ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
