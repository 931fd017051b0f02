/*
 * Click handler on the popup content that starts the stored intent from the popup's context and
 * then dismisses the popup.
 */
package iw.avatar.widget.dialog.extra;

import android.content.Intent;
import android.view.View;

final class LaunchClickListener implements View.OnClickListener {

    final AnchoredPopup popup;
    final Intent intent;

    LaunchClickListener(AnchoredPopup popup, Intent intent) {
        this.popup = popup;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        popup.context.startActivity(intent);
        popup.dismiss();
    }
}
