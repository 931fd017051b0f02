/*
 * Dianping shop with address, phone, three scores and a description, all copied by the matching
 * JDianpinActivity constructor.
 */
package iw.avatar.model.json.dianping;

public class JSimpleDianpinActivity extends JBaseDianpinActivity {
	private static final long serialVersionUID = 1L;
	public String address;
	public String tel;
	public int score1;
	public int score2;
	public int score3;
	public String description;
	public JSimpleDianpinActivity() {
	}
}
