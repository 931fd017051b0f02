/*
 * Minimal user identity, the id and display name, that the richer profile models extend.
 */
package iw.avatar.model.json;

public class JBasicProfile implements JsonModel {
	public int user_id;
	public String display_name;
}
