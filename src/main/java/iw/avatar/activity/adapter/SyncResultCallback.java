/*
 * Rechecks the sync box once a bind dialog reports back, which runs SyncCheckListener again with
 * true; the result object is ignored.
 */
package iw.avatar.activity.adapter;

import iw.avatar.util.Callback;

final class SyncResultCallback implements Callback {

    final SyncCheckListener owner;

    SyncResultCallback(SyncCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object object) {
        owner.checkBox.setChecked(true);
    }
    
}
