package iw.avatar.widget.dialog;

import android.view.View;

/**
 * Shows the popup once the view has a window token, polling every 100 ms for up to 2 seconds.
 */
final class AutoDismissRunnable implements Runnable {
    final BasePopup popup;
    final View view;
    int remainingTime;

    AutoDismissRunnable(BasePopup popup, View view) {
        this.popup = popup;
        this.view = view;
        remainingTime = 2000;
    }

    @Override
    public void run() {
        // Showing goes through show(view), so each subclass's own placement applies.
        if (view.getWindowToken() != null) {
            popup.show(view);
        } else {
            // Starting from 2000 and taking 100 each time, it runs at most 21 times: the first
            // post plus 20 delayed retries. After that it stops, so a later show starts anew.
            remainingTime -= 100;
            if (remainingTime >= 0) {
                popup.handler.postDelayed(popup.dismissRunnable, 100);
            } else {
                popup.dismissRunnable = null;
            }
        }
    }
}
