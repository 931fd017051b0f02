/*
 * Chat message model seen from the owner's side, holding the other party's details, the message
 * direction and a read flag.
 */
package iw.avatar.model.json;

import java.util.Date;

public class JSimpleMessage implements JsonModel{

	public static final int DIRECT_OWNER_RECEIVER = 0;
	public static final int DIRECT_OWNER_SENDER = 1;
	public static final int FLAG_NOT_READED = 0;
	public static final int FLAG_READED = 1;
	
	public int id;
	/**
	 * One of the DIRECT_OWNER constants: 0 means the owner received the message, 1 that the owner
	 * sent it.
	 */
	public int direct;
	public int opposite_id;
	public String opposite_image_url;
	public String opposite_name;
	public String opposite_sex;
	public Date time;
	public String message;
	/**
	 * FLAG_NOT_READED or FLAG_READED; the no-argument constructor leaves both this and direct at
	 * 0, meaning unread and received.
	 */
	public int flag;
	
	/**
	 * The name parameter comes before the image URL here, unlike the field order.
	 */
	public JSimpleMessage(int id, int direct, int oppositeId, String oppositeName, String oppositeImageUrl, String oppositeSex, Date time, String message, int flag ) {
		this.id = id;
		this.direct = direct;
		this.opposite_id = oppositeId;
		this.opposite_image_url = oppositeImageUrl;
		this.opposite_name = oppositeName;
		this.opposite_sex = oppositeSex;
		this.time = time;
		this.message = message;
		this.flag = flag;
	}
	
	public JSimpleMessage() {
		
	}

}
