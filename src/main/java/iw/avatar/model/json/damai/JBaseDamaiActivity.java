/*
 * Holds the listing-level fields of a Damai show as public fields, extended by JDamaiActivity with
 * detail fields.
 */
package iw.avatar.model.json.damai;

import iw.avatar.model.json.JMActivity;

public class JBaseDamaiActivity extends JMActivity {
	private static final long serialVersionUID = 1L;
	public String small_poster_url;
	public String place;
	public String category;
	public double longitude;
	public double latitude;
	public int ticket_id;
	public String show_name;
	public String[] time;
	public JBaseDamaiActivity() {
	}
}
