/*
 * Movie item backed by a JMTimeActivity record, built as an id-only shell, from a base record, or
 * from a currently showing movie whose cinema schedules load at once. loadSchedules links the
 * movie to CinemaItem objects shared through AppState, registering any cinema not yet known, and
 * records this movie's daily schedules on each. Phone and location come from the first linked
 * cinema.
 */
package app.avatar.model;

import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.MovieStatus;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.mtime.JBaseMTimeActivity;
import iw.avatar.model.json.mtime.JDayTimeFee;
import iw.avatar.model.json.mtime.JMTimeActivity;
import iw.avatar.model.json.mtime.JMTimeCinemaSchedule;
import iw.avatar.model.json.mtime.JMTimeCurShowingMovie;
import iw.avatar.util.AppState;
import iw.avatar.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class MTimeItem extends ActivityItem {

	private JMTimeActivity activity;
	private String issueDateText;
	private List cinemas;
	private MovieStatus flag;

	public MTimeItem(int movie_id) {
		super(ContentSource.MTime);
		activity = new JMTimeActivity();
		activity.movie_id = movie_id;
	}
	
	public MTimeItem(JBaseMTimeActivity n) {
		super(ContentSource.MTime);
		activity = new JMTimeActivity(n);
		// Only this constructor sets the status flag; items built the other ways return null from
		// getFlag.
		flag = MovieStatus.fromCode(activity.flag);
	}
	
	public MTimeItem(JMTimeCurShowingMovie n) {
		super(ContentSource.MTime);
		activity = new JMTimeActivity(n);
		loadSchedules(activity.cinema_schedule_new);
	}
	
	private void loadSchedules(JMTimeCinemaSchedule[] cinemaSchedules) {
		// Reuses the existing list object, so a list obtained earlier from getCinemas sees the new
		// contents.
		if (cinemas == null)
			cinemas = new ArrayList();
		else
			cinemas.clear();
		if (cinemaSchedules != null) {
			for (JMTimeCinemaSchedule s : cinemaSchedules) {
				if (s.cinema_info == null)
					continue;
				// Cinemas are shared by id across movies, so schedules from several movies collect
				// on one CinemaItem.
				CinemaItem ci = AppState.findRecordById(s.cinema_info.cinema_id);
				if (ci == null && s.cinema_info != null) {
					ci = new CinemaItem(s.cinema_info);
					AppState.addRecord(ci);
				}
				// Schedules are stored under this movie's id, and an identical day already present
				// is not added twice.
				for (JDayTimeFee ts : s.cinema_schedule) {
					ci.addShowtime(activity.movie_id, new DailySchedule(ts));
				}
				// The list is cleared at the start of each load, then appended to.
				cinemas.add(ci);
			}
		}
	}

	@Override
	protected final JMActivity getActivity() {
		return activity;
	}

	@Override
	protected final void setActivity(JMActivity activity) {
		this.activity = (JMTimeActivity)activity;
	}
	

	@Override
	public final String getSmallPicUrl() {
		return activity.simage_url;
	}
	
	@Override
	public final void loadDetails() {
		super.loadDetails();
		// Rebuilds the cinema list from the newly parsed record.
		loadSchedules(activity.cinema_schedule_new);
	}

	@Override
	public final String getLargePicUrl() {
		return activity.limage_url;
	}

	@Override
	public final int getId() {
		return activity.movie_id;
	}

	@Override
	public final String getTel() {
		// Both getTel and getLocation read the first linked cinema and return null when there is
		// none.
		return (cinemas != null && cinemas.size() > 0) ? ((CinemaItem) cinemas.get(0)).getTel() : null;
	}	
	
	@Override
	public final boolean equals(Object obj) {
		return obj.getClass() == getClass() && ((MTimeItem) obj).activity.movie_id == this.activity.movie_id;
	}
	
	public final MovieStatus getFlag() {
		return flag;
	}

	@Override
	public final String getTitle() {
		return getShortName();
	}

	public final String getPreviewUrl() {
		return activity.preview_url;
	}

	public final String getDirectors() {
		return FormatUtils.join(activity.director, ",");
	}
	
	public final String getActors() {
		return FormatUtils.join(activity.actor, ",");
	}
	
	public final List getCinemas() {
		return cinemas;
	}
	
	public final String getMovieName() {
		return activity.movie_name;
	}
	
	/**
	 * Takes the text before the first '/', e.g. "Name A/Name B" gives "Name A"; a null name gives
	 * an empty string.
	 */
	public final String getShortName() {
		String name;
		if (activity.movie_name == null) {
			name = "";
		} else {
			int idx = activity.movie_name.indexOf('/');
			idx = idx < 0 ? activity.movie_name.length() : idx;
			name = activity.movie_name.substring(0, idx);
		}

		return name;
	}
	
	public final int getMovieId() {
		return activity.movie_id;
	}

	@Override
	public final Location getLocation() {
		return (cinemas == null || cinemas.size() <= 0) ? null : ((CinemaItem) cinemas.get(0)).getLocation();
	}

	@Override
	public final String getAddress() {
		return null;
	}

	public final int getCinemaCount() {
		return activity.cinema_counts;
	}

	public final int getPlayCount() {
		return activity.play_counts;
	}

	public final String getDescription() {
		return activity.description;
	}
	
	public final String getType() {
		return activity.type;
	}
	
	public final double getScore() {
		return activity.douban_score;
	}
	
	public final String getIssueDate() {
		// Formatted once and cached; stays null while no issue time is known.
		if (issueDateText == null && activity.issue_time != null) {
			issueDateText = DateUtils.dateFormat.format(activity.issue_time);
		}

		return issueDateText;
	}
	
	public final String getDuration() {
		return activity.duration;
	}

	public final String getGoodReview() {
		return activity.douban_good_review;
	}

	public final String getGoodReviewTitle() {
		return activity.douban_good_review_title;
	}
	
	public final String getBadReviewTitle() {
		return activity.douban_bad_review_title;
	}

	public final String getBadReview() {
		return activity.douban_bad_review;
	}
	
	/**
	 * Counts available slots in the first of this cinema's schedules for this movie that falls
	 * today. Other days are skipped and later schedules are not examined, so the result is 0 when
	 * none falls today.
	 */
	public final int countAvailable(CinemaItem cinema) {
		int c = 0;
		List daily = cinema.getShowtimes(activity.movie_id);
		for(DailySchedule s: (List<DailySchedule>)daily) {
			if(!s.isToday())
				continue;
			if(s.isToday()) {
				// getSlots refreshes each slot's availability against the current time before it
				// is read.
				List times = s.getSlots();
				for(TimeSlot ts: (List<TimeSlot>)times) {
					if(ts.isAvailable())
						c++;
				}
			}
			break;
		}
		return c;
	}

}
