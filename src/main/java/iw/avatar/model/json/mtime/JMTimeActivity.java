/*
 * Movie detail model adding description, images, duration, per-cinema schedules, preview link and
 * Douban review text, buildable from a base movie or a now-showing movie.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.Optional;

public class JMTimeActivity extends JBaseMTimeActivity {
	private static final long serialVersionUID = 1L;
	public String description;
	public String mimage_url;
	public String duration;
	public JMTimeCinemaSchedule[] cinema_schedule_new;
	public String limage_url;
	@Optional
	public String preview_url;
	public String douban_good_review_title;
	public String douban_good_review;
	public String douban_bad_review_title;
	public String douban_bad_review;
	public JMTimeActivity() {
	}
	/**
	 * Copies the thirteen listed fields; actor and director share the source's arrays, so changing
	 * an element shows in both objects.
	 */
	public JMTimeActivity(JBaseMTimeActivity activity) {
		actor = activity.actor;
		director = activity.director;
		douban_score = activity.douban_score;
		flag = activity.flag;
		issue_time = activity.issue_time;
		movie_id = activity.movie_id;
		movie_name = activity.movie_name;
		simage_url = activity.simage_url;
		source = activity.source;
		type = activity.type;
		cinema_counts = activity.cinema_counts;
		play_counts = activity.play_counts;
		recommend_reason = activity.recommend_reason;
	}
	public JMTimeActivity(JMTimeCurShowingMovie movie) {
		// The cast selects the base-copy overload rather than this constructor.
		this((JBaseMTimeActivity)movie);
		cinema_schedule_new = movie.schedule;
	}
}
