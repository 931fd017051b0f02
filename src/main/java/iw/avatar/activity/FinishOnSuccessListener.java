/*
 * Callback that closes the feedback activity when called, whatever result it is given.
 */
package iw.avatar.activity;

import iw.avatar.util.Callback;

final class FinishOnSuccessListener implements Callback {

	final FeedBackActivity activity;
	
	 FinishOnSuccessListener(FeedBackActivity feedbackactivity) {
		activity = feedbackactivity;
	}

	public final void onResult(Object result) {
		activity.finish();
	}

}
