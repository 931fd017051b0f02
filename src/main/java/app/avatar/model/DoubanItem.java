/*
 * Douban activity backed by a JDoubanActivity record. updateFields derives start text, end text
 * and venue type from that record. It runs after construction from a base record and again after
 * every loadDetails call, so the derived fields follow the swapped-in record.
 */
package app.avatar.model;

import android.text.Html;

import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.VenueType;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.douban.JBaseDoubanActivity;
import iw.avatar.model.json.douban.JDoubanActivity;

public final class DoubanItem extends ActivityItem {

	private JDoubanActivity activity;
	private String startText;
	private VenueType eventType;
	private String endText; 
	
	/**
	 * Shell item with only the event id; its derived fields stay null until loadDetails runs.
	 */
	public DoubanItem(int event_id) {
		super(ContentSource.Douban);
		activity = new JDoubanActivity();
		activity.event_id = event_id;
	}
	
	public DoubanItem(JBaseDoubanActivity n) {
		super(ContentSource.Douban);
		activity = new JDoubanActivity(n);
		updateFields();
	}

	@Override
	protected final JMActivity getActivity() {
		return activity;
	}
	
	@Override
	protected final void setActivity(JMActivity activity) {
		this.activity = (JDoubanActivity)activity;
	}
	
	@Override
	public final String getSmallPicUrl() {
		return activity.sposter_url;
	}
	
	@Override
	public final void loadDetails() {
		super.loadDetails();
		updateFields();
	}
	
	private void updateFields() {
		startText = FormatUtils.reformatDate(activity.starttime);
		endText = FormatUtils.reformatDate(activity.endtime);
		eventType = VenueType.fromLabel(activity.event_type);
	}

	@Override
	public final String getLargePicUrl() {
		return activity.lposter_url;
	}

	@Override
	public final int getId() {
		return activity.event_id;
	}

	@Override
	public final String getTel() {
		return activity.tel;
	}	

	@Override
	public final boolean equals(Object obj) {
		// Equality is by event id only.
		return obj.getClass() == getClass() && ((DoubanItem)obj).activity.event_id == this.activity.event_id;
	}

	@Override
	public final String getTitle() {
		return activity.event_name;
	}
	
	public final String getPrice() {
		return activity.price;
	}

	public final String getDateRange() {
		// Two-line range built from the derived start and end text.
		return startText + "  至\n " + endText;
	}
	
	public final String getStartText() {
		return startText;
	}
		
	/**
	 * Strips HTML markup from the event name.
	 */
	public final String getPlainTitle() {
		return Html.fromHtml(activity.event_name).toString();
	}

	public final String getIntroText() {
		// Newlines become <br/> before HTML parsing, which would otherwise collapse them, so line
		// breaks survive in the plain text.
		return activity.introduction == null ? null :
			Html.fromHtml(activity.introduction.replaceAll("\n", "<br/>")).toString();
	}

	@Override
	public final Location getLocation() {
		return new Location(activity.longitude, activity.latitude);
	}

	@Override
	public final String getAddress() {
		return activity.address;
	}

}
