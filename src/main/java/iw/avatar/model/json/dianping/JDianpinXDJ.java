/*
 * Dianping shop entry as listed in a JXDJResult page; JDianpinActivity's constructor copies all
 * its fields except xdj_seduction and xdj_suggestion.
 */
package iw.avatar.model.json.dianping;

public class JDianpinXDJ extends JBaseDianpinActivity {
	private static final long serialVersionUID = 1L;
	public String cook_style;
	public String xdj_seduction;
	public String xdj_suggestion;
	public String mimage_url;
	public String area_name;
	public String address;
	public String tel;
	public String description;
	public String recommend;
	public JDianpinXDJ() {
	}
}
