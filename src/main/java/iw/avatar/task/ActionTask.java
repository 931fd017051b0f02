package iw.avatar.task;

import android.content.Context;

import iw.avatar.c.AvatarException;
import iw.avatar.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * A task whose result code picks a toast from its code-to-message map and then the success
 * handler (1, or 2 for a short last page) or the fail handler (any other code).
 */
public abstract class ActionTask extends AsyncTaskBase {

	private Map resultMessages = new HashMap();

	public ActionTask(Context context) {
		super(context);
	}

	public final void setResultMessage(int code, String message) {
		resultMessages.put(Integer.valueOf(code), message);
	}

	public final void addResultMessage(int code, String message) {
		setResultMessage(code, message);
	}

	public final void setSuccessMessage(int code, String message) {
		setResultMessage(code, message);
	}

	public final void setSuccessToast(int code, String message) {
		setResultMessage(code, message);
	}

	public final void setMessageForCode(int code, String message) {
		setResultMessage(code, message);
	}

	public final void setParams(int params) {
	}

	public final void setFlags(int flags) {
	}

	protected final void configure() {
	}

	protected final void initDefaults() {
	}

	protected final void setup() {
	}

	/**
	 * An exception result counts with its code; any other non-Integer result counts as -1.
	 */
	private static int getResultCode(Object result) {
		if (result instanceof Integer)
			return ((Integer) result).intValue();
		if (result instanceof AvatarException)
			return ((AvatarException) result).getCode();
		return -1;
	}

	@Override
	protected void onPostExecute(Object result) {
		int code = getResultCode(result);
		String message = (String) resultMessages.get(Integer.valueOf(code));
		// Without a message for the code, a server error shows the fail (-1) message, else the
		// server's own message.
		if (message == null && result instanceof AvatarException)
			message = (String) resultMessages.get(Integer.valueOf(-1));
		if (message == null && result instanceof AvatarException)
			message = ((AvatarException) result).getMessage();
		if (message != null && message.length() > 0)
			CustomToast.makeText(mContext, message).show();
		if (code == 1 || code == 2) {
			if (successHandler != null)
				successHandler.onResult(result);
		} else if (failHandler != null) {
			failHandler.onResult(Integer.valueOf(code));
		}
		super.onPostExecute(result);
	}
}
