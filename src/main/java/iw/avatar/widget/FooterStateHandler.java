/*
 * Copies each loading change the footer reports into the controller's enabled flag. The value must
 * be a Boolean.
 */
package iw.avatar.widget;

import iw.avatar.util.Callback;

final class FooterStateHandler implements Callback {
    final LoadMoreController controller;

    FooterStateHandler(LoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object loading) {
        controller.enabled = ((Boolean) loading).booleanValue();
    }
}
