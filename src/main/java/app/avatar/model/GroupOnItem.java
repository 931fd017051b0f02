/*
 * GroupOn deal backed by a JGroupOnActivity record. parseFields derives expiry text, a discount
 * figure and a list of GroupOnLocation entries after construction from a base record and after
 * loadDetails. Coordinates from the earlier record are carried over when loadDetails swaps in a
 * parsed one.
 */
package app.avatar.model;

import iw.avatar.math.MathUtil;
import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.groupon.JBaseGroupOnActivity;
import iw.avatar.model.json.groupon.JGroupLoc;
import iw.avatar.model.json.groupon.JGroupOnActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GroupOnItem extends ActivityItem {
	
	private JGroupOnActivity activity;
	private String expireText;
	private double discount;
	private List locations;

	public GroupOnItem() {
		super(ContentSource.GroupOn);
	}

	public GroupOnItem(int dealid) {
		super(ContentSource.GroupOn);
		activity = new JGroupOnActivity(dealid);
	}
	
	public GroupOnItem(JBaseGroupOnActivity n) {
		super(ContentSource.GroupOn);
		activity = new JGroupOnActivity(n);
		parseFields();
	}

	@Override
	protected final JMActivity getActivity() {
		return activity;
	}

	@Override
	protected final void setActivity(JMActivity activity) {
		JGroupOnActivity newAct = (JGroupOnActivity)activity;
		// Copies la and lo from the record being replaced, so the coordinates survive loading
		// details.
		newAct.la = this.activity.la;
		newAct.lo = this.activity.lo;
		this.activity = newAct;
	}
	
	@Override
	public final String getSmallPicUrl() {
		return activity.pic_url;
	}

	@Override
	public final void loadDetails() {
		super.loadDetails();
		parseFields();
	}

	private void parseFields() {
		// Any exception stops parsing and leaves the remaining derived fields as they were.
		try {
			expireText = FormatUtils.formatFullDate(activity.expireTime);
			// A zero current price gives a discount of 0 without dividing.
			if(MathUtil.sign(activity.currentPrice) == 0)
				discount = 0;
			else
				discount = Math.round(activity.currentPrice / activity.origPrice * 100.0) / 10.0F;
			locations = new ArrayList();
			if(activity.address != null) { 
				for(JGroupLoc l: activity.address) {
					locations.add(new GroupOnLocation(l));
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final String getLargePicUrl() {
		return activity.pic_url;
	}

	@Override
	public final int getId() {
		return activity.dealid;
	}

	@Override
	public final String getTel() {
		return null;
	}

	@Override
	public final boolean equals(Object obj) {
		return obj.getClass() == getClass() && ((GroupOnItem)obj).activity.dealid == this.activity.dealid;
	}

	@Override
	public final String getTitle() {
		String title = activity.title;
		if(title == null || title.length() <= 40)
			return title;
		int idx1, idx2;
		// Titles over 40 characters are cut at the later of the first full-width comma and the
		// first full-width parenthesis found from index 15. For example, a comma at 20 and a
		// parenthesis at 30 keep the first 30 characters; with neither, the title is kept whole.
		idx1 = title.indexOf('，', 15);
		idx2 = title.indexOf('（', 15);
		idx1 = Math.max(idx1, idx2);
		if(idx1 > 0)
			title = title.substring(0, idx1);
		return title;
	}
	
	public final String getFullTitle() {
		return activity.title;
	}
	
	public final boolean isExpired() {
		try {
			// Any failure, such as a missing expiry time, counts as not expired.
			return activity.expireTime.compareTo(new Date()) < 0;
		} catch (Exception e) {
			return false;
		}
	}
	
	public final String getDesc() {
		return activity.desc;
	}
	
	public final String getSiteName() {
		return activity.sitename;
	}
	
	public final double getOrigPrice() {
		return activity.origPrice;
	}
	
	public final double getCurrentPrice() {
		return activity.currentPrice;
	}
	
	public final String getDiscountText() {
		return "" + Math.round(discount * 10.0) / 10.0F;
	}
	
	public final String getExpireText() {
		return expireText;
	}
	
	public final List getLocations() {
		return locations;
	}

	@Override
	public final Location getLocation() {
		return new Location(activity.lo, activity.la);
	}

	@Override
	public final String getAddress() {
		return null;
	}
}
