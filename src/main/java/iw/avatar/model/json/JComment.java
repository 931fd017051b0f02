/*
 * JSON model of a comment with its author profile and, when present, a sub-comment id and that
 * sub-comment's author.
 */
package iw.avatar.model.json;

import java.util.Date;

public class JComment implements JsonModel {
	public String _id;
	@Optional
	public String sub_id;
	public String comment;// 评论内容
	public Date ctime;// 评论时间
	public JBaseProfile profile;
	@Optional
	public JBasicProfile sub_profile;
}
