package iw.avatar.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import iw.avatar.util.Callback;
import iw.avatar.widget.ProgressAlertDialog;

/**
 * Base of the app's background tasks: an optional progress dialog while the task runs, and the
 * success, fail and finally handlers. doInBackground returns a result code (1 ok, 15 empty, -1
 * fail, -100 interrupted) or the ServerException that ended the request.
 */
public abstract class AsyncTaskBase extends AsyncTask {

	protected Context mContext;
	protected Callback successHandler;
	protected Callback failHandler;
	protected Callback finallyHandler;
	boolean mFinishActivityOnCancel = false;
	private boolean showProgressDialog = false;
	private String loadingMessage = "正在加载，请稍候...";
	private ProgressAlertDialog progressDialog;

	public AsyncTaskBase(Context context) {
		mContext = context;
	}

	public final void setShowProgessDialog(boolean show) {
		showProgressDialog = show;
	}

	public final void setFinishActivityOnCancel(boolean finish) {
		mFinishActivityOnCancel = finish;
	}

	public final void setLoadingMessage(String message) {
		loadingMessage = message;
	}

	public final AsyncTaskBase setOnExecuteSuccessHandler(Callback handler) {
		successHandler = handler;
		return this;
	}

	public final AsyncTaskBase setOnExecuteFailHander(Callback handler) {
		failHandler = handler;
		return this;
	}

	public final AsyncTaskBase setOnFinallyHander(Callback handler) {
		finallyHandler = handler;
		return this;
	}

	/**
	 * Finishes the task's context when it is an activity.
	 */
	protected final void finishContext() {
		if (mContext instanceof Activity)
			((Activity) mContext).finish();
	}

	protected final boolean isInterrupt() {
		return isCancelled();
	}

	@Override
	protected void onPreExecute() {
		if (showProgressDialog && (mContext instanceof Activity)
				&& !((Activity) mContext).isFinishing()) {
			progressDialog = new ProgressAlertDialog(mContext);
			progressDialog.setMessage(loadingMessage);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new CancelFinishListener(this));
			progressDialog.show();
		}
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			progressDialog = null;
		}
	}

	/**
	 * Closes the progress dialog and runs the finally handler. Subclasses report success or
	 * failure to their handlers themselves.
	 */
	@Override
	protected void onPostExecute(Object result) {
		dismissProgressDialog();
		if (finallyHandler != null)
			finallyHandler.onResult(result);
	}

	@Override
	protected void onCancelled() {
		dismissProgressDialog();
	}
}
