/*
 * Wraps a caller's callback for an avatar load, casting the raw result to CachedImage before
 * passing it on. A null callback simply drops the result.
 */
package app.avatar.model;

import iw.avatar.util.Callback;

final class ProfileCallbackAdapter implements Callback {

	final UserProfile owner;
	final Callback callback;

	ProfileCallbackAdapter(UserProfile owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object result) {
		// A result of any other type makes this cast throw ClassCastException.
		CachedImage image = (CachedImage) result;
		if(this.callback != null) {
			this.callback.onResult(image);
		}
	}
}
