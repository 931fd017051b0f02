/*
 * Base movie model carrying listing details, cast and crew arrays, a Douban score and optional
 * flag and count fields.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.Optional;

import java.util.Date;

public class JBaseMTimeActivity extends JMActivity {
	/**
	 * 电影呈现的标签状态
	 */
	public static final int FLAG_SHOWING = 1;
	/**
	 * Further flag values alongside FLAG_SHOWING; flag is a plain int, so nothing restricts it to
	 * these three.
	 */
	public static final int FLAG_HOT = 2;
	public static final int FLAG_COMMING = 3;
	private static final long serialVersionUID = 1L;
	public int movie_id;
	public String movie_name;
	public String type;
	public String simage_url;
	public Date issue_time;
	public String[] actor;
	public String[] director;
	@Optional
	public int flag;
	public double douban_score;
	public String recommend_reason;
	@Optional
	public int play_counts;
	@Optional
	public int cinema_counts;
	public JBaseMTimeActivity() {
	}
	
}
