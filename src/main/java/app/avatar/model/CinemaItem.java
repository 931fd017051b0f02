/*
 * Wraps one cinema record and tracks, per movie id, the daily schedules shown there, plus the
 * cinema's movie list kept in a shared cache. update fills a basic item in with full details and
 * marks it loaded. It also keeps a known district and links each listed movie to an MTimeItem
 * already cached under the same id, where one exists.
 */
package app.avatar.model;

import android.content.Context;

import iw.avatar.location.Location;
import iw.avatar.model.json.mtime.JBaseCinema;
import iw.avatar.model.json.mtime.JMTimeCinema;
import iw.avatar.model.json.mtime.JMTimeCurShowingMovie;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CinemaItem implements Serializable {

	private JMTimeCinema cinema;
	//daily schedules
	private Map showtimesByDate = new HashMap();
	private boolean loaded = false;

	public CinemaItem(JBaseCinema c) {
		this.cinema = new JMTimeCinema(c);
	}
	
	/**
	 * Returns Double.MAX_VALUE when either location is unknown.
	 */
	public final double getDistance(Context context) {
		Location gLoc = getLocation();
		Location uLoc = AppState.getLocation(context);
		return (gLoc == null || uLoc == null) ? Double.MAX_VALUE :
			gLoc.distanceTo(uLoc);
	}

	public final String getDistanceText(Context context) {
		return FormatUtils.formatDistance(getDistance(context));
	}

	public final String getName() {
		return cinema.cinema_name;
	}

	public final int getId() {
		return cinema.cinema_id;
	}

	public final String getDistrict() {
		return cinema.district == null ? "" : cinema.district;
	}

	@Override
	public final boolean equals(Object obj) {
		// Two items are equal when they share a cinema id, whatever else differs.
		if (obj.getClass() == getClass()) {
			return cinema.cinema_id == ((CinemaItem) obj).cinema.cinema_id;
		} else {
			return false;
		}
	}

	public final Location getLocation() {
		return new Location(cinema.longitude, cinema.latitude);
	}

	public final String getTel() {
		return cinema.tel;
	}

	public final String getAddress() {
		return cinema.address;
	}
	
	public final String getDiscount() {
		return cinema.discount;
	}

	@Override
	public final String toString() {
		return cinema.cinema_id + "," + cinema.cinema_name;
	}

	public final String getDescription() {
		return cinema.cinema_description;
	}

	public final double getScore() {
		return cinema.score;
	}

	public final String getBusinessHours() {
		return cinema.business_hour;
	}

	public final String getRoute() {
		return cinema.route;
	}

	/**
	 * Keys of showtimesByDate are movie ids; a movie with no schedule added yields null.
	 */
	public final List getShowtimes(int movieId) {
		return (List) showtimesByDate.get(movieId);
	}

	public final void addShowtime(int movieId, DailySchedule ds) {
		List times = (List) showtimesByDate.get(movieId);
		if (times == null) {
			times = new ArrayList();
			showtimesByDate.put(movieId, times);
		}
		// DailySchedule equality compares day and show times, so adding the same day twice keeps
		// one entry.
		if (!times.contains(ds))
			times.add(ds);
	}

	public final List getMovies() {
		// The list is kept in CacheRegistry under the hash code of the current cinema record.
		return CacheRegistry.getInstance().getOrCreateCache(cinema.hashCode());
	}

	public final void update(JMTimeCinema cinema) {
		this.loaded = true;
		if(cinema.district == null || cinema.district.length() == 0) {
			// keep the previously known district
			if(this.cinema.district != null)
				cinema.district = this.cinema.district;
		}
		this.cinema = cinema;
		// Each listed movie is appended to the cached movie list. The MTimeItem already cached
		// under the same id is reused when there is one.
		if (cinema.movies != null) {
			List newItems = new ArrayList();
			for (JMTimeCurShowingMovie e : cinema.movies) {
				MTimeItem item = new MTimeItem(e);
				MTimeItem oldItem = (MTimeItem) AppState
						.getCache(item.getId());
				if (oldItem == null) {
					this.getMovies().add(item);
					newItems.add(item);
				} else
					this.getMovies().add(oldItem);
			}
		}
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final int getHash() {
		return cinema.hashCode();
	}

}
