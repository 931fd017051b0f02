/*
 * Wraps one GroupOn address record, exposing its phone, its address and a Location built once from
 * its lo and la values.
 */
package app.avatar.model;

import iw.avatar.location.Location;
import iw.avatar.model.json.groupon.JGroupLoc;

public final class GroupOnLocation {
	
	private JGroupLoc loc;
	private Location location;
	
	public GroupOnLocation(JGroupLoc gloc) {
		loc = gloc;
		location = new Location(loc.lo, loc.la);
	}

	public final String getTel() {
		return loc.tel;
	}

	public final String getAddress() {
		return loc.address;
	}
	
	public final Location getLocation() {
		return location;
	}
}
