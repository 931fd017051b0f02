/*
 * Ends the detail page's loading state. When the spinner animation finishes, it hides the progress
 * image and shows the scroll view, looking both up again by resource name in the owner's
 * container.
 */
package com.solsalio.View;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.solsalio.download.ResourceUtils;

final class LoadAnimationListener implements Animation.AnimationListener {
	final AppDetailPage owner;

	LoadAnimationListener(AppDetailPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ImageView progressView = (ImageView) owner.container.findViewById(ResourceUtils.getId("exchange_pb"));
		progressView.setVisibility(View.GONE);

		ScrollView scrollView = (ScrollView) owner.container.findViewById(ResourceUtils.getId("exchange_ScrollView"));
		scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Start and repeat events need no action; content shows only at the end.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
