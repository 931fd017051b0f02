/*
 * One showing's time, edition and fee, all kept as strings.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.JsonModel;

public class JTimeFee implements JsonModel {
	private static final long serialVersionUID = 1L;
	public String time;
	public String edition;
	public String fee;
	public JTimeFee() {
	}
}
