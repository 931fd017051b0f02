/*
 * Acts as the callback for a successful geocode. onResult ignores its argument and asks the owning
 * AddressManager to broadcast the changes between the earlier fix and the target fix that was
 * being geocoded.
 */
package iw.avatar.location;

import iw.avatar.util.Callback;

final class AddressCallback implements Callback {
    final AddressManager owner;
    final Location location;
    final Location target;

    AddressCallback(AddressManager owner, Location location, Location location1) {
        this.owner = owner;
        this.location = location;
        target = location1;
    }

    public final void onResult(Object obj) {
        owner.broadcastChanges(location, target);
    }
}
