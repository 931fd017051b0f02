/*
 * Base group-buy deal model with id, title, links, current and original price, expiry and site
 * name; la and lo carry its position and are marked Optional.
 */
package iw.avatar.model.json.groupon;

import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.Optional;

import java.util.Date;

public class JBaseGroupOnActivity extends JMActivity {
	private static final long serialVersionUID = 1L;
	public int dealid;
	public String title;
	public String pic_url;
	public String info_url;
	public double currentPrice;
	public double origPrice;
	public Date expireTime;
	public String sitename;
	@Optional
	public double la;
	@Optional
	public double lo;

	public JBaseGroupOnActivity() {
	}
}
