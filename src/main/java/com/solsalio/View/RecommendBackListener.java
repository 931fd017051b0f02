/*
 * Closes the page's screen on click; page.context must be an Activity for the cast to work.
 */
package com.solsalio.View;

import android.app.Activity;
import android.view.View;

final class RecommendBackListener implements View.OnClickListener {
	final RecommendPage page;

	RecommendBackListener(RecommendPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		((Activity) page.context).finish();
	}
}
