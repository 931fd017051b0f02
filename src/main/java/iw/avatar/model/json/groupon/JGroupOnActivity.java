/*
 * Group-buy deal detail adding a description and location list, built empty, from a base deal, or
 * from a deal id alone.
 */
package iw.avatar.model.json.groupon;

public class JGroupOnActivity extends JBaseGroupOnActivity {
	private static final long serialVersionUID = 1L;
	public String desc;
	public JGroupLoc[] address;
	public JGroupOnActivity() {
	}
	public JGroupOnActivity(JBaseGroupOnActivity activity) {
		dealid = activity.dealid;
		title = activity.title;
		pic_url = activity.pic_url;
		info_url = activity.info_url;
		currentPrice = activity.currentPrice;
		origPrice = activity.origPrice;
		expireTime = activity.expireTime;
		sitename = activity.sitename;
		la = activity.la;
		lo = activity.lo;
	}
	/**
	 * Only dealid is set; every other field keeps its default null or zero.
	 */
	public JGroupOnActivity(int dealid) {
		super();
		this.dealid = dealid;
	}
}
