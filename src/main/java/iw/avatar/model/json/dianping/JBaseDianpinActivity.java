/*
 * Base Dianping shop model shared by the XDJ, simple and full shop types; JDianpinActivity's copy
 * constructors read exactly these fields from it.
 */
package iw.avatar.model.json.dianping;

import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.Optional;

public class JBaseDianpinActivity extends JMActivity {
	private static final long serialVersionUID = 1L;
	public int shop_id;
	public String name;
	public String image_url;
	public String tags;
	public int starlevel;
	public int averagecost;
	public double longitude;
	public double latitude;
	@Optional
	public int has_discounts;
	public JBaseDianpinActivity() {
	}
	
}
