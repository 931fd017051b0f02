package iw.avatar.sync;

import iw.avatar.util.Callback;

/**
 * A background thread that reports its result to an optional callback, on its own thread.
 */
public class BaseTask extends Thread {

	protected Callback onSuccessCallback;

	public BaseTask setSuccessCallback(Callback callback) {
		onSuccessCallback = callback;
		return this;
	}
}
