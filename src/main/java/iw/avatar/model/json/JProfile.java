/*
 * Full user profile model that can be built from a basic or base profile, from a chat message, or
 * left empty so its fields can be filled from JSON.
 */
package iw.avatar.model.json;

import app.avatar.model.ChatMessage;

public class JProfile extends JBaseProfile {
	public JProfile(JBaseProfile user) {
		// Delegates to the basic-profile constructor for the id and name, then copies the
		// remaining base-profile fields.
		this((JBasicProfile)user);
		this.image_url = user.image_url;
		this.sex = user.sex;
		this.relationship = user.relationship;
		this.in_black_list = user.in_black_list;
	}
	
	public JProfile(JBasicProfile user) {
		this.user_id = user.user_id;
		this.display_name = user.display_name;
	}
	
	public JProfile(ChatMessage message) {
		// Builds a profile of the chat's other party; sex is stored as the label returned by
		// getOppositeSex.
		this.user_id = message.getOppositeId();
		display_name = message.getOppositeName();
		image_url = message.getOppositeImageUrl();
		sex = message.getOppositeSex().getLabel();
		
	}
	
	public JProfile() {};
	
	public String status;	//	签名
	public String age;	//	年龄
	public String city;//	居住城市
	@Optional
	public String interval;
	public String xingzuo;	//	星座
	@Optional
	public int black_list_count;
	@Optional
	public int feed_count;
	@Optional
	public int comment_count;
	@Optional
	public int follow_count;
	@Optional
	public int followed_count;
	@Optional
	public int followed_new_count;
	@Optional
	public JSNSProfile sns_binding;
	/**
	 * Both coordinates start at -1 and keep that value unless they are filled in.
	 */
	@Optional
	public double longitude = -1;
	@Optional
	public double latitude = -1;

}
