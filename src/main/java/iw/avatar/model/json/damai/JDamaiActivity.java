/*
 * Extends the Damai listing with a description, poster URL, and arrays of prices and phone
 * numbers.
 */
package iw.avatar.model.json.damai;

public class JDamaiActivity extends JBaseDamaiActivity {
	private static final long serialVersionUID = 1L;
	public String show_description;
	public String poster_url;
	public String[] price;
	public String[] tel;
	public JDamaiActivity() {
	}
}
