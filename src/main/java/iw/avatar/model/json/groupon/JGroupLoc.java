/*
 * One deal location: address, phone and la/lo coordinates, listed in JGroupOnActivity.address.
 */
package iw.avatar.model.json.groupon;

import iw.avatar.model.json.JsonModel;

public class JGroupLoc implements JsonModel {
	private static final long serialVersionUID = 1L;
	public String address;
	public String tel;
	public double la;
	public double lo;
	public JGroupLoc() {
	}
	
}
