/*
 * Linked social network account with a small image URL, a name and a type string.
 */
package iw.avatar.model.json;

public class JSNSAccount implements JsonModel {
	public String small_url;
	public String name;
	public String type;

}
