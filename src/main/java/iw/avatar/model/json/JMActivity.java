/*
 * Abstract base for activity JSON models, adding an optional source, comment and favour counts,
 * and the favour flag.
 */
package iw.avatar.model.json;

public abstract class JMActivity implements JsonModel {
	private static final long serialVersionUID = 1L;
	@Optional
	public String source;
	@Optional
	public int comment_count;
	@Optional
	public int favor_count;
	@Optional
	public boolean favor_flag;
}
