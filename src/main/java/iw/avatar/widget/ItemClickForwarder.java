/*
 * Passes list item clicks to the wrapped listener, except clicks on the controller's footer row,
 * which handles its own clicks. With a null listener, every click is dropped.
 */
package iw.avatar.widget;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final LoadMoreController controller;
    private final AdapterView.OnItemClickListener listener;

    ItemClickForwarder(LoadMoreController controller, AdapterView.OnItemClickListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (view != controller.footer && listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
