/*
 * Movie currently showing, with per-cinema schedules that JMTimeActivity copies by reference.
 */
package iw.avatar.model.json.mtime;

public class JMTimeCurShowingMovie extends JBaseMTimeActivity {
	private static final long serialVersionUID = 1L;
	public JMTimeCinemaSchedule[] schedule;
	public JMTimeCurShowingMovie() {
	}
}
