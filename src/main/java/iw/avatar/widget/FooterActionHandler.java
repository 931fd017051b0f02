/*
 * Runs after each footer load. It refreshes the controller's adapter, then calls primaryAction on
 * success or secondaryAction on failure. The value must be a Boolean, as LoadMoreFooter sends.
 */
package iw.avatar.widget;

import iw.avatar.util.Callback;

final class FooterActionHandler implements Callback {
    final LoadMoreController controller;

    FooterActionHandler(LoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object success) {
        controller.adapter.notifyDataSetChanged();
        Callback action = ((Boolean) success).booleanValue() ? controller.primaryAction : controller.secondaryAction;
        if (action != null) {
            action.onResult(success);
        }
    }
}
