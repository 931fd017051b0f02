/*
 * Success handler of the bind task. It records the account text in the history adapter, then
 * forwards the result data to the caller's callback if one was given.
 */
package iw.avatar.widget.dialog.item;

import iw.avatar.util.Callback;

final class BindResultCallback implements Callback {

    BindResultCallback(BindConfirmClickListener outer) {
        this.outer = outer;
    }

    final BindConfirmClickListener outer;

    @Override
    public void onResult(Object data) {
        outer.historyAdapter.addHistoryItem(outer.emailView.getText().toString());
        if (outer.callback != null) {
            outer.callback.onResult(data);
        }
    }

}
