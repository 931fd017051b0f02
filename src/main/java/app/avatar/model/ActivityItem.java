/*
 * Base for activities from several content sources: each subclass keeps its own JMActivity record
 * behind getActivity and setActivity, and this class adds shared behaviour on top. Favor and
 * comment counters are read and written by reflection on public fields of that record, so a record
 * that lacks a field yields defaults. Raw JSON attached with setJson is parsed by loadDetails,
 * which swaps in a newly parsed record of the same class.
 */
package app.avatar.model;

import android.content.Context;

import iw.avatar.c.ServerException;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.JsonMapper;
import iw.avatar.util.AppState;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivityItem implements Serializable {

	protected ContentSource site;
	
	protected boolean loaded;
	
	//活动的原始json串
	protected String json;
	
	public ActivityItem(ContentSource site) {
		this.site = site;
		loaded = false;
	}

	public final String getDistanceText(Context context) {
		Location gLoc = getLocation();
		Location uLoc = AppState.getLocation(context);
		// Double.MAX_VALUE stands in for an unknown distance when either the item or the user has
		// no location.
		double distance = (gLoc == null || uLoc == null) ?
				Double.MAX_VALUE : gLoc.distanceTo(uLoc);
		return FormatUtils.formatDistance(distance);
	}
	
	protected abstract JMActivity getActivity();

	@Override
	public String toString() {
		return site.getLabel() + ":" + getId() + ", " + getTitle() + ", " + getSmallPicUrl();
	}

	public final ItemKey createKey(int pageIndex) {
		return new ItemKey(getId(), pageIndex, site);
	}
	
	public final ContentSource getSite() {
		return site;
	}

	public final void addComments(int count) {
		setField("comment_count", getCommentCount() + count);
	}
	
	public final boolean isFavored() {
		return (Boolean)getField("favor_flag", false);
	}
	
	public final int getFavorCount() {
		return (Integer)getField("favor_count", 0);
	}
	
	public final int getCommentCount() {
		return (Integer)getField("comment_count", 0);
	}

	/**
	 * Flips favor_flag and moves favor_count one step the same way, e.g. false with count 4
	 * becomes true with count 5.
	 */
	public final void toggleFavor() {
		boolean newFlag = !(Boolean)getField("favor_flag", false);
		setField("favor_flag", newFlag);
		int count = (Integer)getField("favor_count", 0);
		if(newFlag)
			setField("favor_count", count + 1);
		else
			setField("favor_count", count - 1);
	}

	/**
	 * Looks the name up with Class.getField, so only public fields count. Any failure, such as a
	 * missing field or a value of the wrong type, leaves the record unchanged.
	 */
	private void setField(String name, Object fieldValue) {
		JMActivity activity = getActivity();
		Class<?> actClass = activity.getClass();
		try {
			Field field = actClass.getField(name);
			field.set(activity, fieldValue);
		} catch (Exception e) {
			//no such field
		}
	}
	
	/**
	 * Returns defaultValue when the public field cannot be found or read; callers cast the result
	 * to Boolean or Integer.
	 */
	private Object getField(String name, Object defaultValue) {
		JMActivity activity = getActivity();
		Class<?> actClass = activity.getClass();
		try {
			Field field = actClass.getField(name);
			return field.get(activity);
		} catch (Exception e) {
			//no such field
			return defaultValue;
		}
	}

	protected abstract void setActivity(JMActivity activity);
	
	public final void setJson(String json) {
		this.json = json;
	}
	
	public final boolean hasJson() {
		return json != null;
	}
	
	public final String getJson() {
		return json;
	}
	
	public abstract String getSmallPicUrl();

	public void loadDetails() {
		// Parses at most once. Without JSON, loaded stays false, so a later call after setJson
		// still parses.
		if(loaded)
			return;
		if(hasJson()) {
			try {
				// Parses into the current record's class, which each subclass's setActivity casts
				// back to its own record type.
				Object jobj = JsonMapper.parse(getActivity().getClass(), new JSONObject(json));
				setActivity((JMActivity)jobj);
			} catch (JSONException e) {
				AvatarLog.error(LogCategory.JSONPARSER, "Error in json parse:" + e.toString());
			} catch (ServerException e) {
				AvatarLog.error(LogCategory.JSONPARSER, "Error in json parse:" + e.toString());
			}	
			// Set even when parsing failed, so a failed parse is not attempted again.
			loaded = true;
		}
	}

	/**
	 * Builds a shell item holding only its id; a site without a case returns null.
	 */
	public static ActivityItem create(ContentSource site, int itemId) {
		switch (site) {
			case Damai:
				return new DamaiActivityItem(itemId);
			case Douban:
				return new DoubanItem(itemId);
			case MTime:
				return new MTimeItem(itemId);
			case Dianpin:
				return new DianpinActivityItem(itemId);
			case GroupOn:
				return new GroupOnItem(itemId);
			default:
				return null;
		}
	}

	public abstract String getLargePicUrl();

	public abstract int getId();

	public abstract String getTel();

	public abstract String getTitle();

	public abstract String getAddress();

	public abstract Location getLocation();

	public final boolean isLoaded() {
		return loaded;
	}
	
}
