/*
 * One page of XDJ shop results: the shops, whether more exist, and a session id.
 */
package iw.avatar.model.json.dianping;

import iw.avatar.model.json.JsonModel;
import iw.avatar.model.json.Optional;

public class JXDJResult implements JsonModel {
	public boolean has_more;
	public JDianpinXDJ[] shop_list;
	@Optional
	public String session_id;
	public JXDJResult() {
	}
	
}
