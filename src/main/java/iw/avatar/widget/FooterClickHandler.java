/*
 * Click listener that asks the controller's listener for a new task, keeps it in primaryListener,
 * and starts it on the controller's footer. With no listener, clicks do nothing.
 */
package iw.avatar.widget;

import android.view.View;

final class FooterClickHandler implements View.OnClickListener {
    final LoadMoreController controller;

    FooterClickHandler(LoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (controller.listener != null) {
            controller.primaryListener = controller.listener.createTask();
            controller.footer.load(controller.primaryListener);
        }
    }
}
