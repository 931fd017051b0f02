/*
 * Full Dianping shop model, filled directly or copied from a narrower shop type. Typed
 * constructors delegate to the base copy first, then copy the extra fields their source declares;
 * fields the source lacks stay null or zero.
 */
package iw.avatar.model.json.dianping;

public class JDianpinActivity extends JBaseDianpinActivity {
	private static final long serialVersionUID = 1L;
	public String area_name;
	public String mimage_url;
	public String cook_style;
	public String address;
	public int area;
	public String tel;
	public String description;
	public int score1;
	public int score2;
	public int score3;
	public JDianpingSpecialFood[] special_food;
	public String hours;
	public String recommend;
	public Discount[] discounts;
	public String businfo;
	public JDianpinActivity() {
	}
	/**
	 * Copies the nine base fields only; every field declared in this class keeps its default.
	 */
	public JDianpinActivity(JBaseDianpinActivity activity) {
		shop_id = activity.shop_id;
		name = activity.name;
		image_url = activity.image_url;
		tags = activity.tags;
		starlevel = activity.starlevel;
		averagecost = activity.averagecost;
		longitude = activity.longitude;
		latitude = activity.latitude;
		has_discounts = activity.has_discounts;
	}
	public JDianpinActivity(JDianpinXDJ xdj) {
		// The cast selects the base-copy overload; without it this call would resolve to this same
		// constructor.
		this((JBaseDianpinActivity)xdj);
		cook_style = xdj.cook_style;
		mimage_url = xdj.mimage_url;
		area_name = xdj.area_name;
		address = xdj.address;
		tel = xdj.tel;
		description = xdj.description;
		recommend = xdj.recommend;
	}
	public JDianpinActivity(JSimpleDianpinActivity activity) {
		this((JBaseDianpinActivity)activity);
		address = activity.address;
		tel = activity.tel;
		score1 = activity.score1;
		score2 = activity.score2;
		score3 = activity.score3;
		description = activity.description;
	}
}
