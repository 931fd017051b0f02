/*
 * Douban event detail model adding price, position, phone, posters, area and introduction.
 */
package iw.avatar.model.json.douban;

import iw.avatar.model.json.Optional;

public class JDoubanActivity extends JBaseDoubanActivity {
	private static final long serialVersionUID = 1L;
	@Optional
	public String price;
	public double longitude;
	public double latitude;
	@Optional
	public String tel;
	public String poster_url;
	public String area_name;
	public String introduction;
	public String lposter_url;
	public JDoubanActivity() {
	}
	/**
	 * Copies the inherited source and the seven base event fields; the detail fields stay null or
	 * zero until set separately.
	 */
	public JDoubanActivity(JBaseDoubanActivity activity) {
		source = activity.source;
		event_type = activity.event_type;
		event_id = activity.event_id;
		endtime = activity.endtime;
		starttime = activity.starttime;
		sposter_url = activity.sposter_url;
		address = activity.address;
		event_name = activity.event_name;
	}
}
