/*
 * Contract for a popup that PopupQueue can show against a view and context, query, dismiss and
 * watch for dismissal.
 */
package iw.avatar.widget.dialog;

import android.content.Context;
import android.view.View;

public interface Popable {
	public void show(View view, Context context);

	public boolean isShowing();

	public void setOnDismissCallback(OnDismissCallback o);

	public void dismiss();
}
