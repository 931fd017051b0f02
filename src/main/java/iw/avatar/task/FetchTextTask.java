/*
 * Asks the server for a short URL of the given text in the background, with a progress dialog. The
 * trimmed reply is read afterwards through getResultText().
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiRequests;

public final class FetchTextTask extends ActionTask {
	private String text;
	private String result;

	public FetchTextTask(BaseActivity context, String label) {
		super(context);
		
		this.text = label;
		this.setShowProgessDialog( true );
		this.setup();
	}
	
	public final String getResultText(){
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Null or empty input returns -1 without a request, and the result stays null.
		if (text != null && text.length() != 0) {
			result = ApiRequests.getShortUrl(mContext, text);
			if (result == null)
				return -1;
			else {
				result = result.trim();
				return 1;
			}
		}
		return -1;
	}	
}
